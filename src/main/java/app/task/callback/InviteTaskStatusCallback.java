/*
 * Turns the server's status reply for the invite task into row 1 of TaskFragment and its item1Done
 * flag. errcode "200" shows 5/5 and a finished button, "300" shows 5/5 with a claim prompt and the
 * claimable background, and "302" shows partial progress out of 5 from errmsg. Other codes leave
 * row 1 as it was.
 */
package app.task.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteTaskStatusCallback extends HttpCallback {
    public final TaskFragment fragment;

    public InviteTaskStatusCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            // Codes are matched with equals; an unlisted code leaves item1Done and every row-1
            // widget as they were.
            switch (errcode) {
                case "200":
                    this.fragment.item1Done = false;
                    this.fragment.taskFragmentItem1Probar.setProgress(100);
                    this.fragment.taskFragmentItem1CountTv.setText("5/5");
                    this.fragment.taskFragmentItem1Btn.setText("已完成");
                    this.fragment.taskFragmentItem1Btn.setBackgroundResource(R.drawable.divide_line);
                    break;
                case "300":
                    // item1Done is set to true only in the "300" case, where the reward is ready
                    // to claim.
                    this.fragment.item1Done = true;
                    this.fragment.taskFragmentItem1Probar.setProgress(100);
                    this.fragment.taskFragmentItem1CountTv.setText("5/5");
                    this.fragment.taskFragmentItem1Btn.setText("领取积分");
                    // The claimable background, the one the row's layout gives.
                    this.fragment.taskFragmentItem1Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                    break;
                case "302":
                    this.fragment.item1Done = false;

                    // errmsg is read as text so that the same string can be parsed for the bar and
                    // shown as-is in the count.
                    String progress = jsonObject.getString("errmsg");
                    // Integer.parseInt throws NumberFormatException on text that is not a number,
                    // and the catch below handles only JSONException. For example, "3" gives 100 ×
                    // 0.6 = 60.
                    this.fragment.taskFragmentItem1Probar.setProgress((int) (100 * (Integer.parseInt(progress) / 5.0)));
                    this.fragment.taskFragmentItem1CountTv.setText(
                        progress + "/5"
                    );
                    // The "302" case sets the text only and keeps whatever background the button
                    // already has.
                    this.fragment.taskFragmentItem1Btn.setText("未完成");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
