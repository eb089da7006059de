package app.model;

/**
 * The red packet the user tapped: its id, sent as listId when it is claimed, and its amount.
 */
public class CaughtRedPacket {
    public String listId;
    public int amount;
}
