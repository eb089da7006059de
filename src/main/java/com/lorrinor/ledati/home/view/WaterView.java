/*
 * Shows one round, labelled TextView per ReceiveTag and lays them out in a staggered grid.
 * setWaters rebuilds the children and ballViews together, tagging each ball with its ReceiveTag
 * and giving it a BallClickListener built on this view. placeBalls then positions the balls, and
 * it runs again on every size change. onSizeChanged also sets standardDistance to the view's
 * diagonal, and detaching sets stopped.
 */
package com.lorrinor.ledati.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.water.ball.BallClickListener;
import app.water.ball.ReceiveTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页积分小球：每条未领取的积分一个球，点击领取后飞向左上角
 */
public class WaterView extends FrameLayout {

    /** 领取积分的接收者（首页） */
    public interface GradeReceiver {
    }

    public GradeReceiver ballListener;
    /**
     * Holds the same views as the children, in insertion order; placeBalls turns each index into a
     * grid cell.
     */
    public List<View> ballViews = new ArrayList<>();
    //小球飞向的点
    public Point targetPoint = new Point(0, 0);
    public float targetY;
    //飞行2秒的距离
    public float standardDistance = 1;
    public boolean stopped;
    /**
     * Ball diameter in pixels is 56dp times density, truncated, e.g. 168 at density 3.
     */
    public int ballSize;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ballSize = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public void setWaterItemViewCilckListener(GradeReceiver listener) {
        ballListener = listener;
    }

    public void setWaters(List<ReceiveTag> waters) {
        // Clearing both keeps the list and the children in step, so calling setWaters again
        // replaces the balls rather than adding to them.
        removeAllViews();
        ballViews.clear();
        for (ReceiveTag receiveTag : waters) {
            TextView ball = new TextView(getContext());
            ball.setText(receiveTag.index + "\n" + receiveTag.title);
            ball.setGravity(Gravity.CENTER);
            ball.setTextSize(10);
            ball.setTextColor(Color.WHITE);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF2E9BF0);
            ball.setBackground(shape);
            ball.setTag(receiveTag);
            ball.setOnClickListener(new BallClickListener(this));
            ballViews.add(ball);
            addView(ball, new LayoutParams(ballSize, ballSize));
        }
        // Before the first layout the width is 0, so every ball lands in one column until
        // onSizeChanged places them again.
        placeBalls();
    }

    //小球错落排开，x不为0（飞行动画以x为分母）
    public void placeBalls() {
        // Each column is 1.5 balls wide: width 1080 with ball 168 gives 1080 / 252 = 4 columns.
        // The max keeps at least one column when the width is 0.
        int columns = Math.max(1, getWidth() / (ballSize * 3 / 2));
        for (int i = 0; i < ballViews.size(); i++) {
            View ball = ballViews.get(i);
            int column = i % columns;
            // Each ball sits at its column centre minus half a ball: with 1080 / 4 columns, column
            // 0 gets 135 − 84 = 51.
            ball.setX(Math.max(1, (column + 0.5f) * getWidth() / columns - ballSize / 2f));
            // Rows are one ball tall and odd columns sit half a ball lower: i = 5 with 4 columns
            // is row 1, column 1, so y = 168 + 84 = 252.
            ball.setY(i / columns * ballSize + (column % 2) * ballSize / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 1080 × 1920 gives about 2203.
        standardDistance = Math.max(1, (float) Math.hypot(w, h));
        placeBalls();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
    }
}
