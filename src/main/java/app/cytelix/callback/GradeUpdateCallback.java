/*
 * Handles the user grade response. On errcode "200" it saves data.grade as "grade" and data.money
 * as "excMoney" in AppPreferences, then posts UserDataChangedEvent(1) on the default EventBus so
 * subscribers can reload.
 */
package app.cytelix.callback;

import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.UserDataChangedEvent;
import app.http.core.callback.HttpCallback;
import org.greenrobot.eventbus.EventBus;

public class GradeUpdateCallback extends HttpCallback {
    public final CyteLixFragment fragment;

    public GradeUpdateCallback(CyteLixFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject object = new JSONObject(response.body);
            // Any other errcode is ignored silently, with no toast or event.
            if (object.getString("errcode").equals("200")) {
                JSONObject gradeObject=object.getJSONObject("data");
                AppPreferences.putInt(MyApplication.appContext,"grade",gradeObject.getInt("grade"));
                // If money is missing or not an int, grade has already been written, and the
                // JSONException skips both this write and the event.
                AppPreferences.putInt(MyApplication.appContext,"excMoney",gradeObject.getInt("money"));
                EventBus.getDefault().post(new UserDataChangedEvent(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
