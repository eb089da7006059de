package app.model;

/**
 * Mutable holder; text starts at null and value at 0 until assigned.
 */
public class LabelIntPair {
    public String text;
    public int value;
}
