package app.model;

/**
 * A red packet of the rain: its id and its amount, as the server sends them.
 */
public class RedPacket {
    public int id;
    public String amount;
}
