/*
 * Connects a LoginActivity to the views of its inflated layout. The constructor looks up every
 * required view by resource ID, casts it into the matching public field of the activity, and
 * routes clicks on six of those views to the activity's onViewClicked. Each clickable view is also
 * kept in a field of this object, so that unbind, which may run only once, can detach the
 * listeners and clear both the activity's fields and its own.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null here is how a second unbind is
     * detected and rejected.
     */
    public LoginActivity target;

    /**
     * The view fields hold only the clickable views, so that unbind can remove their listeners;
     * views bound without a listener, such as the CheckBox loginSerCb, need no such handle.
     */
    public View viewLoginBackIv;

    public View viewUserLoginPhoneGetcodeTv;

    public View viewLoginSerTvCb;

    public View viewUserLoginPrivacyPolicyTv;

    public View viewUserLoginPhoneSubBtn;

    public View viewUserLoginServiceTv;

    /**
     * Runs on the UI thread with source as the root that holds the activity's layout.
     * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
     * when an ID is missing, so a layout that drops any of these IDs fails here rather than later
     * as a null field.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onViewClicked, so a missing-view error points
        // at both bindings that depend on this ID.
        view = Utils.findRequiredView(source, R.id.login_back_iv, "field 'loginBackIv' and method 'onViewClicked'");
        target.loginBackIv = Utils.castView(view, R.id.login_back_iv, "field 'loginBackIv'", ImageView.class);
        viewLoginBackIv = view;
        // Each listener captures target from the constructor parameter, so the activity stays
        // reachable from its views until unbind clears the listener; every one forwards the
        // clicked view unchanged and leaves onViewClicked to branch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", TextView.class);
        target.loginAccpassTv = Utils.findRequiredViewAsType(source, R.id.login_accpass_tv, "field 'loginAccpassTv'", TextView.class);
        target.userLoginPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.user_login_phone_number_et, "field 'userLoginPhoneNumberEt'", EditText.class);
        target.userLoginPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.user_login_phone_code_et, "field 'userLoginPhoneCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.user_login_phone_getcode_tv, "field 'userLoginPhoneGetcodeTv' and method 'onViewClicked'");
        target.userLoginPhoneGetcodeTv = Utils.castView(view, R.id.user_login_phone_getcode_tv, "field 'userLoginPhoneGetcodeTv'", TextView.class);
        viewUserLoginPhoneGetcodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_login_phone_sub_btn, "field 'userLoginPhoneSubBtn' and method 'onViewClicked'");
        target.userLoginPhoneSubBtn = Utils.castView(view, R.id.user_login_phone_sub_btn, "field 'userLoginPhoneSubBtn'", Button.class);
        viewUserLoginPhoneSubBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginSmsLl = Utils.findRequiredViewAsType(source, R.id.login_sms_ll, "field 'loginSmsLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_login_service_tv, "field 'userLoginServiceTv' and method 'onViewClicked'");
        target.userLoginServiceTv = Utils.castView(view, R.id.user_login_service_tv, "field 'userLoginServiceTv'", TextView.class);
        viewUserLoginServiceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_login_privacy_policy_tv, "field 'userLoginPrivacyPolicyTv' and method 'onViewClicked'");
        target.userLoginPrivacyPolicyTv = Utils.castView(view, R.id.user_login_privacy_policy_tv, "field 'userLoginPrivacyPolicyTv'", TextView.class);
        viewUserLoginPrivacyPolicyTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneLoginRegisterLl = Utils.findRequiredViewAsType(source, R.id.phone_login_register_ll, "field 'phoneLoginRegisterLl'", LinearLayout.class);
        // The checkbox is bound as a field only, while the text at login_ser_tv_cb just below gets
        // the click listener.
        target.loginSerCb = Utils.findRequiredViewAsType(source, R.id.login_ser_cb, "field 'loginSerCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_ser_tv_cb, "field 'loginSerTvCb' and method 'onViewClicked'");
        target.loginSerTvCb = Utils.castView(view, R.id.login_ser_tv_cb, "field 'loginSerTvCb'", TextView.class);
        viewLoginSerTvCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field before any other clearing means a
        // repeated call throws at the check instead of dereferencing view fields that are already
        // null.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userLoginPhoneNumberEt = null;
        target.userLoginPhoneCodeEt = null;
        target.userLoginPhoneGetcodeTv = null;
        target.loginSerCb = null;
        target.loginBackIv = null;
        target.loginTitleTv = null;
        target.loginAccpassTv = null;
        target.userLoginPhoneSubBtn = null;
        target.loginSmsLl = null;
        target.userLoginServiceTv = null;
        target.userLoginPrivacyPolicyTv = null;
        target.phoneLoginRegisterLl = null;
        target.loginSerTvCb = null;

        // Removing the listeners releases the anonymous DebouncingOnClickListener instances, which
        // still reference the activity.
        viewLoginBackIv.setOnClickListener(null);
        viewLoginBackIv = null;
        viewUserLoginPhoneGetcodeTv.setOnClickListener(null);
        viewUserLoginPhoneGetcodeTv = null;
        viewUserLoginPhoneSubBtn.setOnClickListener(null);
        viewUserLoginPhoneSubBtn = null;
        viewUserLoginServiceTv.setOnClickListener(null);
        viewUserLoginServiceTv = null;
        viewUserLoginPrivacyPolicyTv.setOnClickListener(null);
        viewUserLoginPrivacyPolicyTv = null;
        viewLoginSerTvCb.setOnClickListener(null);
        viewLoginSerTvCb = null;
    }
}
