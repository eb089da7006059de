package app.main;

import com.next.easynavigation.view.EasyNavigationBar;
import com.lorrinor.ledati.MainActivity;

public class NavigationResetListener implements EasyNavigationBar.c_2 {
    public final MainActivity activity;

    public NavigationResetListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a() {
        activity.navigationBar.i(0, 0);
        activity.navigationBar.i(3, 0);
    }
}
