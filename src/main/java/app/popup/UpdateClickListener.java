/*
 * Starts the APK download from the update popup's button and switches the popup to its progress
 * view.
 */
package app.popup;

import android.view.View;

import com.lzy.okgo.request.GetRequest;

public class UpdateClickListener implements View.OnClickListener {

    public final UpdatePopup popup;

    @Override
    public void onClick(View v) {
        popup.progressLayout.setVisibility(View.VISIBLE);
        // Both buttons stay disabled until UpdateDownloadCallback re-enables them on error, so a
        // second tap cannot start another download or cancel this one.
        popup.cancelButton.setEnabled(false);
        popup.updateButton.setEnabled(false);
        popup.updateButton.setText("加载中···");
        popup.loadingText.setVisibility(View.VISIBLE);

        new GetRequest<>(popup.downloadUrl).tag(popup.activity).execute(new UpdateDownloadCallback(popup));
    }

    public UpdateClickListener(UpdatePopup popup) {
        this.popup = popup;
    }
}
