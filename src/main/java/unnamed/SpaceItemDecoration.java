/*
 * An item decoration that gives every RecyclerView item the same fixed offsets, set up through
 * Builder.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offsets in pixels, applied to each item; left and right stay 0 unless set directly.
     */
    public int bottom;
    public int left;
    public int right;
    public int top;

    public static class Builder {
        /**
         * Created once, so each call to build returns the same instance and later builder calls
         * change it too.
         */
        public SpaceItemDecoration decoration = new SpaceItemDecoration();
        public Resources resources;

        public Builder(Resources resources) {
            this.resources = resources;
        }

        public SpaceItemDecoration build() {
            return this.decoration;
        }

        public Builder setSpacingResId(int resId) {
            // Half the spacing goes to each side, so two neighbours together get the full
            // dimension: 16px gives top 8 and bottom 8; odd values round down, so 15px gives 7
            // each.
            int dimensionPixelSize = this.resources.getDimensionPixelSize(resId) / 2;
            SpaceItemDecoration.setTop(this.decoration, dimensionPixelSize);
            SpaceItemDecoration.setBottom(this.decoration, dimensionPixelSize);
            return this;
        }
    }

    public static void setBottom(SpaceItemDecoration spaceItemDecoration, int bottom) {
        spaceItemDecoration.bottom = bottom;
    }

    public static void setTop(SpaceItemDecoration spaceItemDecoration, int top) {
        spaceItemDecoration.top = top;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.right = this.right;
        rect.left = this.left;
        rect.top = this.top;
        rect.bottom = this.bottom;
    }

    public SpaceItemDecoration() {
    }
}
