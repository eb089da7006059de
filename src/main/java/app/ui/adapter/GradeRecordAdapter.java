/*
 * RecyclerView adapter that renders each object of a points-record JSONArray as one row. The row
 * shows "bodyStr" as its text and "gradeNumber" prefixed with "+ " when "state" is 0, or with "- "
 * otherwise. The item count is the array length, so the array passed in must be non-null, and
 * later changes to it need a notify call before they show.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.ledati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeRecordAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on each bind with the object at the position being bound, so it only ever
     * reflects the most recently bound row.
     */
    public JSONObject currentItem;     //当前项
    public Context context;            //上下文
    public JSONArray data;

    public GradeRecordAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grade_record, parent, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradeViewHolder gradeViewHolder = (GradeViewHolder) holder;
        try {
            currentItem = data.getJSONObject(position);
            gradeViewHolder.bodyView.setText(currentItem.getString("bodyStr"));
            int state = currentItem.getInt("state");
            // Any nonzero state, for example 1 or 2, is shown as a deduction.
            if (state == 0) {
                gradeViewHolder.gradeView.setText("+ " + currentItem.getString("gradeNumber"));
            } else {
                gradeViewHolder.gradeView.setText("- " + currentItem.getString("gradeNumber"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.length();
    }

    public class GradeViewHolder extends RecyclerView.ViewHolder {
        public TextView bodyView;
        public TextView gradeView;

        public GradeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.bodyView = itemView.findViewById(R.id.grade_body);
            this.gradeView = itemView.findViewById(R.id.grade_grade);
        }
    }
}
