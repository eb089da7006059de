/*
 * Groups the bitmap ids by animation phase for the renderer. Fall and decor images are picked once
 * per sprite at layout time, at random through the shared random here. Open, burst and settle
 * images are indexed by a sprite's frame count divided by 8, so their lengths set how long each
 * phase lasts.
 */
package app.cytelix.render;

import com.lorrinor.ledati.R;

import java.util.Random;

/*
    Bitmap resource ids of the frames used by the red envelope rain sprites.
*/
public class RainAssets {
    public static final Random random = new Random();

    public static final int[] fallFrames = {
        R.mipmap.rain_fall_2,
        R.mipmap.rain_fall_9,
        R.mipmap.rain_fall_5,
        R.mipmap.rain_fall_1,
        R.mipmap.rain_fall_8,
        R.mipmap.rain_fall_6,
        R.mipmap.rain_fall_3,
        R.mipmap.rain_fall_7,
        R.mipmap.rain_fall_4,
    };

    public static final int[] decorFrames = {
        R.mipmap.rain_decor_1,
        R.mipmap.rain_decor_2,
        R.mipmap.rain_decor_3,
        R.mipmap.rain_decor_4,
        R.mipmap.rain_decor_5,
        R.mipmap.rain_decor_6,
        R.mipmap.rain_decor_7,
        R.mipmap.rain_decor_8,
        R.mipmap.rain_decor_9,
    };

    public static final int[] openFrames = {
        R.mipmap.rain_open_1,
        R.mipmap.rain_open_2,
        R.mipmap.rain_open_3,
        R.mipmap.rain_open_4,
        R.mipmap.rain_open_5,
    };

    /**
     * The frames from index 4 onward, plus every settle image, are the frames over which the prize
     * text is drawn.
     */
    public static final int[] burstFrames = {
        R.mipmap.rain_burst_1,
        R.mipmap.rain_burst_2,
        R.mipmap.rain_burst_3,
        R.mipmap.rain_burst_4,
        R.mipmap.rain_burst_5,
        R.mipmap.rain_burst_6,
        R.mipmap.rain_burst_7,
        R.mipmap.rain_burst_8,
        R.mipmap.rain_burst_9,
    };

    /**
     * The renderer cycles through these modulo this length once the burst images run out.
     */
    public static final int[] settleFrames = {
        R.mipmap.rain_settle_1,
        R.mipmap.rain_settle_2,
        R.mipmap.rain_settle_3,
        R.mipmap.rain_settle_4,
        R.mipmap.rain_settle_5,
        R.mipmap.rain_settle_6,
        R.mipmap.rain_settle_7,
        R.mipmap.rain_settle_8,
    };
}
