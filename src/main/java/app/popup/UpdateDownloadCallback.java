/*
 * Reflects an APK download in the update popup by writing straight into its public fields.
 * Progress fills the bar and size labels, and an error re-enables the buttons for another try.
 * Success stores the file, closes the popup and sends message 200 to the popup's handler, which
 * installs it.
 */
package app.popup;

import android.os.Message;

import app.http.core.callback.FileDownloadCallback;
import app.http.core.model.HttpResponse;

import com.lzy.okgo.model.Progress;

import java.io.File;
import common.text.StringBuilderUtil;

public class UpdateDownloadCallback extends FileDownloadCallback {

    public final UpdatePopup popup;

    @Override
    public void onError(HttpResponse<File> response) {
        super.onError(response);

        popup.updateButton.setText("更新失败");
        popup.updateButton.setEnabled(true);
        // The progress layout stays visible; only the buttons come back, so the user can retry or
        // cancel.
        popup.cancelButton.setEnabled(true);
    }

    @Override
    public void onSuccess(HttpResponse<File> response) {
        // The file is stored before the message is sent, because the handler's 200 branch reads
        // apkFile and shows a toast when it is null.
        popup.apkFile = response.body;

        popup.dismiss();

        Message message = new Message();
        message.what = 200;
        popup.messageHandler.sendMessage(message);
    }

    @Override
    public void onDownloadProgress(Progress progress) {
        long downloadLength = progress.currentSize;
        // The fraction runs from 0 to 1, so 0.42 shows as 42. Sizes use integer division, so
        // 5,242,880 bytes reads 5 MB and anything under 1 MB reads 0.
        popup.progressBar.setProgress((int)(progress.fraction * 100));
        popup.downloadedText.setText(StringBuilderUtil.newBuilder("已完成:").append(downloadLength / 1024 / 1024).append("MB").toString());
        popup.totalText.setText(StringBuilderUtil.newBuilder("全部:").append(progress.totalSize / 1024 / 1024).append("MB").toString());
        switch (progress.status) {
            case Progress.PAUSE:
                popup.updateButton.setText("暂停中···");
                break;
            case Progress.NONE:
                popup.updateButton.setText("加载中···");
                break;
            case Progress.ERROR:
                popup.updateButton.setText("更新错误");
                break;
            case Progress.WAITING:
                popup.updateButton.setText("等待中···");
                break;
            case Progress.FINISH:
                popup.updateButton.setText("更新完成");
                break;
            case Progress.LOADING:
                popup.updateButton.setText("下载中···");
                break;
        }
    }

    @Override
    public void onFinish() {
        if (popup.apkFile != null) {
            popup.updateButton.setText("更新完成");
        }
    }

    public UpdateDownloadCallback(UpdatePopup popup) {this.popup = popup;}
}
