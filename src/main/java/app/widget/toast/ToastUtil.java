/*
 * Builds and shows a toast whose view is a white-text label on a rounded background, with the
 * background color chosen by type.
 */
package app.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts in three kinds: type 1 success, 2 hint, 3 error.
 */
public class ToastUtil {

    /** The application context, used when a caller passes none. */
    public static Context context;

    public static void showToast(Context context, String message, int duration, int type) {
        // A null context falls back to the static context, which must already be set.
        Context ctx = context != null ? context : ToastUtil.context;
        Toast toast = Toast.makeText(ctx, message, duration);
        TextView view = new TextView(ctx);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(40, 20, 40, 20);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20);
        // Types 1 and 2 each get their own color; every other value, 3 included, gets the third.
        background.setColor(type == 1 ? 0xE0388E3C : type == 2 ? 0xE0EF6C00 : 0xE0C62828);
        view.setBackground(background);
        toast.setView(view);
        toast.show();
    }
}
