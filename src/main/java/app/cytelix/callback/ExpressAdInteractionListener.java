/*
 * Handles events of the rendered express ad. Clicks and shows are only logged. A render result
 * logs the milliseconds since fragment.timestamp, and a successful render places the ad view in
 * the express container.
 */
package app.cytelix.callback;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CyteLixFragment fragment;

    public ExpressAdInteractionListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d(fragment.logTag, "onAdClicked: 广告被点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d(fragment.logTag, "onAdShow: 广告展示");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // fragment.timestamp is set by NativeExpressListener just before render(), so this
        // difference is the render time in ms.
        Log.e(fragment.logTag, "onRenderFail:" + (System.currentTimeMillis() - fragment.timestamp) + "msg:" + s + "-code:" + i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.d(fragment.logTag, "onRenderSuccess渲染成功:" + (System.currentTimeMillis() - fragment.timestamp));
        // Empties the container first so only the freshly rendered ad view remains inside it.
        fragment.cytelixExpressContainer.removeAllViews();
        fragment.cytelixExpressContainer.addView(view);
    }
}
