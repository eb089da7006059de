/*
 * RecyclerView adapter for a question's answer options. Each JSONArray object becomes a row
 * labelled A to D by position with its "answer" text, and the row at selectedPosition gets the
 * selected background. Clicks are wired only when listener is set, through OptionClickListener,
 * which moves the selection and calls notifyDataSetChanged so every row rebinds.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.ledati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionAdapter extends RecyclerView.Adapter {
    public Context context;            //上下文
    public JSONObject currentItem;     //当前项
    /**
     * Not set by the constructor; it must be assigned before the RecyclerView first asks for the
     * item count, or getItemCount fails on null.
     */
    public JSONArray data;             //数据源
    /**
     * -1 means no option is chosen, so no position matches and every row uses the normal
     * background.
     */
    public int selectedPosition = -1;  //选中位置
    public OptionSelectListener listener;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        try {
            currentItem = data.getJSONObject(position);
            if (selectedPosition == position) {
                optionViewHolder.container.setBackgroundResource(R.mipmap.select_answer_bg);
            } else {
                optionViewHolder.container.setBackgroundResource(R.mipmap.answer_bg);
            }

            // Only positions 0 to 3 get a letter; a fifth option keeps whatever letter its
            // recycled holder or its layout already shows.
            switch (position) {
                case 0:
                    optionViewHolder.letterView.setText("A");
                    break;
                case 1:
                    optionViewHolder.letterView.setText("B");
                    break;
                case 2:
                    optionViewHolder.letterView.setText("C");
                    break;
                case 3:
                    optionViewHolder.letterView.setText("D");
                    break;
            }
            optionViewHolder.answerView.setText(currentItem.getString("answer"));

            // listener only acts as a switch here, but OptionClickListener casts it to
            // SelectQuestionActivity's AnswerItemClickListener, so it must be that type.
            if (listener != null) {
                optionViewHolder.itemView.setOnClickListener(new OptionClickListener(this, position));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.length();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView letterView;
        public TextView answerView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.answer_container);
            this.letterView = itemView.findViewById(R.id.item_answer_letter);
            this.answerView = itemView.findViewById(R.id.item_answer_text);
        }
    }

    /**
     * Declares no methods; the adapter only tests it for null.
     */
    public interface OptionSelectListener {
    }
}
