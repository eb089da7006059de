/*
 * Per-row click handler that records the choice on the owning question activity. It reads the
 * option at its position from the activity's answerArray, stores that option's "id" as
 * selectedAnswerId, then moves the adapter's selection to this position and rebinds all rows.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.lorrinor.ledati.home.activity.SelectQuestionActivity.AnswerItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionClickListener implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final int position;

    public OptionClickListener(OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnswerItemClickListener listener = (AnswerItemClickListener) adapter.listener;
        try {
            // 记录选中答案的id并刷新选项
            JSONObject jsonObject = listener.activity.answerArray.getJSONObject(position);
            listener.activity.selectedAnswerId = jsonObject.getInt("id");
            listener.activity.answerAdapter.selectedPosition = position;
            listener.activity.answerAdapter.notifyDataSetChanged();
            Log.e("OnClick: ", "选择答案：" + position + "---" + listener.activity.selectedAnswerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
