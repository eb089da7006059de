/*
 * Shows the earn-points screen: it sets the layout, switches the status bar to dark icons, and
 * binds the back image into its field. Binding runs last, after setContentView, because the lookup
 * searches the window's views and would throw before the layout exists.
 */
package com.lorrinor.ledati.home.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.ledati.R;

public class EarnFractionActivity extends AppCompatActivity {

    @BindView(R.id.earn_fraction_back_iv)
    public ImageView earnFractionBackIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_fraction);
        // Dark status bar icons. The settings take effect only on init().
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(EarnFractionActivity.this);
    }
}
