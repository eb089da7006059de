/*
 * Handles a tap on a water ball. It stops tracking the ball and, when a listener is set, reports
 * tagged balls to the server through GradeRefreshCallback. It then flies the ball to the water
 * view's target point, with BallAnimationListener moving it each frame and BallRemoveListener
 * removing it from the view at the end.
 */
package app.water.ball;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;

import common.util.AppPreferences;
import app.home.score.GradeRefreshCallback;
import app.home.score.WaterViewListener;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.view.WaterView;

public class BallClickListener implements View.OnClickListener {
    public final WaterView waterView;

    @Override
    public void onClick(View view) {
        // One collect per ball: a tap while it flies to the target does nothing.
        view.setOnClickListener(null);
        // The ball leaves the ballViews collection at once, even when no server report follows.
        waterView.ballViews.remove(view);

        Object object = view.getTag();
        if (object instanceof ReceiveTag) {

            ReceiveTag receiveTag = (ReceiveTag)object;
            // Without a listener nothing is reported, yet the ball still flies and is removed.
            if (waterView.ballListener != null){
                // report the collected ball to the server
                WaterViewListener listener = (WaterViewListener) waterView.ballListener;
                String receiveId = receiveTag.receiveId;
                String url = MyApplication.baseUrl + "/unReceiveGrade/receiveGrade";
                new PostRequest<String>(url)
                        .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                        .params("receiveId", receiveId).execute(new GradeRefreshCallback(listener));
            }
        }
        // The starting Y is stored under its own tag key before the animation changes the view's
        // position.
        view.setTag(R.string.water_ball_y_tag, view.getY());
        float startX = view.getX();
        float startY = view.getY();
        Point start = new Point((int) startX, (int) startY);
        Point end = waterView.targetPoint;
        final float xDistance = Math.abs(end.x - start.x);
        final float yDistance = Math.abs(end.y - start.y);
        float distance = (float) Math.sqrt(yDistance * yDistance + xDistance * xDistance);

        // the flight time grows with the distance to the target point
        ValueAnimator animator = ValueAnimator.ofFloat(startX, 0f);
        // With a standardDistance of 400, a ball 300 across and 400 down from the target is 500
        // away, so it flies for 2000 / 400 * 500 = 2500 ms.
        animator.setDuration((long) (2000f / waterView.standardDistance * distance));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new BallAnimationListener(waterView, startX, startY, view));
        animator.addListener(new BallRemoveListener(waterView, view));
        animator.start();
    }

    public BallClickListener(WaterView waterView) {
        this.waterView = waterView;
    }
}
