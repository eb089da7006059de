/*
 * BaseAdapter for sign-in days. Each JSONArray object yields a cell showing "+<grade>" as its
 * title and "<day> 天" as its day text. The coin icon is the default variant when "flag" is 0 and
 * the filled one otherwise. Views are recycled through a holder kept in the view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrinor.ledati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignRecordAdapter extends BaseAdapter {
    public Context context;            //上下文
    public JSONObject currentItem;     //当前项
    public JSONArray data;             //数据源

    public SignRecordAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data.length();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so callers cannot look
        // up a cell's data or id through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SignViewHolder signViewHolder;
        if (view == null) {
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_day, null);
            signViewHolder = new SignViewHolder();
            signViewHolder.titleView = view.findViewById(R.id.sign_day_title);
            signViewHolder.iconView = view.findViewById(R.id.sign_day_icon);
            signViewHolder.dayView = view.findViewById(R.id.sign_day_day);
            view.setTag(signViewHolder);
        } else {
            // A recycled view carries the holder attached when it was first inflated, so its child
            // lookups are not repeated.
            signViewHolder = (SignViewHolder) view.getTag();
        }
        try {
            currentItem = data.getJSONObject(i);
            int flag = currentItem.getInt("flag");
            // Any nonzero flag, for example 1, shows the filled coin.
            if (flag == 0) {
                signViewHolder.iconView.setImageResource(R.drawable.icon_coin_default);
            } else {
                signViewHolder.iconView.setImageResource(R.drawable.icon_coin);
            }
            signViewHolder.dayView.setText(currentItem.getString("day") + " 天");
            signViewHolder.titleView.setText("+" + currentItem.getString("grade"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    public class SignViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView dayView;
    }
}
