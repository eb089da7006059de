package app.cytelix.render;

import java.util.Random;

/*
    Bitmap resource ids of the frames used by the red envelope rain sprites.
*/
public class RainAssets {
    public static final Random random = new Random();

    public static final int[] sparkleFrames = {
        2131492898,
        2131492905,
        2131492901,
        2131492897,
        2131492904,
        2131492902,
        2131492899,
        2131492903,
        2131492900,
    };

    public static final int[] flutterFrames = {
        2131492934,
        2131492935,
        2131492936,
        2131492937,
        2131492938,
        2131492939,
        2131492940,
        2131492941,
        2131492942,
    };

    public static final int[] tumbleFrames = {
        2131492906,
        2131492907,
        2131492908,
        2131492909,
        2131492910,
    };

    public static final int[] burstFrames = {
        2131492915,
        2131492916,
        2131492917,
        2131492918,
        2131492919,
        2131492920,
        2131492921,
        2131492922,
        2131492923,
    };

    public static final int[] settleFrames = {
        2131492924,
        2131492925,
        2131492926,
        2131492927,
        2131492928,
        2131492929,
        2131492930,
        2131492931,
    };
}
