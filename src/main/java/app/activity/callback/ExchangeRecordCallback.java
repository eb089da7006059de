package app.activity.callback;

import app.ui.adapter.MoneyRecordAdapter;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.home.activity.ExchangeRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordCallback extends d_2 {
    public final ExchangeRecordActivity activity;

    public ExchangeRecordCallback(ExchangeRecordActivity context) {
        activity = context;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                JSONArray data = jsonObject.getJSONArray("data");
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
