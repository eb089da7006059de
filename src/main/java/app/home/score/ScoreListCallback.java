/*
 * Turns a score-list reply into score tags on the home fragment. For each entry in the JSON data
 * array, it picks a label from gradeType and wraps the grade, label and id in a ReceiveTag. It
 * then hands the collected list to the fragment's homeWvWater view. The fragment's view and
 * waterList are rebuilt from scratch on every "200" reply and written directly through public
 * fields. Other codes change nothing.
 */
package app.home.score;

import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.water.ball.ReceiveTag;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreListCallback extends HttpCallback {
    public final HomeFragment homeFragment;

    public ScoreListCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> res) {
        try {
            JSONObject obj = new JSONObject(res.body);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                JSONArray data = obj.getJSONArray("data");
                // Both are cleared before the length check, so an empty data array leaves the view
                // and the list empty and never calls setWaters.
                this.homeFragment.homeWvWater.removeAllViews();
                this.homeFragment.waterList.clear();
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // Label shown for each kind of score entry
                        String type = "积分";
                        // The switch only overrides the default label. Codes that are not listed,
                        // such as 12 or 15, keep the default, and 9, 10, 11 and 14 share one
                        // label.
                        switch (item.getInt("gradeType")) {
                            case 0:
                                type = "判断题";
                                break;
                            case 1:
                                type = "选择初级";
                                break;
                            case 2:
                                type = "选择中级";
                                break;
                            case 3:
                                type = "选择高级";
                                break;
                            case 4:
                                type = "邀请x1";
                                break;
                            case 5:
                                type = "每日任务";
                                break;
                            case 6:
                                type = "首赠积分";
                                break;
                            case 7:
                                type = "邀请x5";
                                break;
                            case 8:
                                type = "判断*10";
                                break;
                            case 9:
                            case 10:
                            case 11:
                            case 14:
                                type = "任务";
                                break;
                            case 13:
                                type = "出题";
                                break;
                        }
                        // For an entry with grade 5 and gradeType 2, the tag gets 5, the case-2
                        // label and the entry's id string.
                        this.homeFragment.waterList.add(new ReceiveTag(item.getInt("grade"), type, item.getString("id")));
                    }
                    // setWaters receives the whole list once, after the loop. If any entry lacks a
                    // field, the JSONException skips this call, so the cleared view stays empty
                    // while waterList keeps the entries parsed so far.
                    this.homeFragment.homeWvWater.setWaters(this.homeFragment.waterList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
