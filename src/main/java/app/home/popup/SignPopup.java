/*
 * Full-screen sign-in popup that starts its network work as soon as it is constructed. The
 * constructor posts the stored token to the sign path. SignCallback then updates the claim button
 * and calls loadSignList, and SignListCallback fills the grid. Both callbacks write the public
 * gridView, claimLayout and claimText fields, so these are assigned before the request is sent.
 * Clicks on the claim area go to the caller's listener, and the close image dismisses the popup.
 */
package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.util.AppPreferences;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class SignPopup extends PopupWindow {
    public Activity activity;
    public View contentView;
    public GridView gridView;
    /**
     * The claim area is a LinearLayout, not a button; SignCallback toggles its enabled state.
     */
    public LinearLayout claimLayout;
    public TextView claimText;
    public View.OnClickListener signListener;


    public SignPopup(Activity activity, View.OnClickListener signListener) {
        super(activity);
        this.activity = activity;
        this.signListener = signListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.sign_popup, null);

        ImageView closeButton = contentView.findViewById(R.id.sign_popup_close);
        gridView = contentView.findViewById(R.id.sign_popup_grid);
        claimLayout = contentView.findViewById(R.id.sign_popup_claim);
        claimText = contentView.findViewById(R.id.sign_popup_claim_text);
        claimLayout.setOnClickListener(this.signListener);
        closeButton.setOnClickListener(new SignPopupDismissListener(this));

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setClippingEnabled(false);

        // Each constructed popup sends its own sign request, so building the popup twice sends two
        // requests.
        PostRequest<String> postRequest = new PostRequest<>(MyApplication.baseUrl + MyApplication.signPath);
        postRequest.params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        postRequest.execute(new SignCallback(this));
    }

    /**
     * Static helper that SignCallback calls after a sign reply. It posts the stored token to the
     * list path and hands the reply to a SignListCallback for the given popup.
     */
    public static void loadSignList(SignPopup signPopup) {
        PostRequest<String> listRequest = new PostRequest<>(MyApplication.baseUrl + MyApplication.getSignListPath);
        listRequest.params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        listRequest.execute(new SignListCallback(signPopup));
    }
}
