/*
 * Shows the exchange history in ExchangeRecordActivity. On errcode "200" with a non-empty "data"
 * array, it builds a MoneyRecordAdapter over the array, keeps it in the activity's recordAdapter
 * field and attaches it to exchangeCordRv.
 */
package app.activity.callback;

import app.ui.adapter.MoneyRecordAdapter;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.home.activity.ExchangeRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordCallback extends HttpCallback {
    public final ExchangeRecordActivity activity;

    public ExchangeRecordCallback(ExchangeRecordActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                JSONArray data = jsonObject.getJSONArray("data");
                // An empty array leaves recordAdapter and the list as they were, so whatever
                // adapter was there before, if any, stays in place.
                if (data.length() > 0) {
                    activity.recordAdapter = new MoneyRecordAdapter(activity, data);
                    activity.exchangeCordRv.setAdapter(activity.recordAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
