/*
 * Receives the openadsdk native express load result. On success it keeps the first ad on the
 * fragment, attaches its listeners, records the time and starts rendering;
 * ExpressAdInteractionListener then places the rendered view. On a load error it clears the
 * container and falls back to a com.qq.e banner that BannerAdListener places.
 */
package app.cytelix.callback;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import java.util.List;

public class NativeExpressListener implements TTAdNative.NativeExpressAdListener {
    public final CyteLixFragment fragment;

    public NativeExpressListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        Log.e(fragment.logTag, "onError: code:" + i + "---message:" + s);
        fragment.cytelixExpressContainer.removeAllViews();
        // fall back to a banner ad
        fragment.qqBannerView = new UnifiedBannerView(fragment.getActivity(), "YOUR_BANNER_POS_ID", new BannerAdListener(fragment));
        fragment.qqBannerView.loadAD();
        fragment.qqBannerView.setRefresh(5);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty or null list returns without the banner fallback, so the container keeps
        // whatever it held.
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        fragment.expressAd = list.get(0);
        fragment.expressAd.setSlideIntervalTime(3000);
        TTNativeExpressAd expressAd = fragment.expressAd;
        expressAd.setExpressInteractionListener(new ExpressAdInteractionListener(fragment)); //设置监听

        //设置下载监听, 仅在ad的交互类型为 下载类广告时采用
        if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            expressAd.setDownloadListener(new DownloadProgressListener(fragment));
        }

        // Set immediately before render() so the render callbacks measure render time only.
        fragment.timestamp = System.currentTimeMillis();
        Log.d(fragment.logTag, "onNativeExpressAdLoad: 请求成功回调");
        fragment.expressAd.render(); // 调用render开始渲染广告

    }
}
