/*
 * Turns the server's status reply for the row-5 task into the row-5 widgets of TaskFragment and
 * its item5Done flag. errcode "200" shows the task done and claimed, "300" shows full progress
 * with a claim prompt, and "302" shows partial progress out of 50 taken from errmsg. Any other
 * code leaves the row as it was.
 */
package app.task.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class HighTaskStatusCallback extends HttpCallback {
    public final TaskFragment fragment;

    public HighTaskStatusCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            // Codes are matched as exact strings, and a code with no case here makes no change to
            // the row.
            switch (errcode) {
                case "200":
                    this.fragment.item5Done = false;
                    this.fragment.taskFragmentItem5Btn.setText("已完成");
                    this.fragment.taskFragmentItem5Probar.setProgress(100);
                    this.fragment.taskFragmentItem5CountTv.setText("50/50");
                    this.fragment.taskFragmentItem5Btn.setBackgroundResource(R.drawable.divide_line);
                    break;
                case "300":
                    // item5Done is set to true only here, where the reward is ready to claim;
                    // "200" and "302" both clear it.
                    this.fragment.item5Done = true;
                    this.fragment.taskFragmentItem5Btn.setText("领取积分");
                    this.fragment.taskFragmentItem5Probar.setProgress(100);
                    this.fragment.taskFragmentItem5CountTv.setText("50/50");
                    // The "300" case changes only the button text and keeps the button's current
                    // background.
                    break;
                case "302":
                    this.fragment.item5Done = false;

                    // errmsg holds the current count as a number or a numeric string; anything
                    // else throws JSONException and the row stays as it was.
                    int progress = jsonObject.getInt("errmsg");
                    this.fragment.taskFragmentItem5Btn.setText("未完成");
                    // Dividing by 50.0 avoids integer division, and the cast truncates the result:
                    // 20 done gives 40, and 7 done gives 14.
                    this.fragment.taskFragmentItem5Probar.setProgress((int) (100 * (progress / 50.0)));
                    this.fragment.taskFragmentItem5CountTv.setText(
                            progress + "/50"
                    );
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
