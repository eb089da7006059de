package app.wxlogin;

import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.toast.ToastUtil;

public class WxTokenCallback extends d_2
{
    public final WXEntryActivity activity;

    // Reads access_token and openid from the response and hands them to the activity.
    @Override
    public void b(final a_2<String> response)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(response.a);
            String access_token = jsonObject.getString("access_token");
            String openid = jsonObject.getString("openid");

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
    public void a(final a_2<String> response)
    {
        super.a(response);
        ToastUtil.showToast(MyApplication.appContext, activity.errorMessage, 0, 3);
        activity.finish();
    }
}
