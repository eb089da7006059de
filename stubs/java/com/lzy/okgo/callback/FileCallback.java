// Replacement of OkGo's file callback (com.lzy.okgo, served by no registry here): writes the body to the app's download folder, reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * This stub takes no folder or name. It always saves to the app's external Downloads folder under
 * the URL's last path segment. OkGo's FileCallback, by contrast, takes both and can name the file
 * from response headers.
 */
public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File folder = OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        List<String> segments = response.request().url().pathSegments();
        File file = new File(folder, segments.get(segments.size() - 1));
        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        long currentSize = 0;
        long lastReport = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                currentSize += count;
                if (SystemClock.uptimeMillis() - lastReport >= 300) {
                    lastReport = SystemClock.uptimeMillis();
                    report(currentSize, totalSize, Progress.LOADING);
                }
            }
        } finally {
            out.close();
        }
        report(currentSize, totalSize, Progress.FINISH);
        return file;
    }

    private void report(long currentSize, long totalSize, int status) {
        final Progress progress = new Progress();
        progress.currentSize = currentSize;
        progress.totalSize = totalSize;
        progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        progress.status = status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
