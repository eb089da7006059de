/*
 * Receives a file download for MainActivity. Each progress event logs the size received so far. On
 * success the downloaded File is handed to MainActivity.onGameDownloaded, which decides what to do
 * with it.
 */
package app.main;

import android.util.Log;

import app.http.core.callback.FileDownloadCallback;
import app.http.core.model.HttpResponse;

import com.lzy.okgo.model.Progress;
import com.lorrinor.ledati.MainActivity;

import java.io.File;

public class GameDownloadCallback extends FileDownloadCallback {
    public final MainActivity activity;

    public GameDownloadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(Progress progress) {
        Log.e("游戏下载", "downloadProgress: " + progress.currentSize);
    }

    @Override
    public void onSuccess(HttpResponse<File> response) {
        File gameFile = response.body;

        // 下载完成后交给Activity处理
        MainActivity.onGameDownloaded(activity, gameFile);
    }
}
