/*
 * Sets up the main screen: a bottom navigation bar with five tabs, each backed by one fragment
 * from tabFragments in title order, with tab clicks and tab loads handed to listener classes. On
 * creation it sends a token refresh and a grade request for a logged-in user, then always asks for
 * the home advert and checks for a newer app version. Static helpers take the activity as an
 * argument to show the advert popup, download an advert's file and install it. navigationBar is
 * the anchor for each popup shown here, so it must be set before any of them runs.
 */
package com.lorrinor.ledati;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.main.AdvertCallback;
import app.main.AdvertClickListener;
import app.main.GameDownloadCallback;
import app.main.TokenRefreshCallback;
import app.main.NavigationListener;
import app.main.NavigationResetListener;
import app.main.UserGradeCallback;
import app.popup.ImagePopup;
import app.popup.UpdatePopup;
import common.util.AppPreferences;

import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;
import com.lorrinor.ledati.home.fragment.HomeFragment;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import com.lorrinor.ledati.user.fragment.UserFragment;
import com.lorrinor.ledati.welfare.fragment.WelfareFragment;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.next.easynavigation.view.EasyNavigationBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部导航的五个页面，首页广告，版本更新
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Anchor view for the update and advert popups; it is assigned in onCreate before any request
     * is sent.
     */
    public EasyNavigationBar navigationBar;
    /**
     * Holds the latest advert popup; each showAdvert call replaces it.
     */
    public ImagePopup advertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int normalIcon = R.drawable.tab_normal;
        int selectIcon = R.drawable.tab_selected;
        navigationBar = findViewById(R.id.navigation_bar);
        // Titles, icon arrays and fragments must line up by index: five titles, five icons of each
        // kind and five fragments.
        navigationBar.titleItems(new String[]{"首页", "任务", "红包", "福利", "我的"})
                .normalIconItems(new int[]{normalIcon, normalIcon, normalIcon, normalIcon, normalIcon})
                .selectIconItems(new int[]{selectIcon, selectIcon, selectIcon, selectIcon, selectIcon})
                .fragmentList(tabFragments())
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(new NavigationListener(this))
                .setOnTabLoadListener(new NavigationResetListener(this))
                .build();

        // The token is read whether or not the user is logged in, because the advert request below
        // sends it in both cases.
        String token = AppPreferences.getString(this, "token");
        if (AppPreferences.isLogin()) {
            // The token refresh and the grade load are separate requests, and their callbacks may
            // finish in either order.
            new PostRequest<String>(MyApplication.baseUrl + "/user/refreshToken").params("token", token).execute(new TokenRefreshCallback());
            new PostRequest<String>(MyApplication.baseUrl + MyApplication.userGradePath).params("token", token).execute(new UserGradeCallback(this));
        }
        new PostRequest<String>(MyApplication.baseUrl + "/homeAdvert/getHomeAdvert").params("token", token).execute(new AdvertCallback(this));
        checkUpdate();
    }

    /** The tabs' pages, in the order of their titles. */
    public List<Fragment> tabFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new TaskFragment());
        fragments.add(new CyteLixFragment());
        fragments.add(new WelfareFragment());
        fragments.add(new UserFragment());
        return fragments;
    }

    /** Sends the installed versionCode; a newer version on the server is offered in the update popup. */
    public void checkUpdate() {
        // Stays 0 if the package lookup fails, so the server is then asked about version 0.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new PostRequest<String>(MyApplication.baseUrl + "/appVersion/getNewVersion").params("versionCode", versionCode).execute(new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body);
                    // Only errcode "200" shows the popup, built from data's url, version and logs;
                    // any other code, or a parse error, leaves the screen as it is.
                    if (jsonObject.getString("errcode").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        new UpdatePopup(MainActivity.this, data.getString("url"), data.getString("version"), data.getJSONArray("logs"))
                                .showAtLocation(navigationBar, Gravity.CENTER, 0, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showAdvert(MainActivity activity, String image, int advertType, String advertUrl) {
        activity.advertDialog = new ImagePopup(activity, image, new AdvertClickListener(activity, advertType, advertUrl));
        activity.advertDialog.showAtLocation(activity.navigationBar, Gravity.CENTER, 0, 0);
    }

    public static void downloadAdvert(MainActivity activity, String url) {
        // Tagging the request with the activity lets OkGo cancel it by that tag; the downloaded
        // file is handed to GameDownloadCallback.
        new GetRequest<File>(url).tag(activity).execute(new GameDownloadCallback(activity));
    }

    /** Installs the downloaded game through the FileProvider. */
    public static void onGameDownloaded(MainActivity activity, File file) {
        UpdatePopup.install(activity, file);
    }
}
