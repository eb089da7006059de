/*
 * Shows the about screen. onCreate inflates the layout, gives the status bar dark text through
 * ImmersionBar and binds the views with ButterKnife. It then reads the installed package's
 * versionName and writes it under the app title. If the package lookup fails, only the stack trace
 * is printed and the version text keeps whatever the layout gave it.
 */
package com.lorrinor.ledati.user.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrinor.ledati.R;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.setting_back_iv)
    public ImageView settingBackIv;
    @BindView(R.id.about_version_tv)
    public TextView aboutVersionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout, and aboutVersionTv stays null until this call.
        ButterKnife.bind(this);

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 ask for the basic package record, which already holds versionName; a
            // versionName of "1.2" shows as "V1.2" on the second line of the text.
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            aboutVersionTv.setText("乐答题趣味知识问答\nV" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
