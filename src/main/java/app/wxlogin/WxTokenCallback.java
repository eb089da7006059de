/*
 * Handles the token exchange reply: access_token and openid are read from the JSON body and, when
 * neither is empty, passed to WXEntryActivity.handleAccessToken to continue the login. A failed
 * request shows the activity's errorMessage and finishes the activity.
 */
package app.wxlogin;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;

public class WxTokenCallback extends HttpCallback
{
    public final WXEntryActivity activity;

    // Reads access_token and openid from the response and hands them to the activity.
    @Override
    public void onSuccess(final HttpResponse<String> response)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(response.body);
            String access_token = jsonObject.getString("access_token");
            String openid = jsonObject.getString("openid");

            // A missing key throws in getString and is only printed, so in that case, as with
            // empty values, the activity stays open and handleAccessToken is not called.
            if (!"".equals(access_token) && !"".equals(openid))
            {
                activity.handleAccessToken(access_token, openid);
            }
        }
        catch (final JSONException e)
        {
            e.printStackTrace();
        }
    }

    public WxTokenCallback(final WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(final HttpResponse<String> response)
    {
        // The base handling runs before the generic message is shown and the activity is closed.
        super.onError(response);
        ToastUtil.showToast(MyApplication.appContext, activity.errorMessage, 0, 3);
        activity.finish();
    }
}
