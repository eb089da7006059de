/*
 * Shows an app update dialog in three stages. It starts with a loading view at construction,
 * switches to the version and numbered change log once the handler receives message 100, and moves
 * to a download progress view after the update button is tapped. UpdateClickListener and
 * UpdateDownloadCallback drive the download by writing into this popup's public view fields. The
 * callback's message 200 makes the handler check the downloaded file and open the system
 * installer.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorrinor.ledati.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdatePopup extends PopupWindow {

    public View contentView;

    public Activity activity;
    public String downloadUrl;
    public String version;
    public JSONArray updateLogs;
    /**
     * Set by UpdateDownloadCallback on success and null until then; the 200 branch treats null as
     * a failed download.
     */
    public File apkFile;

    public LinearLayout logContainer;
    public LinearLayout buttonLayout;
    public LinearLayout loadingLayout;
    public RelativeLayout progressLayout;
    public TextView updateButton;
    public TextView cancelButton;
    public TextView loadingText;
    public ProgressBar progressBar;
    public TextView downloadedText;
    public TextView totalText;

    // 处理handler消息传出
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 100 swaps the loading view for the change log and buttons, adding one header
            // line with the version and then one line per log entry.
            if (msg.what == 100){
                logContainer.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                buttonLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);

                TextView versionView = new TextView(activity);
                versionView.setTextColor(0xFF333333);
                versionView.setTextSize(14);
                versionView.setText("版本：V" + version);
                logContainer.addView(versionView);

                for(int index=1;index<=updateLogs.length();index++){
                    String string = null;
                    try {
                        string = updateLogs.getString(index-1);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                    TextView logView = new TextView(activity);
                    logView.setTextColor(0xFF666666);
                    logView.setTextSize(14);
                    logView.setText(index + "." + string);

                    logContainer.addView(logView);
                }
            }
            else if (msg.what == 200){
                // Message 200 comes from UpdateDownloadCallback after a successful download. A
                // missing file reference gets one toast, and a path that no longer exists on disk
                // gets another.
                if (apkFile != null){
                    String filePath = apkFile.getAbsolutePath();
                    // A fresh File built from the absolute path, shadowing the field, is what the
                    // existence check and the installer use.
                    File apkFile = new File(filePath);
                    if (!apkFile.exists()){
                        Toast.makeText(activity, "更新失败请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        install(activity, apkFile);
                    }
                }
                else {
                    Toast.makeText(activity, "安装包解析失败请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /** Opens the system installer on an APK, through the FileProvider from Android 7 on. */
    public static void install(Activity activity, File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri;
        // From Android 7 on, a file Uri cannot be handed to another app, so a content Uri is built
        // through FileProvider and the installer gets temporary read access. The authority must
        // match a provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(activity, "com.lorrinor.ledati.fileprovider", apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else {
            contentUri = Uri.fromFile(apkFile);
        }
        // The APK MIME type makes the view intent resolve to the package installer.
        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        activity.startActivity(install);
    }

    public UpdatePopup(Activity context, String downloadUrl, String version, JSONArray updateLogs){
        super(context);
        this.activity = context;
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.updateLogs = updateLogs;

        //通过layoutInflater加载视图
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.update_popup, null);

        logContainer = contentView.findViewById(R.id.update_popup_log_container);
        buttonLayout = contentView.findViewById(R.id.update_popup_button_layout);
        loadingLayout = contentView.findViewById(R.id.update_popup_loading_layout);
        progressLayout = contentView.findViewById(R.id.update_popup_progress_layout);
        cancelButton = contentView.findViewById(R.id.update_popup_cancel_button);
        updateButton = contentView.findViewById(R.id.update_popup_update_button);
        loadingText = contentView.findViewById(R.id.update_popup_loading_text);
        progressBar = contentView.findViewById(R.id.update_popup_progress_bar);
        downloadedText = contentView.findViewById(R.id.update_popup_downloaded_text);
        totalText = contentView.findViewById(R.id.update_popup_total_text);

        // Both listeners keep a reference to this popup and write into its views later.
        this.updateButton.setOnClickListener(new UpdateClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));

        setContentView(contentView);
        setAnimationStyle(R.style.PopupAnimationStyle);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setClippingEnabled(false);

        // At first only the loading layout shows; the log, buttons, progress and loading text stay
        // hidden until message 100 or an update tap reveals them.
        this.logContainer.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);

        this.buttonLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.GONE);

        this.loadingText.setVisibility(View.GONE);

        // LoadingDelayThread receives this popup and is started only after every view and listener
        // above is set up.
        LoadingDelayThread delayThread = new LoadingDelayThread(this);
        delayThread.start();
    }

}
