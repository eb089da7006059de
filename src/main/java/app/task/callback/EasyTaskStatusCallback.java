/*
 * Turns the server's status reply for the row-3 task into the row-3 widgets of TaskFragment and
 * its item3Done flag. errcode "200" shows the task done and claimed, "300" shows full progress
 * with a claim prompt, and "302" shows partial progress out of 200 taken from errmsg. Any other
 * code leaves the row as it was.
 */
package app.task.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyTaskStatusCallback extends HttpCallback {
    public final TaskFragment fragment;

    public EasyTaskStatusCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            // A switch on a String matches with equals, so the code must be exactly "200", "300"
            // or "302"; an unknown code changes nothing.
            switch (errcode) {
                case "200":
                    this.fragment.item3Done = false;
                    this.fragment.taskFragmentItem3Btn.setText("已完成");
                    this.fragment.taskFragmentItem3Probar.setProgress(100);
                    this.fragment.taskFragmentItem3CountTv.setText("200/200");
                    this.fragment.taskFragmentItem3Btn.setBackgroundResource(R.drawable.divide_line);
                    break;
                case "300":
                    // Only the "300" case sets item3Done to true, which marks the reward as ready
                    // to claim; the other cases clear it.
                    this.fragment.item3Done = true;
                    this.fragment.taskFragmentItem3Btn.setText("领取积分");
                    this.fragment.taskFragmentItem3Probar.setProgress(100);
                    this.fragment.taskFragmentItem3CountTv.setText("200/200");
                    // This case leaves the button's background as it is and changes only its text.
                    break;
                case "302":
                    this.fragment.item3Done = false;

                    // In the "302" case errmsg holds the count done so far; getInt accepts a
                    // number or a numeric string and otherwise throws JSONException.
                    int progress = jsonObject.getInt("errmsg");
                    this.fragment.taskFragmentItem3Btn.setText("未完成");
                    // Dividing by 200.0 keeps the math in floating point, and the cast then
                    // truncates: 50 done gives 25, and 3 done gives 1.5, which shows as 1.
                    this.fragment.taskFragmentItem3Probar.setProgress((int) (100 * (progress / 200.0)));
                    this.fragment.taskFragmentItem3CountTv.setText(
                            progress + "/200"
                    );
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
