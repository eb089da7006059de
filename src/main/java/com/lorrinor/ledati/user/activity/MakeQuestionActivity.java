/*
 * Lets a signed-in user write a question and submit it either as a true/false item or as a
 * multiple-choice item. The two mode buttons in onViewClicked set questionType and swap which
 * answer layout is visible, and the radio group listener records the true/false answer in
 * selectedAnswerIndex. The commit button runs commitQuestion, which reads these fields, checks the
 * text with AppPreferences.isValidText, shows a loading popup and posts an OkGo request. That
 * request carries the token stored in preferences under the key token, and its callback is handed
 * this activity.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;
import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.user.callback.SelectQuestionSubmitCallback;
import app.user.callback.JudgmentQuestionSubmitCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现提交题目的功能，请求的通道分为两种：
 * <p>
 * <p>
 * 1、题目为判断题
 * 通道：/userMakePd/createPdQuestion
 * 传值：token - 用户登录的token,question - 创建的题目,answer - 选择的题目的正确答案
 * <p>
 * <p>
 * 2、题目为选择题
 * 通道：/makeselQuestion/createSeleQuestion
 * <p>
 * 传值：token - 用户登录的token,question - 创建的题目,answer - 题目的答案，顺序为：正确答案，错误答案1，错误答案2，错误答案3
 */
public class MakeQuestionActivity extends AppCompatActivity {

    /*****************控件*******************/
    @BindView(R.id.day_data_back_iv)
    public ImageView dayDataBackIv;
    //创建题目输入框
    @BindView(R.id.make_question_et)
    public EditText makeQuestionEt;
    //按钮：创建判断、选择题
    @BindView(R.id.select_panduan_btn)
    public Button selectPanduanBtn;
    /**
     * Together with selectPanduanBtn this acts as a two-way toggle; only the background images and
     * layout visibility set in onViewClicked show which mode is active.
     */
    @BindView(R.id.select_xuanze_btn)
    public Button selectXuanzeBtn;
    //选择题各个答案输入框
    @BindView(R.id.xuanze_right_answer_et)
    public EditText xuanzeRightAnswerEt;
    @BindView(R.id.xuanze_error_answer_et1)
    public EditText xuanzeErrorAnswerEt1;
    @BindView(R.id.xuanze_error_answer_et2)
    public EditText xuanzeErrorAnswerEt2;
    @BindView(R.id.xuanze_error_answer_et3)
    public EditText xuanzeErrorAnswerEt3;
    //选择题布局
    @BindView(R.id.xuanze_answer_ll)
    public LinearLayout xuanzeAnswerLl;
    /**
     * Its checked-change listener is attached in onCreate rather than by annotation, and that
     * listener is the only code in this class that writes selectedAnswerIndex.
     */
    @BindView(R.id.make_panduan_question_rg)
    public RadioGroup makePanduanQuestionRg;

    @BindView(R.id.panduan_answer_ll)
    public LinearLayout panduanAnswerLl;
    /**
     * Checking this button stores 1 in selectedAnswerIndex, while panduanQuestionError stores 0.
     */
    @BindView(R.id.panduan_question_right)
    public RadioButton panduanQuestionRight;
    @BindView(R.id.panduan_question_error)
    public RadioButton panduanQuestionError;
    @BindView(R.id.question_commit_btn)
    public Button questionCommitBtn;

    /**********************数据**********************/
    //加载
    public LayoutPopup loadingDialog;
    //提交题目的类型：0 - 判断题，1 - 选择题
    public int questionType = 0;
    //用户提供的判断题答案
    public int selectedAnswerIndex = -1;
    //选择题所有答案
    public List<String> answerList = new ArrayList<>();

    /**
     * Because questionType starts at 0, a commit made before either mode button is pressed is
     * handled as a true/false question.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up every annotated
        // view inside it and throws if one is missing.
        setContentView(R.layout.activity_make_question);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);

        // This must follow bind, since makePanduanQuestionRg is null until then; the listener is
        // an inner class so it can write selectedAnswerIndex on this activity.
        makePanduanQuestionRg.setOnCheckedChangeListener(new JudgmentAnswerCheckListener());

    }

    @OnClick({R.id.day_data_back_iv, R.id.select_panduan_btn, R.id.select_xuanze_btn, R.id.question_commit_btn})
    public void onViewClicked(View view) {
        // Each case matches one of the four click listeners set up by the binding class; any other
        // ID falls through without effect.
        switch (view.getId()) {
            case R.id.day_data_back_iv:
                finish();
                break;
            case R.id.select_panduan_btn:
                //选择判断题
                selectPanduanBtn.setBackgroundResource(R.mipmap.make_panduan_selected);
                selectXuanzeBtn.setBackgroundResource(R.mipmap.make_xuanze_normal);
                // Switching mode changes only visibility and questionType; the text fields,
                // answerList and selectedAnswerIndex keep their values, so switching back shows
                // the earlier input again.
                panduanAnswerLl.setVisibility(View.VISIBLE);
                xuanzeAnswerLl.setVisibility(View.GONE);
                //设置题目类型为判断题
                questionType = 0;
                break;
            case R.id.select_xuanze_btn:
                //选择选择题
                selectPanduanBtn.setBackgroundResource(R.mipmap.make_panduan_normal);
                selectXuanzeBtn.setBackgroundResource(R.mipmap.make_xuanze_selected);
                panduanAnswerLl.setVisibility(View.GONE);
                xuanzeAnswerLl.setVisibility(View.VISIBLE);
                //设置题目类型为选择题
                questionType = 1;
                break;
            case R.id.question_commit_btn:
                //提交按钮
                commitQuestion();
                break;
        }
    }

    /**
     * 提交问题
     */
    private void commitQuestion() {
        //获取题目
        String question = makeQuestionEt.getText().toString().trim();
        // The question is trimmed first, so input made only of whitespace counts as empty and ends
        // in the final else.
        if (question.length() > 0) {
            // True/false mode needs selectedAnswerIndex to have been set by the radio listener;
            // its 0 or 1 is posted as answer to createPdQuestionPath together with token and
            // question.
            if (AppPreferences.isValidText(question)) {
                //判断题
                if (questionType == 0) {
                    //选择了正确的答案
                    if (selectedAnswerIndex != -1) {
                        //显示加载dialog
                        loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_make_question);
                        //提交数据
                        PostRequest<String> requestPdQuestion = new PostRequest<String>(MyApplication.baseUrl + MyApplication.createPdQuestionPath)
                                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))//token
                                .params("question", question)//问题
                                .params("answer", selectedAnswerIndex);//正确答案
                        //回调
                        requestPdQuestion.execute(new JudgmentQuestionSubmitCallback(this));
                    } else {
                        // Reached while selectedAnswerIndex is still -1, meaning no radio button
                        // has been checked since the activity was created; nothing is sent and no
                        // loading popup appears.
                        Toast.makeText(MyApplication.appContext, "请选择题目正确答案", Toast.LENGTH_SHORT).show();
                    }

                    //选择题
                } else if (questionType == 1) {

                    //答案
                    String rightAnswer = xuanzeRightAnswerEt.getText().toString().trim();
                    // Unlike the right answer, the three wrong answers are not trimmed, so their
                    // length checks count leading and trailing spaces.
                    String errorAnswer1 = xuanzeErrorAnswerEt1.getText().toString();
                    String errorAnswer2 = xuanzeErrorAnswerEt2.getText().toString();
                    String errorAnswer3 = xuanzeErrorAnswerEt3.getText().toString();


                    //检验输入的文本合法性
                    if (rightAnswer.length() > 0) {
                        // An empty or invalid right answer stops the whole submission, whereas an
                        // invalid wrong answer below is only skipped.
                        if (AppPreferences.isValidText(rightAnswer)) {
                            //清空上次提交的答案
                            answerList.clear();
                            // The right answer always sits at index 0, and the wrong answers that
                            // pass follow in field order.
                            answerList.add(rightAnswer);
                            // A failing wrong answer shows a toast and is left out without
                            // stopping the submission, so later entries move up: with wrong answer
                            // 1 empty and answer 2 filled, answer 2 becomes index 1.
                            if (errorAnswer1.length() > 0 && AppPreferences.isValidText(errorAnswer1)) {
                                answerList.add(errorAnswer1);
                            } else {
                                Toast.makeText(MyApplication.appContext, "答案不能包含特殊字符", Toast.LENGTH_SHORT).show();
                            }
                            if (errorAnswer2.length() > 0 && AppPreferences.isValidText(errorAnswer2)) {
                                answerList.add(errorAnswer2);
                            } else {
                                Toast.makeText(MyApplication.appContext, "答案不能包含特殊字符", Toast.LENGTH_SHORT).show();
                            }
                            if (errorAnswer3.length() > 0 && AppPreferences.isValidText(errorAnswer3)) {
                                answerList.add(errorAnswer3);
                            } else {
                                Toast.makeText(MyApplication.appContext, "答案不能包含特殊字符", Toast.LENGTH_SHORT).show();
                            }
                            // For example, right answer A with only wrong answer 1 filled as B
                            // gives two toasts and the list [A, B] of size 2, which is sent; with
                            // all three wrong answers empty the list is [A] and the submission
                            // stops here. A list that passes goes to createSeleQuestionPath, with
                            // token and question as form parameters and the answers added to the
                            // URL as repeated answer values.
                            if (answerList.size() < 2) {
                                ToastUtil.showToast(MyApplication.appContext, "最少输入2个答案", 0, 2);
                                // Returning before showLoadingDialog means no popup is opened when
                                // too few answers were given.
                                return;
                            }
                            //显示加载dialog
                            loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_make_question);
                            //提交数据
                            PostRequest<String> requestSeleQuestion = new PostRequest<String>(MyApplication.baseUrl + MyApplication.createSeleQuestionPath)
                                    .params("token", AppPreferences.getString(MyApplication.appContext, "token"))//token
                                    .params("question", question)//问题
                                    .addUrlParams("answer", answerList);//答案
                            //回调
                            requestSeleQuestion.execute(new SelectQuestionSubmitCallback(this));
                        } else {
                            // Only a right answer that fails isValidText reaches here, and nothing
                            // has been added to answerList on this path.
                            Toast.makeText(MyApplication.appContext, "答案不能包含特殊字符", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyApplication.appContext, "请输入正确答案", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A question that fails isValidText stops here, before the type is looked at.
                Toast.makeText(MyApplication.appContext, "不能包含特殊字符", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MyApplication.appContext, "请正确输入题目", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 判断题输入正确答案监听
     */
    public class JudgmentAnswerCheckListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is {@link View#NO_ID}.
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // View.NO_ID from a cleared selection, or any other ID, matches no case, so
            // selectedAnswerIndex keeps its previous value.
            switch (checkedId) {
                case R.id.panduan_question_error:
                    selectedAnswerIndex = 0;
                    break;
                case R.id.panduan_question_right:
                    selectedAnswerIndex = 1;
                    break;
            }
        }
    }
}
