/*
 * Posted with type 1 after a grade refresh, 2 after a task claim and -1 on an expired login.
 */
package app.event;

public class UserDataChangedEvent {
    public int type;

    public UserDataChangedEvent(int type) {
        this.type = type;
    }
}
