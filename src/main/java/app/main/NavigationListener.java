/*
 * Tab listener for MainActivity's navigation bar. It returns false from both the first-selection
 * and the reselection callback for every tab, without reading the view or touching the activity.
 */
package app.main;

import android.view.View;

import com.next.easynavigation.view.EasyNavigationBar;
import com.lorrinor.ledati.MainActivity;

public class NavigationListener implements EasyNavigationBar.OnTabClickListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelectEvent(View view, int position) {
        return false;
    }

    @Override
    public boolean onTabReSelectEvent(View view, int position) {
        return false;
    }
}
