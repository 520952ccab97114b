/*
 * Supplies a view's outline from a ShapeableImageView. When its j field is set, it builds the k_2
 * drawable from j once, sizes that drawable to c rounded to whole pixels, and copies the
 * drawable's outline.
 */
package view.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import z3.k_2;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    /**
     * Scratch rect reused on every outline pass, so no new Rect is allocated each time.
     */
    public final Rect outlineBounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Returning early leaves the outline exactly as the caller passed it.
        if (shapeView.j == null) {
            return;
        }
        // The outline drawable is created lazily on first use.
        if (shapeView.i == null) {
            shapeView.i = new k_2(shapeView.j);
        }
        // Rounds c into the integer rect that setBounds needs.
        shapeView.c.round(outlineBounds);
        shapeView.i.setBounds(outlineBounds);
        shapeView.i.getOutline(outline);
    }
}
