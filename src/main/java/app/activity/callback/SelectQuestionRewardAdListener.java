/*
 * Listens to the express reward video on the select-question screen. Most callbacks only log under
 * the given tag. onAdLoaded shows activity.rewardVideoAd if it is unshown and more than a second
 * from expiry. onClose picks the request path from the activity's question level and asks the
 * activity to fetch the ad-unlocked question.
 */
package app.activity.callback;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import java.util.Map;

public class SelectQuestionRewardAdListener implements ExpressRewardVideoAdListener {
    private final SelectQuestionActivity activity;
    private final String tag;

    public SelectQuestionRewardAdListener(SelectQuestionActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick() {
        Log.d(tag, "onClick: ");
    }

    @Override
    public void onVideoComplete() {
        Log.d(tag, "onVideoComplete: ");
    }

    @Override
    public void onClose() {
        Log.d(tag, "onClose: ");
        String url = "";
        // Level 1 maps to the easy path, 2 to medium and 3 to high; for example questionLevel 2
        // requests "/selectMediumQuestion/startAdMediumQuestion".
        switch (activity.questionLevel) {
            case 1:
                url = "/selectEasyQuestion/startAdEasyQuestion";
                break;
            case 2:
                url = "/selectMediumQuestion/startAdMediumQuestion";
                break;
            case 3:
                url = "/selectHighQuestion/startAdHighQuestion";
                break;
            // Any other level shows a toast and finishes the activity; url stays empty, so no
            // request follows.
            default:
                Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                activity.finish();
        }
        if (url != "") {
            activity.requestQuestionPath(url);
        }
    }

    @Override
    public void onExpose() {
        Log.d(tag, "onExpose: ");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(tag, "onReward: ");
    }

    @Override
    public void onError(AdError adError) {
        Log.e(tag, "onError: " + adError.getErrorMsg() + "-" + adError.getErrorCode());

    }

    @Override
    public void onVideoCached() {
        Log.d(tag, "onVideoCached: ");
    }

    @Override
    public void onShow() {
        Log.d(tag, "onShow: ");
    }

    @Override
    public void onAdLoaded() {
        Log.d(tag, "onAdLoaded: ");
        // The ad is taken from the activity field, which must be assigned before loading starts.
        ExpressRewardVideoAD expressRewardAd = activity.rewardVideoAd;
        if (expressRewardAd != null && !expressRewardAd.hasShown()) {
            long delta = 1000;//距过期不足1秒时不展示广告
            long expireTime = expressRewardAd.getExpireTimestamp();
            long deliveryElapse = SystemClock.elapsedRealtime();
            // Example: expiry 80000 and now 78500 gives 78500 < 79000, so the ad shows; at 79500
            // it is not shown.
            if (deliveryElapse < expireTime - delta) {
                expressRewardAd.showAD(activity);
            }
        }
    }
}
