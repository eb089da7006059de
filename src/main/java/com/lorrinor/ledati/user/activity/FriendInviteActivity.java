/*
 * Shows the friend-invite reward screen. onCreate binds the views, sets up a horizontal avatar
 * list and calls loadInviteList. loadInviteList posts the saved token and, from the reply, fills
 * the avatar list, shows one of five top red-packet images according to the invitee count, sets
 * the progress, money and remaining percentage, and stores the server's type in inviteType. The
 * invite button reads that shared inviteType: 0 sends a WeChat webpage share carrying the user's
 * saved unionid, and 1 opens an InputPopup whose listener is given this activity. The static
 * refreshInviteList reruns the load for any caller holding the activity.
 */
package com.lorrinor.ledati.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import app.image.SpacingDecoration;
import app.user.callback.FriendInviteClickListener;
import ui.adapter.AvatarListAdapter;
import ui.popup.InputPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInviteActivity extends AppCompatActivity {

    @BindView(R.id.invite_friend_back_iv)
    public ImageView inviteFriendBackIv;
    @BindView(R.id.invite_friend_list_rv)
    public RecyclerView inviteFriendListRv;
    @BindView(R.id.invite_friend_get_money_tv)
    public TextView inviteFriendGetMoneyTv;
    @BindView(R.id.invite_friend_surplus_tv)
    public TextView inviteFriendSurplusTv;
    @BindView(R.id.invite_friend_top_redp_iv1)
    public ImageView inviteFriendTopRedpIv1;
    @BindView(R.id.invite_friend_top_redp_iv2)
    public ImageView inviteFriendTopRedpIv2;
    @BindView(R.id.invite_friend_top_redp_iv3)
    public ImageView inviteFriendTopRedpIv3;
    @BindView(R.id.invite_friend_top_redp_iv4)
    public ImageView inviteFriendTopRedpIv4;
    @BindView(R.id.invite_friend_top_redp_iv5)
    public ImageView inviteFriendTopRedpIv5;
    @BindView(R.id.invite_friend_progress_bar)
    public ProgressBar inviteFriendProgressBar;
    @BindView(R.id.invite_friend_invite_btn)
    public Button inviteFriendInviteBtn;

    /**
     * A new popup is built on each invite click while inviteType is 1, and this field keeps a
     * reference to the latest one.
     */
    public InputPopup invitePopup;
    /**
     * Stays 0 until a successful reply sets it in loadInviteList, so a click before the reply
     * arrives takes the share branch. Values other than 0 and 1 make the invite button do nothing.
     */
    public int inviteType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteFriendListRv.setLayoutManager(manager);
        // Puts 10 dp of spacing between avatars, converted to pixels with the application context.
        inviteFriendListRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 10.0F)));

        // Runs only after ButterKnife.bind, because the reply callback writes straight into the
        // bound views.
        loadInviteList();
    }

    @OnClick({R.id.invite_friend_back_iv, R.id.invite_friend_invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_friend_back_iv:
                finish();
                break;
            case R.id.invite_friend_invite_btn:
                // Type 0 builds a WeChat webpage message and sends it to a chat through the shared
                // wxApi.
                if (inviteType == 0) {
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = "http://m.quizapp.example?id="+AppPreferences.getString(MyApplication.appContext, "unionid");
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    Random random = new Random();
                    msg.title = "好友助力邀请";
                    msg.description = "乐答题趣味知识问答活动开始啦~";
                    // The share thumbnail is encoded from a bundled drawable. For PNG the quality
                    // argument is ignored because the format is lossless.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.wx_share_img);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); //设置压缩率和格式
                    // Recycling right after compress is possible because only the encoded bytes in
                    // baos are used from here on.
                    bitmap.recycle();
                    byte[] thumb = baos.toByteArray(); //生成字节数组
                    try {             //关闭字节输出流
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.thumbData = thumb;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf("webpage");//transaction字段用于唯一标识一个请求
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;//发送到聊天界面——WXSceneSession; 发送到朋友圈——WXSceneTimeline; 添加到微信收藏——WXSceneFavorite
                    // 调用api接口，发送数据到微信
                    MyApplication.wxApi.sendReq(req);
                } else if (inviteType == 1) {
                    // Type 1 shows an input popup instead of sharing; FriendInviteClickListener
                    // receives this activity.
                    invitePopup = new InputPopup(this, new FriendInviteClickListener(this));
                    // A freshly inflated copy of the screen layout is passed as the anchor to
                    // showAtLocation, which centres the popup with no offset.
                    View rootView = LayoutInflater.from(this).inflate(R.layout.activity_friend_invite, null);
                    invitePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * Posts the token to baseUrl plus userInviteListPath and updates the screen in the callback.
     * The reply must be JSON with errcode and, on success, data holding uList, progress, money and
     * type. Any missing key or malformed body raises JSONException, which is only printed, so the
     * view updates already made before the failing key remain.
     */
    public final void loadInviteList() {
        PostRequest<String> request = new PostRequest<String>(MyApplication.baseUrl + MyApplication.userInviteListPath)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject result = new JSONObject(response.body);
                    // getString turns a numeric errcode into text, so both a number 200 and the
                    // string "200" take the success path.
                    if (result.getString("errcode").equals("200")) {
                        JSONObject data = result.getJSONObject("data");
                        JSONArray uList = data.getJSONArray("uList");
                        // With n invitees, 1 to 4 shows image n+1 and 5 or more also shows image
                        // 5; for example, 3 invitees leaves only the fourth image visible. An
                        // empty list hides the avatar row and shows image 1.
                        if (uList.length() > 0) {
                            if (uList.length() == 1) {
                                inviteFriendTopRedpIv1.setVisibility(View.GONE);
                                inviteFriendTopRedpIv2.setVisibility(View.VISIBLE);
                                inviteFriendTopRedpIv3.setVisibility(View.GONE);
                                inviteFriendTopRedpIv4.setVisibility(View.GONE);
                                inviteFriendTopRedpIv5.setVisibility(View.GONE);
                            } else if (uList.length() == 2) {
                                inviteFriendTopRedpIv1.setVisibility(View.GONE);
                                inviteFriendTopRedpIv2.setVisibility(View.GONE);
                                inviteFriendTopRedpIv3.setVisibility(View.VISIBLE);
                                inviteFriendTopRedpIv4.setVisibility(View.GONE);
                                inviteFriendTopRedpIv5.setVisibility(View.GONE);
                            } else if (uList.length() == 3) {
                                inviteFriendTopRedpIv1.setVisibility(View.GONE);
                                inviteFriendTopRedpIv2.setVisibility(View.GONE);
                                inviteFriendTopRedpIv3.setVisibility(View.GONE);
                                inviteFriendTopRedpIv4.setVisibility(View.VISIBLE);
                                inviteFriendTopRedpIv5.setVisibility(View.GONE);
                            } else if (uList.length() == 4) {
                                inviteFriendTopRedpIv1.setVisibility(View.GONE);
                                inviteFriendTopRedpIv2.setVisibility(View.GONE);
                                inviteFriendTopRedpIv3.setVisibility(View.GONE);
                                inviteFriendTopRedpIv4.setVisibility(View.GONE);
                                inviteFriendTopRedpIv5.setVisibility(View.VISIBLE);
                            } else if (uList.length() >= 5) {
                                inviteFriendTopRedpIv1.setVisibility(View.GONE);
                                inviteFriendTopRedpIv2.setVisibility(View.GONE);
                                inviteFriendTopRedpIv3.setVisibility(View.GONE);
                                inviteFriendTopRedpIv4.setVisibility(View.GONE);
                                inviteFriendTopRedpIv5.setVisibility(View.VISIBLE);
                            }
                            inviteFriendListRv.setVisibility(View.VISIBLE);
                            // The adapter receives the raw JSON array, so each avatar item comes
                            // straight from the reply's uList entries.
                            AvatarListAdapter adapter = new AvatarListAdapter(FriendInviteActivity.this, uList);
                            inviteFriendListRv.setAdapter(adapter);
                        } else {
                            inviteFriendListRv.setVisibility(View.GONE);
                            inviteFriendTopRedpIv1.setVisibility(View.VISIBLE);
                            inviteFriendTopRedpIv2.setVisibility(View.GONE);
                            inviteFriendTopRedpIv3.setVisibility(View.GONE);
                            inviteFriendTopRedpIv4.setVisibility(View.GONE);
                            inviteFriendTopRedpIv5.setVisibility(View.GONE);
                        }
                        // The remaining share is 100 minus the server's progress. For example,
                        // progress 35 fills the bar to 35 and the text ends "还剩65%".
                        int surplus = 100 - data.getInt("progress");
                        inviteFriendProgressBar.setProgress(data.getInt("progress"));
                        inviteFriendGetMoneyTv.setText(data.getString("money"));
                        inviteFriendSurplusTv.setText("元，离红包还剩" + surplus + "%");

                        // type 1 switches the button to the claim label, and any other value
                        // switches it to the invite label. The next button click reads this stored
                        // value.
                        inviteType = data.getInt("type");
                        if (inviteType == 1) {
                            inviteFriendInviteBtn.setText("点击领取");
                        } else {
                            inviteFriendInviteBtn.setText("邀请好友加入");
                        }
                    } else {
                        // A non-200 reply resets the money to "0", the remaining share to 100% and
                        // the top image to the first one. The avatar list, progress bar, button
                        // text and inviteType keep their previous state.
                        inviteFriendGetMoneyTv.setText("0");
                        inviteFriendSurplusTv.setText("元，离红包还剩" + 100 + "%");
                        inviteFriendTopRedpIv1.setVisibility(View.VISIBLE);
                        inviteFriendTopRedpIv2.setVisibility(View.GONE);
                        inviteFriendTopRedpIv3.setVisibility(View.GONE);
                        inviteFriendTopRedpIv4.setVisibility(View.GONE);
                        inviteFriendTopRedpIv5.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A static wrapper that simply reruns loadInviteList on the given activity.
     */
    public static void refreshInviteList(FriendInviteActivity friendInviteActivity) {
        friendInviteActivity.loadInviteList();
    }
}
