// Replacement of EasyNavigationBar (com.next.easynavigation.view, served by no registry here): one fragment per tab above a row of tabs with badges.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** Returning true keeps the current tab. */
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    private static final int NORMAL_TEXT_COLOR = 0xFF888888;
    /**
     * The stub fixes these two colours, while the library's builder lets normalTextColor and
     * selectTextColor set them.
     */
    private static final int SELECT_TEXT_COLOR = 0xFFFF5A1F;

    private final FrameLayout container;
    private final LinearLayout tabBar;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private OnTabLoadListener onTabLoadListener;
    private int currentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener onTabLoadListener) {
        this.onTabLoadListener = onTabLoadListener;
        return this;
    }

    public void build() {
        int padding = dp(4);
        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tabView = new FrameLayout(getContext());
            TextView tab = new TextView(getContext());
            tab.setText(titleItems[i]);
            tab.setTextSize(12);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tabView.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setTextColor(0xFFFFFFFF);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(padding, 0, padding, 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFE53935);
            dot.setCornerRadius(dp(8));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(20);
            tabView.addView(badge, badgeParams);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentPosition) {
                        if (onTabClickListener != null) {
                            onTabClickListener.onTabReSelectEvent(v, position);
                        }
                    } else if (onTabClickListener == null || !onTabClickListener.onTabSelectEvent(v, position)) {
                        select(position);
                    }
                }
            });
            tabs.add(tab);
            badges.add(badge);
            tabBar.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
        if (onTabLoadListener != null) {
            onTabLoadListener.onTabLoadCompleteEvent();
        }
    }

    /**
     * Here each tab's fragment is added to the one container and then shown or hidden by a
     * transaction, while the library pages the fragments through a ViewPager.
     */
    private void select(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentPosition >= 0) {
            transaction.hide(fragmentList.get(currentPosition));
        }
        Fragment fragment = fragmentList.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(container.getId(), fragment);
        }
        transaction.commitAllowingStateLoss();
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            Drawable icon = ContextCompat.getDrawable(getContext(), selected ? selectIconItems[i] : normalIconItems[i]);
            // The icon size is fixed at 24 dp here, and the tab text at 12 sp, while the library
            // takes both from its iconSize and tabTextSize settings.
            icon.setBounds(0, 0, dp(24), dp(24));
            tabs.get(i).setCompoundDrawables(null, icon, null, null);
            tabs.get(i).setTextColor(selected ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
    }

    /** Shows count on the tab's badge; a count below 1 hides it. */
    public void setMsgPointCount(int position, int count) {
        TextView badge = badges.get(position);
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
