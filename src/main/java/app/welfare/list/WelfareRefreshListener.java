/*
 * On each pull-to-refresh, posts to the welfare list endpoint and hands the response to a new
 * WelfareDataCallback for the same fragment, which finishes the refresh.
 */
package app.welfare.list;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.welfare.fragment.WelfareFragment;

/**
 * 福利界面刷新监听
 */
public class WelfareRefreshListener implements OnRefreshListener {

    public final WelfareFragment fragment;

    public WelfareRefreshListener(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No body or parameters are added here; the request is the bare URL.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //网络请求
        new PostRequest<String>(MyApplication.baseUrl + "/welfareList/getWelfareList")
                .execute(new WelfareDataCallback(fragment));
    }
}
