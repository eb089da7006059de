/*
 * Handles the reply to a daily-task progress request for DayDataActivity. When the JSON body's
 * errcode is "200", the second task's progress bar is filled to 100 and its button text set to
 * "completed"; any other code leaves the screen unchanged.
 */
package app.activity.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataProgressCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataProgressCallback(DayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                activity.dayDataItem2Probar.setProgress(100);
                activity.dayDataItem2Btn.setText("已完成");
            }
        } catch (JSONException e) {
            // A malformed body or missing errcode is only logged, and the UI stays as it was.
            e.printStackTrace();
        }
    }
}
