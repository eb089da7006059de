/*
 * Runs one round of true/false questions. The first question comes from the intent's JSON data,
 * and the user answers with one of two buttons. Each answer is posted with reId and the question
 * id, and JudgmentAnswerCallback handles the reply. A QuestionTimer counts each question down,
 * writes the seconds left into remainingSeconds and, when time runs out, reports a timeout through
 * the same callback. Cards for changing the question or adding time are spent through useProp, and
 * static helpers start a new round, normal or after a reward video, and show the time-up popup.
 */
package com.lorrinor.ledati.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.callback.JudgmentAnswerCallback;
import app.activity.callback.JudgmentCardCallback;
import app.activity.callback.JudgmentExitListener;
import app.activity.callback.JudgmentNextQuestionCallback;
import app.activity.callback.JudgmentQuestionCallback;
import app.activity.callback.JudgmentReviveClickListener;
import app.activity.callback.JudgmentRewardAdListener;
import app.activity.callback.JudgmentStartCallback;
import app.home.popup.ConfirmPopup;
import app.home.popup.ImagePopup;
import app.http.core.model.HttpResponse;
import app.popup.LayoutPopup;
import app.widget.toast.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.immersionbar.ImmersionBar;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;

import common.util.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fileName : JudgmentActivity
 * 判断题：每轮10题，每题30秒
 */
public class JudgmentActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView judgmentTimeCountTv;
    public TextView judgmentQuestionCountTv;
    public TextView judgmentQuestionTv;
    public Button judgmentAnswerRightBtn;
    public Button judgmentAnswerErrorBtn;
    public TextView judgmentQuestionChangeTv;
    public TextView judgmentQeustionAddTimeTv;

    /**
     * Shown as questionNumber/10; onCreate sets it to 1.
     */
    public int questionNumber;
    /**
     * reId from the start data; it is sent with every answer, timeout and question change in this
     * round.
     */
    public int recordId;
    public int questionId;
    //1对 0错 -1未选
    public int selectedAnswer = -1;
    /**
     * Seconds left as of the last tick; the add-time card builds its new timer from this value.
     */
    public int remainingSeconds;
    public QuestionTimer questionTimer;

    public LayoutPopup loadingDialog;
    public ImagePopup wrongAnswerPopup;
    public ConfirmPopup timeUpPopup;

    //穿山甲广告
    public AdSlot adSlot;
    /**
     * Created in onCreate together with adSlot, which requests a vertical express ad sized 1080 by
     * 1920.
     */
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public boolean downloading;
    //腾讯广告
    public ExpressRewardVideoAD expressRewardAd;

    //答题结束后停止倒计时显示
    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a message with what 330 is handled, and it forces the countdown display to 0;
            // other messages are ignored.
            if (msg.what == 330) {
                judgmentTimeCountTv.setText("0");
            }
        }
    };

    private static String token() {
        return AppPreferences.getString(MyApplication.appContext, "token");
    }

    /**
     * Starts a normal round: it shows the loading dialog and posts the start request, whose reply
     * goes to JudgmentStartCallback.
     */
    public static void startQuestion(JudgmentActivity activity) {
        activity.loadingDialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_judgment_answer);
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.startPdQuestionPath).params("token", token())
                .execute(new JudgmentStartCallback(activity));
    }

    /**
     * Starts a round on the ad path instead, with JudgmentQuestionCallback handling the reply;
     * onRewardVideoClosed comes straight here.
     */
    public static void startAdQuestion(JudgmentActivity activity) {
        activity.loadingDialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_judgment_answer);
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.adPdStartQuePath).params("token", token())
                .execute(new JudgmentQuestionCallback(activity));
    }

    public static void onRewardVideoClosed(JudgmentActivity activity) {
        startAdQuestion(activity);
    }

    /**
     * Each call builds a new reward video ad with JudgmentRewardAdListener, loads it and mutes it.
     */
    public static void loadRewardAd(JudgmentActivity activity) {
        activity.expressRewardAd = new ExpressRewardVideoAD(activity, "YOUR_GDT_REWARD_POS_ID", new JudgmentRewardAdListener(activity, "激励视频："));
        activity.expressRewardAd.loadAD();
        activity.expressRewardAd.setVolumeOn(false);
    }

    /**
     * timeUpPopup is created in onCreate, so this must not run before onCreate; the anchor is a
     * freshly inflated copy of the answer layout.
     */
    public static void showTimeUpPopup(JudgmentActivity activity) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_judgment_answer, null);
        activity.timeUpPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgment_answer);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        judgmentTimeCountTv = findViewById(R.id.judgment_time_count_tv);
        judgmentQuestionCountTv = findViewById(R.id.judgment_question_count_tv);
        judgmentQuestionTv = findViewById(R.id.judgment_question_tv);
        judgmentAnswerRightBtn = findViewById(R.id.judgment_answer_right_btn);
        judgmentAnswerErrorBtn = findViewById(R.id.judgment_answer_error_btn);
        judgmentQuestionChangeTv = findViewById(R.id.judgment_question_change_tv);
        judgmentQeustionAddTimeTv = findViewById(R.id.judgment_qeustion_add_time_tv);
        judgmentAnswerRightBtn.setOnClickListener(this);
        judgmentAnswerErrorBtn.setOnClickListener(this);
        judgmentQuestionChangeTv.setOnClickListener(this);
        judgmentQeustionAddTimeTv.setOnClickListener(this);

        timeUpPopup = new ConfirmPopup(this, new JudgmentReviveClickListener(this), new JudgmentExitListener(this));
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        adSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_CODE_ID") //广告id
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Loads the user's prop counts; useProp reuses the same callback class.
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.userPropCountPath).params("token", token())
                .execute(new JudgmentCardCallback(this));

        // The timer is built before parsing, so onDestroy can cancel it even if the data fails to
        // parse; it starts only once the question is shown. 30200 ms gives a first tick of 30200 /
        // 1000 = 30.
        questionTimer = new QuestionTimer(30200, 1000);
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            questionNumber = 1;
            judgmentQuestionCountTv.setText(questionNumber + "/10");
            recordId = data.getInt("reId");
            questionId = data.getInt("queId");
            judgmentQuestionTv.setText(data.getString("question"));
            questionTimer.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.judgment_answer_right_btn:
            case R.id.judgment_answer_error_btn:
                // Both answer buttons share this branch; the tapped button's id picks the value,
                // and that button gets the checked background.
                selectedAnswer = view.getId() == R.id.judgment_answer_right_btn ? 1 : 0;
                view.setBackgroundResource(R.drawable.border_solid_checked);
                //每题重新计时，回答失败时由回调停止
                questionTimer.cancel();
                // The old timer is cancelled before the new one starts; otherwise both would tick
                // and both could report a timeout.
                questionTimer = new QuestionTimer(30200, 1000);
                questionTimer.start();
                loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_judgment_answer);
                new PostRequest<String>(MyApplication.baseUrl + MyApplication.pdNextQuestionPath).params("token", token())
                        .params("questionId", questionId)
                        .params("answer", selectedAnswer)
                        .params("reId", recordId)
                        .execute(new JudgmentAnswerCallback(this));
                break;
            case R.id.judgment_question_change_tv:
                // Card counts come from preferences, under the key changeCard here and timeCard
                // below; with none left, only a hint toast shows and no request is sent.
                if (AppPreferences.getInt(MyApplication.appContext, "changeCard") > 0) {
                    useProp(2);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "没有换题卡", 0, 2);
                }
                break;
            case R.id.judgment_qeustion_add_time_tv:
                if (AppPreferences.getInt(MyApplication.appContext, "timeCard") > 0) {
                    useProp(3);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "没有加时卡", 0, 2);
                }
                break;
        }
    }

    /**
     * 使用道具
     * @param type 类型：3->加时卡 2->换题卡
     */
    public final void useProp(final int type) {
        // Spends one card of the given type. The anonymous subclass lets JudgmentCardCallback do
        // its usual work first, then acts only on errcode "200".
        new PostRequest<String>(MyApplication.baseUrl + "/userProp/useProp").params("token", token()).params("type", type)
                .execute(new JudgmentCardCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        super.onSuccess(response);
                        try {
                            // Any other code, or a body that fails to parse, ends here and leaves
                            // the timer and question unchanged.
                            if (!new JSONObject(response.body).getString("errcode").equals("200")) {
                                return;
                            }
                        } catch (JSONException e) {
                            return;
                        }
                        if (type == 3) {
                            questionTimer.cancel();
                            // Adds six seconds to the time left: with 12 seconds remaining, the
                            // new timer runs 18000 ms and its first tick shows 18.
                            questionTimer = new QuestionTimer(1000L * (remainingSeconds + 6), 1000);
                            questionTimer.start();
                        } else {
                            // Every type other than 3 takes this branch and requests a different
                            // question for the same reId.
                            loadingDialog = AppPreferences.showLoadingDialog(JudgmentActivity.this, R.layout.activity_judgment_answer);
                            new PostRequest<String>(MyApplication.baseUrl + MyApplication.changePdQuestionPath).params("token", token())
                                    .params("reId", recordId)
                                    .execute(new JudgmentNextQuestionCallback(JudgmentActivity.this));
                        }
                    }
                });
    }

    /**
     * Cancels the timer so its onFinish cannot post a timeout after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        questionTimer.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so each tick writes straight into the activity's remainingSeconds and time
     * label.
     */
    public class QuestionTimer extends CountDownTimer {
        public QuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division rounds down, so 29600 ms left shows 29.
            remainingSeconds = (int) (l / 1000);
            judgmentTimeCountTv.setText(remainingSeconds + "");
        }

        //时间到：服务器结束本轮，回调弹出超时弹窗
        @Override
        public void onFinish() {
            // Reports the timeout with the round's reId; the reply goes to the same callback class
            // as an answer.
            new PostRequest<String>(MyApplication.baseUrl + MyApplication.pdTimeOutPath).params("token", token())
                    .params("reId", recordId)
                    .execute(new JudgmentAnswerCallback(JudgmentActivity.this));
        }
    }
}
