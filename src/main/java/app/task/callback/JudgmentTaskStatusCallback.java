/*
 * Turns the server's status reply for the row-2 task into the row-2 widgets of TaskFragment and
 * its item2Done flag. errcode "200" shows the task done and claimed, "300" shows full progress
 * with a claim prompt, and "302" shows partial progress out of 10 taken from errmsg. Any other
 * code leaves the row as it was.
 */
package app.task.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentTaskStatusCallback extends HttpCallback {
    public final TaskFragment fragment;

    public JudgmentTaskStatusCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            // Exact string matching is used, so only these three codes change the row; any other
            // code does nothing.
            switch (errcode) {
                case "200":
                    this.fragment.item2Done = false;
                    this.fragment.taskFragmentItem2Btn.setText("已完成");
                    this.fragment.taskFragmentItem2Probar.setProgress(100);
                    this.fragment.taskFragmentItem2CountTv.setText("10/10");
                    this.fragment.taskFragmentItem2Btn.setBackgroundResource(R.drawable.divide_line);
                    break;
                case "300":
                    // item2Done becomes true only here, meaning the reward can be claimed; the
                    // "200" and "302" cases clear it.
                    this.fragment.item2Done = true;
                    this.fragment.taskFragmentItem2Btn.setText("领取积分");
                    this.fragment.taskFragmentItem2Probar.setProgress(100);
                    this.fragment.taskFragmentItem2CountTv.setText("10/10");
                    // The "300" case keeps the button's current background and changes only its
                    // text.
                    break;
                case "302":
                    this.fragment.item2Done = false;

                    // errmsg carries the count done so far as a number or a numeric string; other
                    // values throw JSONException.
                    int progress = jsonObject.getInt("errmsg");
                    this.fragment.taskFragmentItem2Btn.setText("未完成");
                    // Dividing by 10.0 keeps the division in floating point, and the cast
                    // truncates: 4 done gives 40, and 0 done gives 0.
                    this.fragment.taskFragmentItem2Probar.setProgress((int) (100 * (progress / 10.0)));
                    this.fragment.taskFragmentItem2CountTv.setText(
                            progress + "/10"
                    );
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
