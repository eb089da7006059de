package app.image.model;

public class PlaceholderSize {
    public int size;

    public PlaceholderSize(int size) {
        this.size = size;
    }
}
