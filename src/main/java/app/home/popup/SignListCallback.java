package app.home.popup;

import app.ui.adapter.SignRecordAdapter;

import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class SignListCallback extends d_2 {
    public final SignPopup signPopup;

    public SignListCallback(SignPopup signPopup) {
        this.signPopup = signPopup;
    }

    @Override
    public void b(a_2<String> res) {
        try {
            JSONObject obj = new JSONObject(res.a);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = obj.getJSONObject("data");
                SignRecordAdapter signRecordAdapter = new SignRecordAdapter(this.signPopup.activity, data.getJSONArray("list"));
                this.signPopup.gridView.setAdapter(signRecordAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
