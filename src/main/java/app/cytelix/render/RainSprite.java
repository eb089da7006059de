/*
 * Mutable position and animation state of one rain sprite. moveX and moveY add an offset and
 * return the new coordinate, so a zero move just reads it. setState restarts the frame count only
 * on an actual change, so repeating a state does not restart its animation.
 */
package app.cytelix.render;

public class RainSprite {
    public int x;
    public int y;
    public int resId;
    public int frame;
    public int index = -1;
    public int state = 1;

    public RainSprite() {

    }
    
    public RainSprite(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public int moveX(int x) {
        return this.x += x;
    }
    
    public int moveY(int y) {
        return this.y += y;
    }
    
    public void setState(int state) {
        if (this.state != state) {
            frame = 0;
        }
        this.state = state;
    }
}
