package app.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.quiz.main.home.score.ScorePage;

import com.superluo.textbannerlibrary.TextBannerView;

import org.json.JSONException;

public class BannerClickListener implements View.OnClickListener {
    public final TextBannerView banner;

    public BannerClickListener(TextBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        int position = banner.a.getDisplayedChild();
        if (banner.o != null) {
            String url = banner.n.get(position);
            ScorePage.BannerListener listener = (ScorePage.BannerListener) banner.o;
            // 打开当前条目对应的链接
            try {
                Uri uri = Uri.parse(listener.val$a.getJSONObject(position).getString("path"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listener.this$0.context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
