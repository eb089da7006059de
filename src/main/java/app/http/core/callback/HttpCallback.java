package app.http.core.callback;

import app.http.core.model.HttpResponse;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The app's string callback for OkGo requests: onSuccess or onError on the main thread, then onFinish.
 */
public abstract class HttpCallback extends StringCallback {

    public abstract void onSuccess(HttpResponse<String> response);

    public void onError(HttpResponse<String> response) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        onSuccess(new HttpResponse<>(response.body()));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onError(new HttpResponse<>(response.body()));
    }
}
