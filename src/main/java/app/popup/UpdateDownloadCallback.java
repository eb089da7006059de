package app.popup;

import android.os.Message;

import b.l.a.d.c_2;

import com.lzy.okgo.model.Progress;

import java.io.File;

public class UpdateDownloadCallback extends c_2 {

    public final UpdatePopup popup;

    @Override
    public void a(b.l.a.h.a_2<File> response) {
        super.a(response);

        popup.updateButton.setText("更新失败");
    }

    @Override
    public void b(b.l.a.h.a_2<File> response) {
        popup.apkFile = response.a;

        popup.dismiss();

        Message message = new Message();
        message.what = 200;
        popup.messageHandler.sendMessage(message);
    }

    @Override
    public void c(Progress progress) {
        long downloadLength = progress.currentSize;
        popup.progressBar.setProgress((int)(progress.fraction * 100));
        popup.downloadedText.setText(b.b.a.a.a_2.f("已完成:").append(downloadLength / 1024 / 1024).append("MB").toString());
        popup.totalText.setText(b.b.a.a.a_2.f("全部:").append(progress.totalSize / 1024 / 1024).append("MB").toString());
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
        popup.updateButton.setText("更新完成");
    }

    public UpdateDownloadCallback(UpdatePopup popup) {this.popup = popup;}
}
