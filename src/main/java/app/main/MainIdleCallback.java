/*
 * An HttpCallback bound to MainActivity whose onSuccess ignores the reply, so requests using it
 * change nothing on screen.
 */
package app.main;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MainActivity;

public class MainIdleCallback extends HttpCallback {
    public final MainActivity activity;

    public MainIdleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {

    }
}
