/*
 * Shows five reward tasks, each with a progress bar, a count label and a button, and lets a
 * logged-in user either claim a finished task or start a quiz. On start, and on a user-data event
 * of type -1, loadTaskStatus sends five token-only POST status requests whose callbacks are built
 * with this fragment; when logged out it resets every row locally instead. A button click reads
 * that row's itemNDone flag: true shows a loading dialog and sends a claim request, and false
 * opens the invite screen for row 1 or a confirm popup for rows 2 to 5. Accepting the popup sends
 * a start request. The flags and popups are public fields, and this class only reads the flags and
 * never writes them.
 */
package com.lorrinor.ledati.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.home.popup.HtmlPopup;
import app.event.UserDataChangedEvent;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.task.callback.ClaimInviteTaskCallback;
import app.task.callback.ClaimJudgmentTaskCallback;
import app.task.callback.ClaimEasyTaskCallback;
import app.task.callback.ClaimMediumTaskCallback;
import app.task.callback.ClaimHighTaskCallback;
import app.task.callback.InviteTaskStatusCallback;
import app.task.callback.JudgmentTaskStatusCallback;
import app.task.callback.EasyTaskStatusCallback;
import app.task.callback.MediumTaskStatusCallback;
import app.task.callback.HighTaskStatusCallback;
import app.task.callback.JudgmentCallback;
import app.task.callback.SelectQuestionCallback;

import com.gyf.immersionbar.ImmersionBar;
import common.util.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.user.activity.InviteCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends Fragment {
    /**
     * ButterKnife fills these view fields when onCreateView calls ButterKnife.bind. They hold null
     * before that, so nothing that touches them, such as loadTaskStatus, may run earlier.
     */
    @BindView(R.id.task_fragment_earn_fraction_iv)
    public ImageView taskFragmentEarnFractionIv;
    @BindView(R.id.task_fragment_item1_probar)
    public ProgressBar taskFragmentItem1Probar;
    @BindView(R.id.task_fragment_item1_count_tv)
    public TextView taskFragmentItem1CountTv;
    @BindView(R.id.task_fragment_item1_iv)
    public ImageView taskFragmentItem1Iv;
    @BindView(R.id.task_fragment_item1_btn)
    public Button taskFragmentItem1Btn;
    @BindView(R.id.task_fragment_item2_probar)
    public ProgressBar taskFragmentItem2Probar;
    @BindView(R.id.task_fragment_item2_count_tv)
    public TextView taskFragmentItem2CountTv;
    @BindView(R.id.task_fragment_item2_iv)
    public ImageView taskFragmentItem2Iv;
    @BindView(R.id.task_fragment_item2_btn)
    public Button taskFragmentItem2Btn;
    @BindView(R.id.task_fragment_item3_probar)
    public ProgressBar taskFragmentItem3Probar;
    @BindView(R.id.task_fragment_item3_count_tv)
    public TextView taskFragmentItem3CountTv;
    @BindView(R.id.task_fragment_item3_iv)
    public ImageView taskFragmentItem3Iv;
    @BindView(R.id.task_fragment_item3_btn)
    public Button taskFragmentItem3Btn;

    /**
     * Rows 4 and 5 declare their bars, labels and images first and both buttons after. The binding
     * class follows the same order.
     */
    @BindView(R.id.task_fragment_item4_probar)
    public ProgressBar taskFragmentItem4Probar;
    @BindView(R.id.task_fragment_item4_count_tv)
    public TextView taskFragmentItem4CountTv;
    @BindView(R.id.task_fragment_item4_iv)
    public ImageView taskFragmentItem4Iv;
    @BindView(R.id.task_fragment_item5_probar)
    public ProgressBar taskFragmentItem5Probar;
    @BindView(R.id.task_fragment_item5_count_tv)
    public TextView taskFragmentItem5CountTv;
    @BindView(R.id.task_fragment_item5_iv)
    public ImageView taskFragmentItem5Iv;
    @BindView(R.id.task_fragment_item4_btn)
    public Button taskFragmentItem4Btn;
    @BindView(R.id.task_fragment_item5_btn)
    public Button taskFragmentItem5Btn;


    public static TaskFragment instance = null;

    /**
     * The popups are held in fields so the confirm listener and the callbacks given this fragment
     * can reach them. Each call that shows one overwrites its field.
     */
    public LoginPopup tipPopup = null;
    /**
     * Assigned just before each claim or start request is sent. Nothing in this class dismisses
     * it.
     */
    public LayoutPopup loadingDialog = null;
    public HtmlPopup confirmDialog = null;
    /**
     * Per-row flags read by onViewClicked: true makes the button claim the reward, false starts
     * the task. They begin false, and the logged-out reset in loadTaskStatus leaves them
     * unchanged.
     */
    public boolean item1Done = false;
    public boolean item2Done = false;
    public boolean item3Done = false;
    public boolean item4Done = false;
    public boolean item5Done = false;

    /**
     * Runs on the main thread. Only a type of -1 reloads all task states; any other value is
     * ignored. It receives events only between register in onCreateView and unregister in
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initReData(UserDataChangedEvent event) {
        if (event.type == -1) {
            loadTaskStatus();
        }
    }

    @OnClick({R.id.task_fragment_earn_fraction_iv, R.id.task_fragment_item4_btn,
            R.id.task_fragment_item5_btn, R.id.task_fragment_item1_btn,
            R.id.task_fragment_item2_btn, R.id.task_fragment_item3_btn})
    public void onViewClicked(View view) {
        // Stays null unless a branch needs a new screen, so the single startActivity at the end
        // covers both navigating cases.
        Intent intent = null;
        switch (view.getId()) {
            // 查看怎样赚积分
            case R.id.task_fragment_earn_fraction_iv:
                intent = new Intent(getActivity(), EarnFractionActivity.class);
                break;
            // 领取任务积分
            case R.id.task_fragment_item1_btn:
                // Login is checked on every click instead of being cached, so a logout elsewhere
                // takes effect at once. Rows 2 to 5 repeat this shape and differ only in flag,
                // claim method and question type.
                if (AppPreferences.isLogin()) {
                    if (item1Done) {
                        // The claim request is asynchronous, so the dialog is shown first and this
                        // method returns straight after sending.
                        loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);

                        receiveInviteTaskGradeGet();

                    } else {
                        // Unfinished row 1 has no quiz and opens the invite-code screen instead;
                        // it is the only button branch that sets intent.
                        intent = new Intent(getActivity(), InviteCodeActivity.class);
                    }
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.task_fragment_item2_btn:
                if (AppPreferences.isLogin()) {
                    if (item2Done) {
                        loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);

                        receivePdTaskGradeGet();

                    } else {
                        // Question types 0 to 3 map rows 2 to 5 onto the popup's cases. For
                        // example, row 4 passes 2, which later selects startMediumPath.
                        showStartAnswerDialog(0);
                    }
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.task_fragment_item3_btn:
                if (AppPreferences.isLogin()) {
                    if (item3Done) {
                        loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);

                        receiveTaskEasyGradeGet();

                    } else {
                        showStartAnswerDialog(1);
                    }
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.task_fragment_item4_btn:
                if (AppPreferences.isLogin()) {
                    if (item4Done) {
                        loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);

                        receiveTaskMediumGradeGet();

                    } else {
                        showStartAnswerDialog(2);
                    }
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.task_fragment_item5_btn:
                if (AppPreferences.isLogin()) {
                    if (item5Done) {
                        loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);

                        receiveTaskHighGradeGet();

                    } else {
                        showStartAnswerDialog(3);
                    }
                } else {
                    showLoginPopup();
                }
                break;

            default:
                break;
        }
        // 只有需要跳转页面时才启动Activity
        if (intent != null) {
            startActivity(intent);
        }
    }

    // 加载任务数据
    public final void loadTaskStatus() {
        // All five status requests are sent at once and run independently, so their replies can
        // arrive in any order.
        if (AppPreferences.isLogin()) {
            taskInviteUserCompleteGet();
            pdQuestionTaskGet();
            selectEasyTaskGet();
            selectMediumTaskGet();
            selectHighTaskGet();
        } else {
            // Logged out: every row is reset without a request. Each label shows the task's target
            // as its denominator, so row 3 reads 0/200 and row 1 reads 0/5, while every bar goes
            // to 0 whatever its maximum.
            taskFragmentItem1Probar.setProgress(0);
            taskFragmentItem2Probar.setProgress(0);
            taskFragmentItem3Probar.setProgress(0);
            taskFragmentItem4Probar.setProgress(0);
            taskFragmentItem5Probar.setProgress(0);

            taskFragmentItem1CountTv.setText("0/5");
            taskFragmentItem2CountTv.setText("0/10");
            taskFragmentItem3CountTv.setText("0/200");
            taskFragmentItem4CountTv.setText("0/100");
            taskFragmentItem5CountTv.setText("0/50");

            // Only the button text is reset here; the itemNDone flags are not touched.
            taskFragmentItem1Btn.setText("未完成");
            taskFragmentItem2Btn.setText("未完成");
            taskFragmentItem3Btn.setText("未完成");
            taskFragmentItem4Btn.setText("未完成");
            taskFragmentItem5Btn.setText("未完成");
        }
    }

    // 获取邀请新用户的任务状态
    private void taskInviteUserCompleteGet() {
        // The token is read from preferences at call time, so a token saved after login is used on
        // the next load. The callback is constructed with this fragment.
        String url = MyApplication.baseUrl + MyApplication.taskInviteUserCompletePath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new InviteTaskStatusCallback(this));
    }

    // 获取判断题答题任务状态
    private void pdQuestionTaskGet() {
        // Same shape as the invite status request; only the path and the callback type differ.
        String url = MyApplication.baseUrl + MyApplication.pdQuestionTaskPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new JudgmentTaskStatusCallback(this));
    }

    // 获取初级选择题答题任务状态
    private void selectEasyTaskGet() {
        String url = MyApplication.baseUrl + MyApplication.selectEasyTaskPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new EasyTaskStatusCallback(this));
    }

    // 获取中级选择题答题任务状态
    private void selectMediumTaskGet() {
        String url = MyApplication.baseUrl + MyApplication.selectMediumTaskPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new MediumTaskStatusCallback(this));
    }

    // 获取高级选择题答题任务状态
    private void selectHighTaskGet() {
        String url = MyApplication.baseUrl + MyApplication.selectHighTaskPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new HighTaskStatusCallback(this));
    }

    // 请求判断题答题开始接口
    private void startPdQuestionGet() {
        // Type 0 starts through its own JudgmentCallback, while types 1 to 3 share
        // SelectQuestionCallback, which is built inside the confirm listener.
        String url = MyApplication.baseUrl + MyApplication.startPdQuestionPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new JudgmentCallback(this));
    }

    // 领取邀请新人任务获得的奖励
    private void receiveInviteTaskGradeGet() {
        // Each claim uses a path separate from its status path. The reply goes to the matching
        // claim callback.
        String url = MyApplication.baseUrl + MyApplication.receiveInviteTaskGradePath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ClaimInviteTaskCallback(this));
    }

    // 领取判断题答题获得的奖励
    private void receivePdTaskGradeGet() {
        // Claim requests mirror the status requests: they post only the token, and each has a
        // claim callback built with this fragment.
        String url = MyApplication.baseUrl + MyApplication.receivePdTaskGradPath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ClaimJudgmentTaskCallback(this));
    }

    // 领取初级选择题答题获得的奖励
    private void receiveTaskEasyGradeGet() {
        String url = MyApplication.baseUrl + MyApplication.receiveSelectEasyTaskGradePath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ClaimEasyTaskCallback(this));
    }

    // 领取中级选择题答题获得的奖励
    private void receiveTaskMediumGradeGet() {
        String url = MyApplication.baseUrl + MyApplication.receiveSelectMediumTaskGradePath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ClaimMediumTaskCallback(this));
    }

    // 领取高级选择题答题获得的奖励
    private void receiveTaskHighGradeGet() {
        // Last of the five claim requests; onViewClicked calls it only when item5Done is true.
        String url = MyApplication.baseUrl + MyApplication.receiveSelectHighTaskGradePath;
        new PostRequest<>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ClaimHighTaskCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_product_detail, container, false);
        // Dark status-bar icons are applied each time the view is created.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Binding must come before any view access. onStart runs after onCreateView, so
        // loadTaskStatus sees bound fields.
        ButterKnife.bind(this, convertView);
        // The register here pairs with the unregister in onDestroyView. EventBus rejects
        // registering the same subscriber twice, so the pairing must stay symmetric.
        EventBus.getDefault().register(this);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering at view destruction stops events from reaching loadTaskStatus while no new
        // view has been created.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs whenever the fragment starts, so returning from the invite or earn-points screen
        // reloads every row's progress.
        loadTaskStatus();
    }

    // 构建登录框
    public final void showLoginPopup() {
        // A new LoginPopup is built on each call. The freshly inflated view serves only as the
        // anchor for showAtLocation, which centres the popup with no offset.
        tipPopup = new LoginPopup(getActivity());
        View viewLogin = LayoutInflater.from(getActivity()).inflate(R.layout.activity_product_detail, null);

        tipPopup.showAtLocation(viewLogin, Gravity.CENTER, 0, 0);
    }

    // 构建答题开始Dialog，接收一个参数questionType作为题型类型
    // 0判断题
    // 1选择初级题
    // 2选择中级题
    // 3选择高级题
    public final void showStartAnswerDialog(final int questionType) {
        // Starts empty. An unknown type shows the toast but leaves it empty, and the popup is
        // still shown.
        String htmlStrMessage = "";
        switch (questionType) {
            case 0:
                // Each message is HTML with a coloured points figure. Only the task name differs
                // between the four cases.
                htmlStrMessage = "判断题答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 1:
                htmlStrMessage = "选择题(初级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 2:
                htmlStrMessage = "选择题(中级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 3:
                htmlStrMessage = "选择题(高级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            default:
                Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                break;
        }

        String htmlStrTitle = "答题";
        // questionType is final, so the anonymous listener can capture it and choose the start
        // request when the user accepts.
        confirmDialog = new HtmlPopup(getActivity(), htmlStrTitle, htmlStrMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm popup closes first, and then a loading dialog covers the wait for
                // the start request.
                confirmDialog.dismiss();
                // path stays empty for type 0, which has already sent its own request, and for
                // unknown types, so the shared request below is skipped in both cases.
                String path = "";
                loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.activity_product_detail);
                switch (questionType) {
                    case 0:
                        startPdQuestionGet();
                        break;
                    case 1:
                        path = MyApplication.startSelectEasyPath;
                        break;
                    case 2:
                        path = MyApplication.startMediumPath;
                        break;
                    case 3:
                        path = MyApplication.startHighPath;
                        break;
                    default:
                        Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                        break;
                }
                // A non-empty path means type 1 to 3. For example, type 2 posts to baseUrl plus
                // startMediumPath with a SelectQuestionCallback given type 2.
                if (path != "") {
                    String url = MyApplication.baseUrl + path;
                    new PostRequest<>(url)
                            .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                            .execute(new SelectQuestionCallback(TaskFragment.this, questionType));
                }
            }
        });

        // Inflated only to serve as the anchor for showAtLocation, the same way showLoginPopup
        // does.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_product_detail, null);

        confirmDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
