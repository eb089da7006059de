/*
 * Feeds a ListView-style BaseAdapter from a JSONArray of point-for-money options. Each row shows
 * the points and the money amount, and the row whose index equals selectedPosition is highlighted.
 * getView inflates score_item only when there is no recycled view, caches the views in a
 * ScoreHolder attached as the tag, and reads it back when a row is reused. selectedPosition is
 * read only during drawing, so a new choice appears after the list redraws.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrinor.ledati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 商品列表数据
     */
    public JSONArray items;

    /**
     * 当前被点击的选项
     */
    public int selectedPosition=-1;

    /**
     * 当前商品
     */
    public JSONObject currentItem;

    /**
     * 构造函数
     */
    public ScoreListAdapter(Context context, JSONArray items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers take elements from items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreHolder holder;
        // A recycled convertView came from this method and so carries a ScoreHolder tag.
        if(convertView == null){
            // Inflated without a parent; the ListView attaches the returned view.
            convertView =  LayoutInflater.from(context).inflate(R.layout.score_item, null);

            holder = new ScoreHolder();

            holder.background = (LinearLayout) convertView.findViewById(R.id.background);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.gradeText = (TextView) convertView.findViewById(R.id.grade_text);

            // The tag lets the else branch recover the cached views.
            convertView.setTag(holder);
        } else {
            holder = (ScoreHolder) convertView.getTag();
        }

        try {
            // Shared field, overwritten as each row is drawn.
            currentItem = items.getJSONObject(position);
            //当前所选的被选中
            if (position == selectedPosition) {
                // Both branches set a background, since a recycled row may carry the other state.
                // With the initial -1 no row is highlighted.
                holder.background.setBackgroundResource(R.drawable.select_item_bg);
            } else {
                holder.background.setBackgroundResource(R.drawable.un_selected_item);
            }
            //积分
            holder.gradeText.setText(currentItem.getString("grade")+"积分");

            // "money" of "30" is shown as "¥ 30", after "grade" is shown with the 积分 suffix.
            holder.moneyText.setText("¥ "+currentItem.getString("money"));


        } catch (JSONException e) {
            // A missing "grade" or "money" key ends up here; the row is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 商品视图展示容器
     * 用于避免container重复渲染造成的资源浪费
     */
    public class ScoreHolder{

        /**
         * 选项的背景
         */
        public LinearLayout background;

        /**
         * 积分
         */
        public TextView gradeText;

        /**
         * 商品价格
         */
        public TextView moneyText;
    }
}
