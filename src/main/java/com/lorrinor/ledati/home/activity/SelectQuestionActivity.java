/*
 * Runs one timed quiz screen in which the player answers questions against a 30-second countdown
 * and can spend cards to add time, change the question or revive. The intent extra "type" becomes
 * questionLevel (1, 2 or 3), and every server call picks its endpoint family from that value. The
 * countdown timer drives the visible clock, and when it finishes it leads to either the
 * revive-card popup or the start popup. Card counts are cached in AppPreferences and read by the
 * click handlers. The static helpers take the activity as an argument and change its fields
 * directly, so they share state with the callback classes that get their responses.
 */
package com.lorrinor.ledati.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import common.util.AppPreferences;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import app.ui.adapter.OptionAdapter;
import app.activity.callback.DialogConfirmListener;
import app.activity.callback.QuestionAnswerCallback;
import app.activity.callback.QuestionLoadCallback;
import app.activity.callback.QuestionNoopCallback;
import app.activity.callback.QuestionRetryClickListener;
import app.activity.callback.SelectQuestionLoadCallback;
import app.activity.callback.SelectQuestionRewardAdListener;
import app.activity.callback.SelectQuestionTtAdListener;
import app.activity.callback.SelectQuestionReloadCallback;
import app.activity.callback.UserCardCountCallback;
import app.home.popup.ConfirmPopup;
import app.home.popup.ReviveCardPopup;
import app.popup.LayoutPopup;
import app.image.SpacingDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fileName : SelectQuestionActivity
 * 精选答题
 */

public class SelectQuestionActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these view fields in onCreate, so they are null until ButterKnife.bind
     * runs; the timer and the callbacks touch them only after that.
     */
    @BindView(R.id.select_back_iv)
    public ImageView selectBackIv;
    @BindView(R.id.select_grade_tv)
    public TextView selectGradeTv;
    @BindView(R.id.select_photo_civ)
    public CircleImageView selectPhotoCiv;
    @BindView(R.id.select_user_nickname_tv)
    public TextView selectUserNicknameTv;
    @BindView(R.id.select_time_count_iv)
    public ImageView selectTimeCountIv;
    @BindView(R.id.select_question_tv)
    public TextView selectQuestionTv;
    @BindView(R.id.select_answer_rv)
    public RecyclerView selectAnswerRv;
    @BindView(R.id.select_next_btn)
    public Button selectNextBtn;
    @BindView(R.id.select_question_change_tv)
    public TextView selectQuestionChangeTv;
    /**
     * Stays hidden until the countdown reaches 25 seconds or less, so the add-time card can only
     * be used from then on.
     */
    @BindView(R.id.select_qeustion_add_time_tv)
    public TextView selectQeustionAddTimeTv;

    /**
     * Replaced by a new instance when an add-time card is used, so code must always go through
     * this field rather than keep its own reference to a timer.
     */
    public AnswerCountDownTimer countDownTimer;

    public OptionAdapter answerAdapter;

    /**
     * The value -1 means no option is chosen yet; the next button refuses to submit while it is
     * still -1.
     */
    public int selectedAnswerId = -1;

    /**
     * Filled from the intent's "queId"; it is sent back as "questionId" when an answer is
     * submitted.
     */
    public int questionId;

    /**
     * Filled from the intent's "reId"; it identifies the session in the answer, timeout and revive
     * requests.
     */
    public int recordId;

    /**
     * Filled from "queType" and sent back unchanged as "queType" with each answer.
     */
    public int questionType;

    public String questionText;

    public JSONArray answerArray;

    public ConfirmPopup choicePopup;

    public LayoutPopup loadingDialog;

    /**
     * Holds the intent extra "type"; 1, 2 and 3 select the Easy, Medium and High endpoint paths in
     * every switch below.
     */
    public int questionLevel;

    public ReviveCardPopup reviveCardPopup;

    /**
     * Written on every tick as whole seconds left; useProp(3) builds the extended timer from it.
     */
    public int remainingSeconds;

    //穿山甲广告
    public AdSlot adSlot;

    /**
     * Created in onCreate together with adSlot; showStartPopup uses both to load a reward video
     * for players with a grade below 100.
     */
    public TTAdNative adNative;
    //腾讯广告
    public ExpressRewardVideoAD rewardVideoAd;

    public boolean downloading = false;

    public TTRewardVideoAd rewardAd;

    /**
     * Called when the countdown finishes: if the cached revive-card count is positive it offers a
     * revive, otherwise it shows the start popup.
     */
    public static void checkReviveCard(SelectQuestionActivity activity) {
        if (AppPreferences.getInt(MyApplication.appContext,"reviveCard")>0){

            activity.reviveCardPopup = new ReviveCardPopup(activity, new DialogConfirmListener(activity), new QuestionRetryClickListener(activity));
            // The popup is anchored on a freshly inflated copy of the screen layout, not on the
            // view that is already showing.
            View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_select_question, null);
            activity.reviveCardPopup.showAtLocation(rootView,
                    Gravity.CENTER, 0, 0);

        }else {

            activity.showStartPopup();
        }
    }

    /**
     * Reports a timed-out session to the server for the current recordId; the response goes to
     * QuestionNoopCallback.
     */
    public static void submitTimeOut(SelectQuestionActivity activity){
        String api = "";
        // Same level-to-path mapping as the other helpers: 1 uses the easy path, 2 the medium path
        // and 3 the high path.
        switch (activity.questionLevel){
            case 1:
                api = "/selectEasyQuestion/selectEasyTimeOut";
                break;
            case 2:
                api = "/selectMediumQuestion/selectMediumTimeOut";
                break;
            case 3:
                api = "/selectHighQuestion/selectHighmTimeOut";
                break;
        }
        String url = MyApplication.baseUrl+api;
        PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"))
                .params("reId",activity.recordId);
        request.execute(new QuestionNoopCallback(activity));
    }

    /**
     * Stops the clock, shows a loading dialog and requests a replacement question; only the token
     * is sent, with no question or record id.
     */
    public static void changeQuestion(SelectQuestionActivity activity){
        activity.countDownTimer.cancel();
        activity.loadingDialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_select_question);
        String api = "";
        switch (activity.questionLevel){
            case 1:
                api = "/selectEasyQuestion/getChangeSelectEasyQuestion";
                break;
            case 2:
                api = "/selectMediumQuestion/getChangeSelectMediumQuestion";
                break;
            case 3:
                api = "/selectHighQuestion/getChangeSelectHighQuestion";
                break;
        }
        String url = MyApplication.baseUrl+api;
        // The reply goes to QuestionLoadCallback, which receives the activity and so can update
        // its fields and dismiss loadingDialog.
        PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"));
        request.execute(new QuestionLoadCallback(activity));

    }

    /**
     * Loads a muted Tencent express reward video; the listener gets the activity and a log prefix
     * string.
     */
    public static void loadRewardVideo(SelectQuestionActivity activity) {
        activity.rewardVideoAd = new ExpressRewardVideoAD(activity,"YOUR_GDT_REWARD_POS_ID",new SelectQuestionRewardAdListener(activity,"激励视频："));
        activity.rewardVideoAd.loadAD();
        activity.rewardVideoAd.setVolumeOn(false);
    }



    /**
     * Spends a revive on the current record and asks for the next question; the reply takes the
     * same QuestionAnswerCallback path as a submitted answer.
     */
    public static void useReviveCard(SelectQuestionActivity activity){
        activity.loadingDialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_select_question);
        String api = "";
        switch (activity.questionLevel){
            case 1:
                api = "/selectEasyQuestion/useReviveCradGetEasyQuestion";
                break;
            case 2:
                api = "/selectMediumQuestion/useReviveCradGetMediumQuestion";
                break;
            case 3:
                api = "/selectHighQuestion/useReviveCradGetHighQuestion";
                break;
        }
        String url = MyApplication.baseUrl+api;
        PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"))
                .params("reId",activity.recordId);
        request.execute(new QuestionAnswerCallback(activity));

    }

    /**
     * 请求问题
     * @param path 路径
     */
    public final void requestQuestionPath(String path) {
        // The path is appended to baseUrl as given, so it must begin with a slash just like the
        // fixed paths in this class.
        String url = MyApplication.baseUrl+path;
        PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"));
        request.execute(new SelectQuestionLoadCallback(this));
    }

    /**
     * 使用道具
     * @param type 类型：3->加时卡 2->换题卡 1->复活卡
     */
    public final void useProp(final int type){
        // Sends the card type to the server; the server does the deduction, and its reply carries
        // the new counts of all three card kinds.
        String url = MyApplication.baseUrl+"/userProp/useProp";
        PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token")).
                params("type",type);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only a response whose errcode string equals "200" is acted on; anything else
                    // shows a toast, and a parse error is only printed.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errcode = jsonObject.getString("errcode");
                    if (errcode.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // The labels and the cached counts are both refreshed from the server
                        // reply, so the next click checks the count that was just returned.
                        selectQuestionChangeTv.setText("换题卡x"+data.getString("changeCard"));
                        selectQeustionAddTimeTv.setText("x"+data.getString("timeCard"));
                        AppPreferences.putInt(MyApplication.appContext,"reviveCard",data.getInt("reviveCard"));
                        AppPreferences.putInt(MyApplication.appContext,"changeCard",data.getInt("changeCard"));
                        AppPreferences.putInt(MyApplication.appContext,"timeCard",data.getInt("timeCard"));

                        // The action runs only after the server has confirmed the card was used,
                        // so a failed request never changes the clock or the question.
                        if (type == 3) {
                            countDownTimer.cancel();
                            // Adds six seconds: with remainingSeconds at 20 the new timer runs
                            // 26000 ms, and ticks go on from about 25 down to 0 before onFinish
                            // fires again.
                            countDownTimer = new AnswerCountDownTimer(1000*(remainingSeconds+6),1000);
                            countDownTimer.start();

                        }else if (type == 2){
                            // changeQuestion cancels the timer as well, so this second cancel does
                            // no further harm.
                            countDownTimer.cancel();
                            changeQuestion(SelectQuestionActivity.this);

                        }else if (type == 1){
                            useReviveCard(SelectQuestionActivity.this);
                        }
                    }else{
                        // Shown when the server rejects the card, after the labels and cache were
                        // left unchanged.
                        ToastUtil.showToast(MyApplication.appContext,"数据异常", 0, 3);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the screen, starts loading the card counts, and shows the question passed in the
     * intent; a missing "type" extra closes the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        ButterKnife.bind(this);

        // The extra 200 ms keeps the first tick, which reports slightly less than the full time,
        // at 30200/1000 = 30, so the clock starts on the image for 30.
        countDownTimer = new AnswerCountDownTimer(30200L, 1000L);

        //设置年级
        selectGradeTv.setText(AppPreferences.getInt(MyApplication.appContext, "grade")+"");
        //设置头像
        Glide.with(SelectQuestionActivity.this)
                .load(MyApplication.baseUrl + "/static/" + AppPreferences.getString(MyApplication.appContext, "avatar"))
                .placeholder(R.mipmap.photo).into(selectPhotoCiv);

        // The adapter is created here, but it gets its data and is attached to the list only after
        // the intent JSON parses.
        answerAdapter = new OptionAdapter(this);

        selectAnswerRv.setLayoutManager(new LinearLayoutManager(this));
        selectAnswerRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext,
                5.0F)));
        // The Pangle slot is built once and used for every later reward-video load from the start
        // popup.
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        adSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_CODE_ID") //广告id
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Card counts come from the server at startup; UserCardCountCallback receives the activity
        // to fill the labels and the cache.
        String api = MyApplication.baseUrl+"/userProp/getUesrPropCount";
        PostRequest request = new PostRequest<String>(api).params("token", AppPreferences.getString(MyApplication.appContext,"token"));
        request.execute(new UserCardCountCallback(this));
        // The default -1 stands for a missing extra and takes the else branch, which closes the
        // screen.
        int type = getIntent().getIntExtra("type", -1);
        questionLevel = type;
        if (type != -1){

            // "data" must be a JSON object with queId, reId, queType, question and answer; if any
            // key is missing the catch skips the rest, and the timer never starts.
            String data = getIntent().getStringExtra("data");
            try {
                JSONObject jsonObject = new JSONObject(data);
                questionId = jsonObject.getInt("queId");
                recordId = jsonObject.getInt("reId");
                questionType = jsonObject.getInt("queType");
                questionText = jsonObject.getString("question");
                answerArray = jsonObject.getJSONArray("answer");

                selectQuestionTv.setText(questionText);

                // The raw answer array is handed to the adapter as its data.
                answerAdapter.data = answerArray;
                selectAnswerRv.setAdapter(answerAdapter);
                // Set after setAdapter; the listener is an inner class, so it holds a reference to
                // this activity.
                answerAdapter.listener = new AnswerItemClickListener();

                // The clock starts only once the question is on screen.
                countDownTimer.start();

            }catch (JSONException e){
                e.printStackTrace();
            }

        }else{
            // Reached when the intent has no "type" extra.
            ToastUtil.showToast(MyApplication.appContext,"数据异常", 0, 3);
            finish();
        }

    }

    /**
     * A single handler for back, next, change-question and add-time; each card button first checks
     * the cached count, so no request is sent when the count is zero.
     */
    @OnClick({R.id.select_back_iv, R.id.select_next_btn,R.id.select_question_change_tv,R.id.select_qeustion_add_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_back_iv:
                finish();
                break;
            case R.id.select_next_btn:
                // The clock is stopped before the request goes out, so onFinish cannot fire while
                // the answer is being sent.
                if (selectedAnswerId != -1){
                    countDownTimer.cancel();
                    loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_select_question);

                    String api = "";
                    switch (questionLevel){
                        case 1:
                            api = "/selectEasyQuestion/selectNextEasyQuestion";
                            break;
                        case 2:
                            api = "/selectMediumQuestion/selectNextMediumQuestion";
                            break;
                        case 3:
                            api = "/selectHighQuestion/selectNextHighQuestion";
                            break;
                    }
                    String url = MyApplication.baseUrl+api;
                    // The answer is sent along with the question, record and type ids taken from
                    // the current question's fields.
                    PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"))
                            .params("questionId",questionId)
                            .params("answerId",selectedAnswerId)
                            .params("reId",recordId)
                            .params("queType",questionType);

                    request.execute(new QuestionAnswerCallback(this));

                }else{
                    ToastUtil.showToast(MyApplication.appContext,"请选择答案", 0, 2);
                }
                break;
            case R.id.select_question_change_tv:
                // Reads the cached count that useProp and the startup request keep up to date.
                if(AppPreferences.getInt(MyApplication.appContext,"changeCard")>0){

                    useProp(2);
                }else{
                    ToastUtil.showToast(MyApplication.appContext,"没有换题卡", 0, 2);

                }
                break;
            case R.id.select_qeustion_add_time_tv:
                if(AppPreferences.getInt(MyApplication.appContext,"timeCard")>0){
                    useProp(3);
                }else{
                    ToastUtil.showToast(MyApplication.appContext,"没有加时卡", 0, 2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from reaching views after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Given to the adapter as its option-select listener; the activity field gives it access to
     * the screen's state.
     */
    public class AnswerItemClickListener implements OptionAdapter.OptionSelectListener {
        public SelectQuestionActivity activity = SelectQuestionActivity.this;
    }

    /**
     * Counts down in one-second steps, updates remainingSeconds and the clock image, and on finish
     * hands control to checkReviveCard.
     */
    public class AnswerCountDownTimer extends CountDownTimer {
        @Override
        public void onTick(long l) {
            Log.e("onTick: ", l / 1000 + "");
            // The cast applies to l before the division, which gives the same whole seconds here,
            // for example 24800 ms gives 24.
            remainingSeconds = (int) l/1000;
            // The add-time button appears only at 25 seconds or less, which also keeps an extended
            // timer at most 31 seconds long.
            if (remainingSeconds <=25){
                selectQeustionAddTimeTv.setVisibility(View.VISIBLE);
            }else{
                selectQeustionAddTimeTv.setVisibility(View.GONE);

            }
            // Each second from 0 to 30 has its own drawable; a value above 30 leaves the previous
            // image in place.
            switch (remainingSeconds) {
                case 0:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_0);
                    break;
                case 1:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_1);
                    break;
                case 10:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_10);
                    break;
                case 11:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_11);
                    break;
                case 12:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_12);
                    break;
                case 13:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_13);
                    break;
                case 14:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_14);
                    break;
                case 15:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_15);
                    break;
                case 16:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_16);
                    break;
                case 17:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_17);
                    break;
                case 18:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_18);
                    break;
                case 19:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_19);
                    break;
                case 2:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_2);
                    break;
                case 20:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_20);
                    break;
                case 21:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_21);
                    break;
                case 22:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_22);
                    break;
                case 23:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_23);
                    break;
                case 24:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_24);
                    break;
                case 25:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_25);
                    break;
                case 26:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_26);
                    break;
                case 27:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_27);
                    break;
                case 28:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_28);
                    break;
                case 29:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_29);
                    break;
                case 3:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_3);
                    break;
                case 30:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_30);
                    break;
                case 4:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_4);
                    break;
                case 5:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_5);
                    break;
                case 6:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_6);
                    break;
                case 7:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_7);
                    break;
                case 8:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_8);
                    break;
                case 9:
                    selectTimeCountIv.setImageResource(R.drawable.time_count_9);
                    break;
            }
        }

        /**
         * Runs when the time is up without an answer having been submitted, since submitting
         * cancels the timer first.
         */
        @Override
        public void onFinish() {
            Log.e("onFinish: ", "倒计时结束");
            countDownTimer.cancel();
            // Either offers a revive card or falls through to the start popup.
            checkReviveCard(SelectQuestionActivity.this);
        }

        public AnswerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    /**
     * Offers a new start after time runs out: confirm starts again (after a reward video for a
     * grade below 100), while cancel reports the timeout and leaves.
     */
    public final void showStartPopup(){
        // Dismisses any earlier popup so only one is open at a time.
        if (choicePopup != null){
            choicePopup.dismiss();
        }
        choicePopup = new ConfirmPopup(SelectQuestionActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choicePopup.dismiss();

                // A grade of 100 or more starts a new session directly; a lower grade must first
                // load a Pangle reward video, and its listener decides what follows.
                if (AppPreferences.getInt(MyApplication.appContext,"grade") >=100) {
                    String api = "";
                    switch (questionLevel){
                        case 1:
                            api = "/selectEasyQuestion/startSelectEasyQuestion";
                            break;
                        case 2:
                            api = "/selectMediumQuestion/startSelectMediumQuestion";
                            break;
                        case 3:
                            api = "/selectHighQuestion/startSelectHighQuestion";
                            break;
                    }
                    String url = MyApplication.baseUrl+api;
                    PostRequest request = new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext,"token"));
                    request.execute(new SelectQuestionReloadCallback(SelectQuestionActivity.this));
                } else {
                    // Uses the slot and native loader created in onCreate.
                    adNative.loadRewardVideoAd(adSlot, new SelectQuestionTtAdListener(SelectQuestionActivity.this,"激励视频"));
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timeout is reported before finish, using the recordId still held by the
                // activity.
                choicePopup.dismiss();
                submitTimeOut(SelectQuestionActivity.this);
                SelectQuestionActivity.this.finish();
            }
        });
        // As in checkReviveCard, the popup is anchored on a fresh, detached inflation of the
        // screen layout.
        View rootView = View.inflate(SelectQuestionActivity.this, R.layout.activity_select_question, null);

        LayoutInflater.from(SelectQuestionActivity.this).inflate(R.layout.activity_select_question, null);
        choicePopup.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
    }
}
