/*
 * RecyclerView adapter for money records. Each JSONArray object becomes a row showing its "money"
 * value as "+ <money>元", while every row's type label is fixed text set in code, whatever the data
 * holds. The item count is the array length.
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

public class MoneyRecordAdapter extends RecyclerView.Adapter {
    public Context context;            //上下文
    /**
     * Reassigned on each bind and not read anywhere else in this class.
     */
    public JSONObject currentItem;     //当前项
    public JSONArray data;

    public MoneyRecordAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_record, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoneyViewHolder moneyViewHolder = (MoneyViewHolder) holder;
        try {
            currentItem = data.getJSONObject(position);
            // money is read with getString, so a numeric value such as 12.5 appears as "+ 12.5元"
            // with no extra formatting.
            moneyViewHolder.amountView.setText("+ " + currentItem.getString("money") + "元");
            moneyViewHolder.typeView.setText("支付宝");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.length();
    }

    public class MoneyViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView amountView;

        public MoneyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.typeView = itemView.findViewById(R.id.item_type);
            this.amountView = itemView.findViewById(R.id.item_amount);
        }
    }
}
