/*
 * Handles the welfare-list response. It ends the refresh animation first. On errcode "200" it
 * stores the "data" array on the fragment and installs a fresh WelfareAdapter over it. It then
 * gives that adapter a click listener that opens the goods detail screen, passing the tapped entry
 * as a JSON string extra named "data". Any other errcode shows a failure toast.
 */
package app.welfare.list;

import android.content.Intent;
import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import app.welfare.adapter.WelfareAdapter;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.welfare.activity.WelfareGoodsDetailActivity;
import com.lorrinor.ledati.welfare.fragment.WelfareFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利列表回调
 */
public class WelfareDataCallback extends HttpCallback {

    public final WelfareFragment fragment;

    public WelfareDataCallback(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        //结束消息回馈刷新
        fragment.welfareFragmentRefreshLayout.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                fragment.welfareData = jsonObject.getJSONArray("data");
                // A new adapter replaces the previous one on every successful refresh; it wraps
                // the same array object just stored on the fragment.
                fragment.welfareAdapter = new WelfareAdapter(MyApplication.appContext, fragment.welfareData);
                fragment.welfareFragmentRv.setAdapter(fragment.welfareAdapter);
                //设置数据后才能点击条目
                fragment.welfareAdapter.listener = new WelfareAdapter.OnItemClickListener() {
                    public JSONObject item;

                    @Override
                    public void onItemClick(int position) {
                        try {
                            // Reads fragment.welfareData at click time, which holds the array from
                            // the latest successful refresh.
                            item = fragment.welfareData.getJSONObject(position);
                            //数据传递，传入商品详情信息
                            Intent intent = new Intent(fragment.getActivity(), WelfareGoodsDetailActivity.class);
                            //传入信息
                            intent.putExtra("data", item.toString());
                            fragment.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            else ToastUtil.showToast(MyApplication.appContext, "获取数据失败", Toast.LENGTH_SHORT, 3);
        } catch (JSONException e) {
            // An unparseable body, or a missing errcode or data, leaves the old list in place.
            e.printStackTrace();
        }
    }
}
