/*
 * Binds a JSONArray of entries, each wrapping a "welfare" object, to card views in a staggered
 * list. For each position, onBindViewHolder sets an alternating image height and fills the title,
 * image, payment text, struck-through price and stock from the JSON. It then wires an
 * ItemClickListener that calls back into the listener field. The listener must already be set when
 * a row binds, because binding attaches the click handler only if it is non-null. The item and
 * welfare fields are overwritten on every bind and hold the last bound entry.
 */
package app.welfare.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利界面瀑布流布局适配器
 */
public class WelfareAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference; getItemCount reads its length on each call.
     */
    public JSONArray data;
    public Context context;
    public JSONObject item;
    public JSONObject welfare;
    public OnItemClickListener listener;

    public WelfareAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes in the layout file are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_model, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //具体的界面事件处理
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        //根据位置交错显示
        if (position%2==0) {
            // Even positions get a 400 px image and odd ones a 500 px image, so positions 0 and 1
            // differ, which gives the staggered look.
            itemHolder.image.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        } else {
            itemHolder.image.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500));
        }
        try {
            // A missing key or wrong type throws JSONException, which ends binding at that step
            // and leaves the later views as the recycled holder had them.
            item = data.getJSONObject(position);
            welfare = item.getJSONObject("welfare");
            itemHolder.title.setText(welfare.getString("title"));
            //加载图片
            Glide.with(context).load(MyApplication.httpsBaseUrl + welfare.getString("imageUrl")).into(itemHolder.image);
            //设置角标和支付方式，0免费领取，1积分支付，2现金支付，3积分+现金
            switch (welfare.getInt("payCategory")) {
                // Payment category values outside 0 to 3 match no case, so badge and payText keep
                // their previous state.
                case 0:
                    itemHolder.badge.setVisibility(View.GONE);
                    itemHolder.payText.setText("免费领取");
                    break;
                case 1:
                    itemHolder.badge.setVisibility(View.VISIBLE);
                    itemHolder.payText.setText(welfare.getString("integral"));
                    break;
                case 2:
                    itemHolder.badge.setVisibility(View.VISIBLE);
                    itemHolder.payText.setText("¥" + welfare.getString("money"));
                    break;
                // Example: integral "100" and money "9.9" display as "100+ ¥9.9".
                case 3:
                    itemHolder.badge.setVisibility(View.VISIBLE);
                    itemHolder.payText.setText(welfare.getString("integral") + "+" + " ¥" + welfare.getString("money"));
                    break;
            }
            //设置价格
            itemHolder.originalPrice.setText(welfare.getString("price"));
            //原价显示删除线
            itemHolder.originalPrice.getPaint().setFlags(itemHolder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Example: count "5" displays as "剩余5件".
            itemHolder.stockText.setText("剩余" + welfare.getString("count") + "件");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //处理点击事件
        if (listener != null) {
            // The position is captured now; ItemClickListener reads the adapter's listener only at
            // click time.
            itemHolder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        return this.data.length();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public ImageView badge;
        public TextView payText;
        public TextView originalPrice;
        public TextView stockText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            title = itemView.findViewById(R.id.title_text);
            badge = itemView.findViewById(R.id.badge);
            payText = itemView.findViewById(R.id.pay_text);
            subtitle = itemView.findViewById(R.id.subtitle_text);
            originalPrice = itemView.findViewById(R.id.original_price);
            stockText = itemView.findViewById(R.id.stock_text);
        }
    }

    //条目点击接口，在设置数据的回调中实现
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
