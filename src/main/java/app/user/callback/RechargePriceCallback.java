/*
 * Fills the recharge screen's price grid from the server's list of point packages and tracks which
 * one the user picks. On "200" with a non-empty data array, it builds a GradeListAdapter on that
 * array. It also sets an item click listener that records the chosen package's id in
 * activity.selectedGradeId and marks that position on the adapter. An empty array or another code
 * leaves the grid as it was.
 */
package app.user.callback;

import android.view.View;
import android.widget.AdapterView;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import ui.adapter.GradeListAdapter;

import com.lorrinor.ledati.user.activity.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//充值积分价格列表数据获取请求
public class RechargePriceCallback extends HttpCallback {

    public final RechargeActivity activity;

    public RechargePriceCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                // Declared final so the click listener reads the same array the adapter displays.
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                if(jsonArray.length() > 0) {
                    final GradeListAdapter adapter = new GradeListAdapter(activity,jsonArray);
                    activity.rechargeGradePriceGv.setAdapter(adapter);
                    activity.rechargeGradePriceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Position maps directly to the array index because the adapter is
                                // built on this array. Tapping the third cell reads data[2] and
                                // stores its id.
                                JSONObject jsonObject = jsonArray.getJSONObject(position);
                                activity.selectedGradeId = jsonObject.getInt("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The highlight moves even if reading the id failed; in that case
                            // selectedGradeId keeps its previous value. notifyDataSetChanged
                            // redraws the cells so the new position shows as selected.
                            adapter.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
