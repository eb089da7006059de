/*
 * Fills the SignPopup grid with sign records: on errcode "200" it wraps data.list in a new
 * SignRecordAdapter and sets it on the popup's grid view.
 */
package app.home.popup;

import app.ui.adapter.SignRecordAdapter;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SignListCallback extends HttpCallback {
    public final SignPopup signPopup;

    public SignListCallback(SignPopup signPopup) {
        this.signPopup = signPopup;
    }

    @Override
    public void onSuccess(HttpResponse<String> res) {
        try {
            JSONObject obj = new JSONObject(res.body);
            String errcode = obj.getString("errcode");
            // Other codes leave the grid's previous adapter in place. A missing data or list field
            // throws JSONException, which is only printed.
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
