/*
 * Handles the server's reply to a login started from WXEntryActivity. On errcode "200" the user
 * and session fields of the data object are written to AppPreferences, the login flag is set,
 * LoginEvent and UserDataChangedEvent are posted on the default EventBus, and the activity is
 * finished. On "400" the server's errmsg is shown as a toast. A JSON failure or a failed request
 * shows the activity's errorMessage and finishes the activity, while any other errcode leaves the
 * activity open with no message.
 */
package app.wxlogin;

import app.event.UserDataChangedEvent;
import app.event.LoginEvent;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppPreferences;
import app.widget.toast.ToastUtil;

public class WxLoginCallback extends HttpCallback
{
    /**
     * Held so that each outcome can finish the screen and read its errorMessage text.
     */
    public final WXEntryActivity activity;

    public WxLoginCallback(final WXEntryActivity activity)
    {
        this.activity = activity;
    }

    // Stores the logged-in user's data on success, shows the server message on "400".
    @Override
    public void onSuccess(HttpResponse<String> response)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(response.body);
            // getString converts a JSON number to text, so a numeric 200 in the body still matches
            // the string comparison below.
            String errcode = jsonObject.getString("errcode");


            if (errcode.equals("200"))
            {

                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                // Each key read with getString or getInt is required. A missing key throws
                // JSONException part-way through, keeping the preferences already written and
                // taking the catch path; only phone is optional.
                AppPreferences.putString(MyApplication.appContext, "id", user.getString("id"));
                if(user.has("phone")){
                    AppPreferences.putString(MyApplication.appContext, "phone", user.getString("phone"));
                }
                AppPreferences.putString(MyApplication.appContext, "nickName", user.getString("nickName"));
                AppPreferences.putString(MyApplication.appContext, "account", user.getString("account"));
                AppPreferences.putString(MyApplication.appContext, "avatar", user.getString("avatar"));
                AppPreferences.putInt(MyApplication.appContext, "isvip", user.getInt("isvip"));
                AppPreferences.putInt(MyApplication.appContext, "state", user.getInt("state"));
                AppPreferences.putString(MyApplication.appContext, "channel", user.getString("channel"));
                AppPreferences.putString(MyApplication.appContext, "vipEnd", user.getString("vipEnd"));
                AppPreferences.putString(MyApplication.appContext, "token", data.getString("token"));


                AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);

                AppPreferences.putInt(MyApplication.appContext, "grade", data.getInt("grade"));
                // The server's money field is stored under the key excMoney.
                AppPreferences.putInt(MyApplication.appContext, "excMoney", data.getInt("money"));

                AppPreferences.putString(MyApplication.appContext, "openId", user.getString("openId"));

                AppPreferences.putString(MyApplication.appContext, "unionid", user.getString("unionid"));

                if(data.getInt("jrtt")==1){
                    boolean initFlag=MyApplication.initFlag;
                }
                EventBus.getDefault().post(new LoginEvent(0));
                EventBus.getDefault().post(new UserDataChangedEvent(-1));
                activity.finish();

            }
            else if(errcode.equals("400"))
            {
                // The toast uses the application context, so it can be shown after the activity is
                // finished.
                activity.finish();
                ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
            }

        }
        catch (final JSONException e)
        {
            e.printStackTrace();
            // A malformed body or a missing required field falls back to the activity's generic
            // errorMessage.
            ToastUtil.showToast(MyApplication.appContext, activity.errorMessage, 0, 3);
            activity.finish();
        }
    }

    @Override
    public void onError(HttpResponse<String> response) {
        // The base handling runs first; then, as with a parse failure, the generic message is
        // shown and the activity is closed.
        super.onError(response);
        ToastUtil.showToast(MyApplication.appContext, activity.errorMessage, 0, 3);
        activity.finish();
    }
}
