/*
 * Binds top-up records from a JSONArray into RecyclerView rows showing the points added and the
 * payment method. onCreateViewHolder inflates pay_record_item into a PayRecordHolder.
 * onBindViewHolder formats "gnumber" into the amount line and maps the integer "payCategory" onto
 * one of three labels. The row count always equals the array length.
 */
package ui.adapter;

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

public class PayRecordAdapter extends RecyclerView.Adapter {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 记录数据
     */
    public JSONArray items;

    /**
     * 当前
     */
    public JSONObject currentItem;

    public PayRecordAdapter(Context context, JSONArray items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定布局文件
        View itemView = LayoutInflater.from(context).inflate(R.layout.pay_record_item, parent, false);
        return new PayRecordHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only PayRecordHolder instances.
        PayRecordHolder payRecordHolder = (PayRecordHolder) holder;

        // The amount line is "+ " followed by gnumber and the 积分 suffix, so "50" gives "+ 50积分".
        try {
            //获取当前信息
            currentItem = items.getJSONObject(position);

            //绑定数据
            payRecordHolder.amountText.setText("+ "+currentItem.getString("gnumber")+"积分");

            // Read after the amount is set, so a missing or non-integer "payCategory" still leaves
            // the amount shown.
            int category = currentItem.getInt("payCategory");


            // Indexed as category minus one.
            String[] payType = {"微信","支付宝","小程序"};
            // Category 1 picks payType[0], 2 picks payType[1] and 3 picks payType[2]. Any other
            // value matches no case, and this bind sets no method text.
            switch (category){
                case 1:
                    payRecordHolder.payTypeText.setText(payType[0]);
                    break;
                case 2:
                    payRecordHolder.payTypeText.setText(payType[1]);
                    break;
                case 3:
                    payRecordHolder.payTypeText.setText(payType[2]);
                    break;
            }
        } catch (JSONException e) {
            // A JSONException ends the bind for this row after printing its stack trace.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * 充值记录子项容器
     */
    public class PayRecordHolder extends RecyclerView.ViewHolder{

        /**
         * 充值方式
         */
        public TextView payTypeText;

        /**
         * 充值金额
         */
        public TextView amountText;

        /**
         * 构造函数
         */
        public PayRecordHolder(@NonNull View itemView) {
            super(itemView);



            // Looked up once per holder; each bind reuses these references.
            payTypeText = (TextView) itemView.findViewById(R.id.pay_type_text);
            amountText = (TextView) itemView.findViewById(R.id.amount_text);
        }
    }
}
