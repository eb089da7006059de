/*
 * An HttpCallback for MainActivity that ignores the reply. AdvertClickListener uses it for the
 * statistics post, where only sending the request matters.
 */
package app.main;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MainActivity;

public class MainNoopCallback extends HttpCallback {
    public final MainActivity activity;

    public MainNoopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {

    }
}
