package app.image.model;

public class ErrorSize {
    public int size;

    public ErrorSize(int size) {
        this.size = size;
    }
}
