// Replacement of OkGo's request base (com.lzy.okgo, served by no registry here): parameters and tag, sent through OkHttp off the main thread; the callback hears back on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out; isReplace (true by default) drops the key's earlier values. */
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            if (isReplace.length == 0 || isReplace[0] || !params.containsKey(key)) {
                params.put(key, new ArrayList<String>());
            }
            params.get(key).add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R addUrlParams(String key, List<String> values) {
        if (!params.containsKey(key)) {
            params.put(key, new ArrayList<String>());
        }
        params.get(key).addAll(values);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * This never calls the callback's onStart before sending, whereas OkGo calls it first, on the
     * main thread.
     */
    public <C> void execute(final AbsCallback<C> callback) {
        okhttp3.Request request = generateRequest().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<C>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<C> result;
                try {
                    // Any status outside 200-299 becomes an error here, whereas OkGo fails only on
                    // 404 and codes from 500 up and converts the body of the others.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static <C> void deliver(final AbsCallback<C> callback, final Response<C> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
