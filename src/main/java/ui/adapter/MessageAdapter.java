/*
 * Binds message JSON elements into RecyclerView rows with a title, content, optional picture, time
 * and divider. onCreateViewHolder inflates message_item into a MessageHolder that caches those
 * five views. onBindViewHolder fills them from the element at the position. Because holders are
 * recycled, each bind sets the visible and the hidden state of the picture and the divider
 * explicitly, rather than relying on layout defaults.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * RecyclerView adapter for messages. Each element needs "msgTitle", "msgContent", "imgurl" (null
 * when the message has no picture) and "createTime".
 */
public class MessageAdapter  extends RecyclerView.Adapter {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 数据
     */
    public JSONArray items;

    /**
     * 当前
     */
    public JSONObject currentItem;

    /**
     * 构造函数
     */
    public MessageAdapter(Context context,JSONArray items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
        return new MessageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //类型转换
        MessageHolder messageHolder = (MessageHolder) holder;

        // A JSONException from any key stops the bind at that point; the views after it are not
        // updated for this position.
        try {
            //获取当前信息
            currentItem = items.getJSONObject(position);

            //填充数据
            messageHolder.titleText.setText(currentItem.getString("msgTitle"));
            // Title and content are set before "imgurl" is read, so they are updated even when
            // that key is absent.
            messageHolder.contentText.setText(currentItem.getString("msgContent"));
            // A missing "imgurl" throws here, before the image, time and divider are bound for
            // this row. A JSON null means the message has no picture.
            String imgurl = JSONObject.NULL.equals(currentItem.get("imgurl")) ? null : currentItem.getString("imgurl");

            // Non-null here means "imgurl" held a real value, since JSON null was turned into Java
            // null above.
            if(imgurl!=null){
                // Shown again, as a recycled row may have hidden it.
                messageHolder.imageView.setVisibility(View.VISIBLE);
                // No separator is added, so an imgurl of "/p/1.jpg" loads httpsBaseUrl directly
                // followed by "/p/1.jpg".
                Glide.with(context)
                    .load(MyApplication.httpsBaseUrl+imgurl)
                    .into(messageHolder.imageView);
            }else{
                //隐藏图片
                messageHolder.imageView.setVisibility(View.GONE);
            }
            // Reached only when the "imgurl" lookup succeeded.
            messageHolder.timeText.setText(currentItem.getString("createTime"));

            //判断是否为最后一项
            if(position==items.length()-1){
                //隐藏分割线
                messageHolder.divider.setVisibility(View.GONE);
            }else{
                // Shown for every row but the last. With 3 messages only position 2 hides it, and
                // a holder moved off that last row gets the divider back here.
                messageHolder.divider.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Created only by onCreateViewHolder; it caches the five views so that binds do not search the
     * layout again.
     */
    public class MessageHolder extends RecyclerView.ViewHolder{
        /**
         * 标题
         */
        public TextView titleText;

        /**
         * 内容
         */
        public TextView contentText;

        /**
         * 分割线
         */
        public View divider;

        /**
         * 时间
         */
        public TextView timeText;

        /**
         * 图片
         */
        public ImageView imageView;

        /**
         * 构造函数
         */
        public MessageHolder(@NonNull View itemView) {
            super(itemView);

            titleText = (TextView)itemView.findViewById(R.id.title_text);
            contentText = (TextView)itemView.findViewById(R.id.content_text);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            timeText = (TextView)itemView.findViewById(R.id.time_text);
            // Kept as a plain View because only its visibility is changed.
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
