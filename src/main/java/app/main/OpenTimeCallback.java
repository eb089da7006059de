/*
 * After a successful request from WelcomeActivity, stores the openTime given at construction under
 * the "openTime" preference key. The write happens only in onSuccess, so otherwise the previously
 * stored value stays.
 */
package app.main;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.WelcomeActivity;

public class OpenTimeCallback extends HttpCallback {
    public final WelcomeActivity activity;
    public final String openTime;

    public OpenTimeCallback(WelcomeActivity activity, String openTime) {
        this.activity = activity;
        this.openTime = openTime;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        AppPreferences.putString(MyApplication.appContext, "openTime", openTime);
    }
}
