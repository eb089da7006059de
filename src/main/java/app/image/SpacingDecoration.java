/*
 * Pads each RecyclerView item by half the spacing on the left and right and by the full spacing
 * below, so side-by-side items sit one full spacing apart.
 */
package app.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration{
    public int spacing;
    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A spacing of 15 gives 7 per side through integer division; a negative position leaves
        // outRect untouched.
        if (parent.getChildPosition(view)>=0) {
            //左右各留一半间距，底部留完整间距
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }
}
