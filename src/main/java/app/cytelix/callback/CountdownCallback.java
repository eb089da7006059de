/*
 * Shows a countdown timer's value in the fragment's minute and second text views. When the
 * countdown ends, it starts a red packet round: logged-in users ask the fragment for one through
 * requestRedPacket, and everyone else gets a fixed local list passed straight to scheduleGiftRain.
 */
package app.cytelix.callback;

import common.util.AppPreferences;

import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import org.json.JSONArray;
import org.json.JSONException;

import timer.countdown.core.TimerCallback;

public class CountdownCallback implements TimerCallback {
    public final CyteLixFragment fragment;

    public CountdownCallback(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

        String date = AppPreferences.formatTime(l);
        // The formatted text must contain a colon, because strings[1] is read without checking.
        // For example, "05:30" splits into "05" and "30".
        String[] strings = date.split(":");

        fragment.cytelixTimeMmTv.setText(strings[0]);
        fragment.cytelixTimeSsTv.setText(strings[1]);

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
        // Forces the display to 00:00 whatever the last tick showed.
        fragment.cytelixTimeMmTv.setText("00");
        fragment.cytelixTimeSsTv.setText("00");

        if (AppPreferences.isLogin()) {
            CyteLixFragment.requestRedPacket(fragment);
        } else {
            try {
                // Sixteen entries with the same number/id shape as the server's data array that
                // RedPacketListCallback hands to scheduleGiftRain. The catch only matters if this
                // literal fails to parse.
                JSONArray array = new JSONArray("[{\"number\":1,\"id\":9},{\"number\":3,\"id\":7},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":2,\"id\":8},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9}]");
                fragment.scheduleGiftRain(array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
