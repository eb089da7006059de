/*
 * Loads the purchasable props for PropActivity into its grid and wires item taps: the tapped
 * prop's id is stored on the activity and the adapter redraws with that position marked as
 * selected.
 */
package app.user.callback;

import android.view.View;
import android.widget.AdapterView;

import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.PropActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.adapter.PropListAdapter;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class PropListCallback extends HttpCallback {
	private final PropActivity activity;

	public PropListCallback(PropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				// jsonArray and adapter are final because the click listener below captures them,
				// and taps index straight into the same array the adapter displays.
				final JSONArray jsonArray = jsonObject.getJSONArray("data");

				final PropListAdapter adapter = new PropListAdapter(activity, jsonArray);
				activity.rechargePropGv.setAdapter(adapter);
				activity.rechargePropGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent,
							View view,
							int position,
							long id
					) {
						try {
							// If the tapped entry has no id, the exception is logged and
							// selectedPropId keeps its previous value, yet the adapter still marks
							// the new position.
							JSONObject prop = jsonArray.getJSONObject(position);
							activity.selectedPropId = prop.getInt("id");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						adapter.selectedPosition = position;
						adapter.notifyDataSetChanged();
					}
				});

			} else {
				ToastUtil.showToast(
						MyApplication.appContext,
						"获取数据失败",
						0,
						3
				);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
