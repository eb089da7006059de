package common.text;

/**
 * Text helpers.
 */
public class StringBuilderUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The baseline that lies the given number of text lines (descent - ascent) below y. */
    public static float lineBaseline(float descent, float ascent, int lines, int y) {
        return y + (descent - ascent) * lines;
    }
}
