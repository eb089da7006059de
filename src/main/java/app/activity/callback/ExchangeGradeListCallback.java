/*
 * Fills ExchangeMoneyActivity's exchange-option grid from the server list and turns taps into a
 * selection. When errcode is "200" and "data" is a non-empty array, a ScoreListAdapter is built
 * over that array. A click listener then copies the tapped entry's "id" and "grade" into the
 * activity's selectedExchangeId and requiredGrade, which ExchangeSubmitClickListener later sends.
 * An empty list or any other code leaves the grid unchanged.
 */
package app.activity.callback;

import android.view.View;
import android.widget.AdapterView;

import ui.adapter.ScoreListAdapter;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGradeListCallback extends HttpCallback {
    public final ExchangeMoneyActivity activity;

    public ExchangeGradeListCallback(ExchangeMoneyActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                // The array is final so the click listener below indexes the same array the
                // adapter shows, with grid position n mapping to entry n.
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    final ScoreListAdapter adapter = new ScoreListAdapter(activity,jsonArray );
                    activity.exchangeGradePriceGv.setAdapter(adapter);
                    activity.exchangeGradePriceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                JSONObject item = jsonArray.getJSONObject(position);
                                // A missing key throws part way: an entry with "id" but no "grade"
                                // updates selectedExchangeId, keeps the old requiredGrade, and the
                                // highlight below still moves.
                                activity.selectedExchangeId = item.getInt("id");
                                activity.requiredGrade = item.getInt("grade");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // selectedPosition is set before notifyDataSetChanged so the redraw
                            // can mark the tapped cell.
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
