package app.main;

import com.next.easynavigation.view.EasyNavigationBar;
import com.lorrinor.ledati.MainActivity;

public class NavigationListener implements EasyNavigationBar.b_2 {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
