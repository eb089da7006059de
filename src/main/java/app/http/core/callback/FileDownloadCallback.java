/*
 * Adapts OkGo's FileCallback to the app's HttpResponse wrapper. Each library callback takes the
 * body out of the Response and forwards it to the matching overload that subclasses implement.
 */
package app.http.core.callback;

import app.http.core.model.HttpResponse;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * The app's download callback for OkGo requests: progress, then onSuccess with the file or onError, then onFinish.
 */
public abstract class FileDownloadCallback extends FileCallback {

    public abstract void onSuccess(HttpResponse<File> response);

    public void onError(HttpResponse<File> response) {
    }

    public void onDownloadProgress(Progress progress) {
    }

    @Override
    public void onSuccess(Response<File> response) {
        onSuccess(new HttpResponse<>(response.body()));
    }

    @Override
    public void onError(Response<File> response) {
        // The library's own onError runs first, then the subclass hook. On failure the forwarded
        // body may be null.
        super.onError(response);
        onError(new HttpResponse<>(response.body()));
    }

    @Override
    public void downloadProgress(Progress progress) {
        onDownloadProgress(progress);
    }
}
