/*
 * Holds the HomeFragment as a WaterView.GradeReceiver; GradeRefreshCallback reaches the fragment's
 * views through its fragment field.
 */
package app.home.score;

import com.lorrinor.ledati.home.fragment.HomeFragment;
import com.lorrinor.ledati.home.view.WaterView;

public class WaterViewListener implements WaterView.GradeReceiver {
    public final HomeFragment fragment;

    public WaterViewListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
