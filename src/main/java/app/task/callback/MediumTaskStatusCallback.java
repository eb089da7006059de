/*
 * Turns the server's status reply for the row-4 task into the row-4 widgets of TaskFragment and
 * its item4Done flag. errcode "200" shows the task done and claimed, "300" shows full progress
 * with a claim prompt, and "302" shows partial progress out of 100 taken from errmsg. Any other
 * code leaves the row as it was.
 */
package app.task.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class MediumTaskStatusCallback extends HttpCallback {
    public final TaskFragment fragment;

    public MediumTaskStatusCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            // Codes are compared with equals, and an unknown code leaves every row-4 widget
            // unchanged.
            switch (errcode) {
                case "200":
                    this.fragment.item4Done = false;
                    this.fragment.taskFragmentItem4Btn.setText("已完成");
                    this.fragment.taskFragmentItem4Probar.setProgress(100);
                    this.fragment.taskFragmentItem4CountTv.setText("100/100");
                    this.fragment.taskFragmentItem4Btn.setBackgroundResource(R.drawable.divide_line);
                    break;
                case "300":
                    // Only this case sets item4Done to true, marking the reward as claimable; the
                    // other two cases clear it.
                    this.fragment.item4Done = true;
                    this.fragment.taskFragmentItem4Btn.setText("领取积分");
                    this.fragment.taskFragmentItem4Probar.setProgress(100);
                    this.fragment.taskFragmentItem4CountTv.setText("100/100");
                    // The button text changes here, but its background stays as it was.
                    break;
                case "302":
                    this.fragment.item4Done = false;

                    // errmsg holds the current count; getInt throws JSONException if it is not a
                    // number or a numeric string.
                    int progress = jsonObject.getInt("errmsg");
                    this.fragment.taskFragmentItem4Btn.setText("未完成");
                    // With a target of 100 the percentage equals the count, for example 37 done
                    // gives 37; the 100.0 divisor keeps the division in floating point.
                    this.fragment.taskFragmentItem4Probar.setProgress((int) (100 * (progress / 100.0)));
                    this.fragment.taskFragmentItem4CountTv.setText(
                            progress + "/100"
                    );
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
