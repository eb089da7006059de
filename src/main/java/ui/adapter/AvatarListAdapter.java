/*
 * Binds a JSONArray of avatar entries into RecyclerView rows, each showing a circular picture and
 * a name. onCreateViewHolder inflates avatar_item and wraps it in an AvatarHolder that caches both
 * views. onBindViewHolder then reads the element at the given position, starts a Glide load for
 * its picture and sets the name. getItemCount returns the array length, so there is one row per
 * element.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvatarListAdapter extends RecyclerView.Adapter {

    /**
     * 容器的上下文
     */
    public Context context;

    /**
     * 列表数据
     */
    public JSONArray items;

    /**
     * Overwritten on every bind, so it holds the element of whichever row was bound last, not a
     * selected one.
     */
    public JSONObject currentItem;

    /**
     * 构造函数
     */
    public AvatarListAdapter(Context context, JSONArray items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定布局
        View itemView = LayoutInflater.from(context).inflate(R.layout.avatar_item, parent, false);
        // The holder looks its views up once, so later binds that recycle this row skip
        // findViewById.
        return new AvatarHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AvatarHolder instances.
        AvatarHolder avatarHolder = (AvatarHolder) holder;

        // The picture URL is baseUrl, then "/static/", then the "avatar" value, so "u1.png" loads
        // baseUrl + "/static/u1.png". A missing key or a non-object element throws JSONException,
        // which is printed; views not yet set keep what this holder showed before.
        try {
            //获取当前列表项
            currentItem = items.getJSONObject(position);

            //绑定数据
            Glide.with(context)
                .load(MyApplication.baseUrl+"/static/"+currentItem.getString("avatar"))
                .placeholder(R.mipmap.default_avatar)
                .into(avatarHolder.avatarImage);

            // Set only after the image request is made, so a missing "avatar" key also leaves the
            // name unset.
            avatarHolder.nameText.setText(currentItem.getString("name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * 头像列表的展示子项容器
     */
    public class AvatarHolder extends RecyclerView.ViewHolder{

        /**
         * 头像图片
         */
        public CircleImageView avatarImage;

        /**
         * 头像名称
         */
        public TextView nameText;

        /**
         * 构造函数
         */
        public AvatarHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in avatar_item; otherwise findViewById returns null and binding
            // fails on the null field.
            avatarImage = (CircleImageView) itemView.findViewById(R.id.avatar_image);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }
}
