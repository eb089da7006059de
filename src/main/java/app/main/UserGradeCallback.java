/*
 * Refreshes stored user values from a grade reply. On errcode "200" it writes data.grade and
 * data.money to the "grade" and "excMoney" preferences and posts UserDataChangedEvent(1).
 */
package app.main;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.event.UserDataChangedEvent;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGradeCallback extends HttpCallback {
    public final MainActivity activity;

    public UserGradeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");

                // A missing or non-integer field throws JSONException and skips the event. If
                // money fails, grade has already been written.
                AppPreferences.putInt(MyApplication.appContext, "grade", data.getInt("grade"));
                AppPreferences.putInt(MyApplication.appContext, "excMoney", data.getInt("money"));

                EventBus.getDefault().post(new UserDataChangedEvent(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
