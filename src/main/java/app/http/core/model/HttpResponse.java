package app.http.core.model;

/**
 * A reply handed to the app's HTTP callbacks: the body, or null when the request failed.
 */
public class HttpResponse<T> {
    public final T body;

    public HttpResponse(T body) {
        this.body = body;
    }
}
