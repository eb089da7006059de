/*
 * Opens the link for a tapped text-banner item. The clicked position indexes into the banners JSON
 * array, and that object's "path" string is parsed as a URI and sent in an ACTION_VIEW intent.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.superluo.textbannerlibrary.ITextBannerItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class BannerClickListener implements ITextBannerItemClickListener {
    public final Context context;
    public final JSONArray banners;

    public BannerClickListener(Context context, JSONArray banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public void onItemClick(String data, int position) {
        // 打开当前条目对应的链接
        try {
            Uri uri = Uri.parse(banners.getJSONObject(position).getString("path"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Android requires NEW_TASK when startActivity is called on a context that is not an
            // Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            // A position past the end of the array or a missing path throws here, and nothing
            // opens.
            e.printStackTrace();
        }
    }
}
