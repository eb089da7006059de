/*
 * Holds an index, a title and the receiveId that BallClickListener sends when a ball is collected.
 */
package app.water.ball;

public class ReceiveTag {
    public ReceiveTag(int index, String title, String receiveId) {
        this.index = index;
        this.title = title;
        this.receiveId = receiveId;
    }
    public int index;
    public String title;
    public String receiveId;
}
