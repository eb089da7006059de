/*
 * Event holding only an int type code for subscribers to branch on.
 */
package app.event;

public class LoginEvent {
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
