/*
 * Removes a flown ball from the water view when its animation ends, which also happens after a
 * cancel.
 */
package app.water.ball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorrinor.ledati.home.view.WaterView;

public class BallRemoveListener extends AnimatorListenerAdapter {
    public final View ball;
    public final WaterView waterView;

    public BallRemoveListener(WaterView waterView, View ball) {
        this.waterView = waterView;
        this.ball = ball;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        waterView.removeView(ball);
    }
}
