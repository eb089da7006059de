/*
 * Parses a grade reply from the day screen. On errcode "200" it writes data.grade and data.money
 * to the "grade" and "excMoney" preferences, then posts UserDataChangedEvent(1) so subscribers can
 * reload them. Any other code changes nothing.
 */
package app.activity.callback;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.event.UserDataChangedEvent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataGradeUpdateCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataGradeUpdateCallback(DayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");

                // A missing or non-integer field throws JSONException before the event is posted.
                // If money fails, grade has already been stored.
                AppPreferences.putInt(MyApplication.appContext, "grade", data.getInt("grade"));
                AppPreferences.putInt(MyApplication.appContext, "excMoney", data.getInt("money"));

                EventBus.getDefault().post(new UserDataChangedEvent(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
