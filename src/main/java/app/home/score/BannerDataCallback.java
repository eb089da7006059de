/*
 * Parses the banner response and, when errcode is "200" and the "data" array is non-empty,
 * collects every item's "title" in array order and gives the list to the fragment's text banner.
 * It then attaches a BannerClickListener built from the same raw JSONArray, so banner index i and
 * data index i refer to the same item.
 */
package app.home.score;

import app.banner.BannerClickListener;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerDataCallback extends HttpCallback {
    public final HomeFragment fragment;

    public BannerDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> resp) {
        try {
            JSONObject obj = new JSONObject(resp.body);
            String errcode = obj.getString("errcode");
            // Any other errcode, or an empty array, leaves the banner untouched; one item without
            // "title" throws JSONException and aborts the whole update.
            if (errcode.equals("200")) {
                JSONArray data = obj.getJSONArray("data");
                if (data.length() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        list.add(object.getString("title"));
                    }
                    fragment.homeTvBanner.setDatas(list);
                    fragment.homeTvBanner.setItemOnClickListener(new BannerClickListener(MyApplication.appContext, data));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
