package app.home.score;

import com.lorrinor.ledati.home.fragment.HomeFragment;

import b.l.a.d.d_2;
import b.l.a.h.a_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerDataCallback extends d_2 {
    public final HomeFragment fragment;

    public BannerDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(a_2<String> resp) {
        try {
            JSONObject obj = new JSONObject(resp.a);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                JSONArray data = obj.getJSONArray("data");
                // An empty array leaves the banner as it was.
                if (data.length() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        // One item without "title" throws and discards the whole list.
                        list.add(object.getString("title"));
                    }
                    // The banner is set only after every title has been collected.
                    fragment.homeTvBanner.setDatas(list);
                    fragment.homeTvBanner.setItemOnClickListener(new b.q.a.a_2() {});
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
