package app.model;

/**
 * Mutable holder; number starts at 0 and label at null until assigned.
 */
public class IntLabelPair {
    public int number;
    public String label;
}
