/*
 * Reads the home advert response for MainActivity. On errcode "200" it passes the image, type and
 * target string to MainActivity.showAdvert; any other code shows no advert.
 */
package app.main;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertCallback extends HttpCallback {
    public final MainActivity activity;

    public AdvertCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");

                String advertImage = data.getString("image");
                // AdvertClickListener branches on this int: 0 opens the target as a link, and 1
                // downloads from it.
                int advertType = data.getInt("itype");
                String advertUrl = data.getString("pathstr");
                MainActivity.showAdvert(activity, advertImage, advertType, advertUrl);
            }
        } catch (JSONException e) {
            // A missing key throws before showAdvert is called, so a partly filled advert is never
            // shown.
            e.printStackTrace();
        }
    }
}
