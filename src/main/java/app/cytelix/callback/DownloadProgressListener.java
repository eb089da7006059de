/*
 * Reports download progress of a download-type express ad through short toasts on the application
 * context. NativeExpressListener attaches it only when the ad's interaction type is download.
 */
package app.cytelix.callback;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class DownloadProgressListener implements TTAppDownloadListener {
    public final CyteLixFragment fragment;

    public DownloadProgressListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // pending lives on the fragment, so the in-progress toast appears once rather than on
        // every progress callback. This listener never clears the flag, while
        // RewardVideoListener's download listener resets it in onIdle.
        if (!fragment.pending) {
            fragment.pending = true;
            Toast.makeText(MyApplication.appContext, "下载中，点击暂停", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Unlike the in-progress toast, this toast and the failure and install toasts repeat on
        // every callback.
        Toast.makeText(MyApplication.appContext, "下载暂停，点击继续", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Toast.makeText(MyApplication.appContext, "下载失败，点击重新下载", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Toast.makeText(MyApplication.appContext, "安装完成，点击图片打开", Toast.LENGTH_SHORT).show();
    }
}
