package app.welfare.list;

import androidx.annotation.NonNull;

import b.n.a.b.c.d.f_2;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.welfare.fragment.WelfareFragment;

/**
 * 福利界面刷新监听
 */
public class WelfareRefreshListener implements f_2 {

    public final WelfareFragment fragment;

    public WelfareRefreshListener(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull b.n.a.b.c.b.f_2 refreshLayout) {
        //网络请求
        new PostRequest<String>("http://api.example:8086" + "/welfareList/getWelfareList")
                .execute(new WelfareDataCallback(fragment));
    }
}
