/*
 * Moves one ball toward the water view's target on each animation frame. It uses the animated X
 * value to derive Y, opacity and scale, and ignores frames once the water view is stopped.
 */
package app.water.ball;

import android.animation.ValueAnimator;
import android.view.View;

import com.lorrinor.ledati.home.view.WaterView;

public class BallAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startX;
    public final float startY;
    public final View ball;
    public final WaterView waterView;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (waterView.stopped) {
            return;
        }

        float currX = (float) animator.getAnimatedValue();
        float fraction = currX / startX;
        // Y moves linearly from startY to targetY as X falls from startX to 0. With startX 200,
        // startY 100, targetY 500 and currX 100, Y is 300 and the fraction is 0.5, so the ball is
        // half faded and half size.
        float translationY = (waterView.targetY - startY) * (startX - currX) / startX + startY;
        ball.setTranslationY(translationY);
        ball.setTranslationX(currX);
        ball.setAlpha(fraction);
        ball.setScaleY(fraction);
        ball.setScaleX(fraction);
    }

    public BallAnimationListener(WaterView waterView, float startX, float startY, View ball) {
        this.waterView = waterView;
        this.startX = startX;
        this.startY = startY;
        this.ball = ball;
    }
}
