/*
 * Once the navigation bar finishes loading its tabs, sets the message-point count of tabs 0 and 3
 * to zero, so those two badges start empty.
 */
package app.main;

import com.next.easynavigation.view.EasyNavigationBar;
import com.lorrinor.ledati.MainActivity;

public class NavigationResetListener implements EasyNavigationBar.OnTabLoadListener {
    public final MainActivity activity;

    public NavigationResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabLoadCompleteEvent() {
        activity.navigationBar.setMsgPointCount(0, 0);
        activity.navigationBar.setMsgPointCount(3, 0);
    }
}
