/*
 * Connects touches on the rain's texture view to the claim flow. A down touch is hit-tested
 * against the render thread's sprites, and a hit turns the matching list entry into a caught
 * packet. The view then detaches its touch listener, stops the rain, and either posts a claim
 * request or shows the login popup. The listener field must hold a ReloadCallback, since both
 * paths cast it to reach the fragment.
 */
package app.cytelix.render;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import app.popup.LoginPopup;
import app.cytelix.callback.CyteLixReceiveCallback;
import app.cytelix.callback.ReloadCallback;
import app.model.RedPacket;
import app.model.CaughtRedPacket;

import common.text.StringBuilderUtil;
import common.util.AppPreferences;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import java.util.List;
import java.util.Random;

public class CyteLixRainView {
    public boolean rendering;
    public Activity activity;
    public CyteLixListener listener;
    public TextureView textureView;
    public CyteLixRenderThread renderThread;

    public CyteLixRainView(Activity context) {
        this.activity = context;
    }

    /**
     * Returns true for a hit and for every non-down event, and false only for a down touch that
     * misses. The hit test compares raw screen coordinates with the sprite positions.
     */
    public boolean handleTouch(List list, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
           int index = renderThread.hitSprite((int) event.getRawX(), (int) event.getRawY());
            if (index >= 0) {
                new Random();
                // The sprite index is the loop counter from sprite creation, so it is also the
                // position in this list. The amount must be a decimal integer string, or parseInt
                // throws NumberFormatException.
                RedPacket info = (RedPacket) list.get(index);
                CaughtRedPacket pair = new CaughtRedPacket();
                pair.amount = Integer.parseInt(info.amount);
                pair.listId = StringBuilderUtil.newBuilder("").append(info.id).toString();
                receiveCyteLix(pair);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public final void receiveCyteLix(CaughtRedPacket message) {
        if (this.textureView != null && this.renderThread != null && this.activity != null && !this.activity.isFinishing()) {
            // Removing the touch listener first stops a second tap from claiming another packet
            // while the request is in flight.
            textureView.setOnTouchListener(null);
            ReloadCallback callback = (ReloadCallback) this.listener;
            CyteLixFragment fragment = callback.fragment;
            fragment.needRefresh = false;
            fragment.giftRain.stopRendering();
            if (AppPreferences.isLogin()) {
                CyteLixFragment target = callback.fragment;
                String listId = message.listId;
                int value = message.amount;
                target.loadingDialog = AppPreferences.showLoadingDialog(target.getActivity(), R.layout.fragment_red_envl);
                String url = new StringBuilder().append(MyApplication.baseUrl)
                        .append("/redReceiveRecord/userRedReceive").toString();
                // CyteLixReceiveCallback dismisses the loading dialog shown just above once this
                // request finishes.
                new PostRequest<>(url)
                        .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                        .params("listId", listId).execute(new CyteLixReceiveCallback(target, listId, value));
            } else {
                CyteLixFragment target = callback.fragment;
                target.loginPopup = new LoginPopup(target.getActivity());
                View popupView = LayoutInflater.from(target.getActivity()).inflate(R.layout.fragment_red_envl, null);
                target.loginPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                CyteLixFragment.startCountdown(callback.fragment);
            }
        }
    }

    public void stopRendering() {
        CyteLixRenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            renderThread.stopRendering();
        }
    }

    public interface CyteLixListener {
        void onFinish();
    }
}
