/*
 * Supplies a rounded-rectangle outline for an ImageFilterView that covers its full width and
 * height. With kind 0 the corner radius follows the shorter side, scaled by g. Otherwise the fixed
 * radius h is used. Sizes come from the stored view, not from the view passed in.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterOutlineProvider extends ViewOutlineProvider {

    // 0: radius relative to the view size, otherwise a fixed radius.
    public final int kind;

    public final ImageFilterView target;

    public ImageFilterOutlineProvider(ImageFilterView imageFilterView, int kind) {
        this.kind = kind;
        this.target = imageFilterView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ImageFilterView imageFilterView = this.target;
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();
                // Example: 200 by 100 with g 0.5 gives a radius of 100 × 0.5 / 2 = 25. With g 1
                // the short sides become half circles.
                outline.setRoundRect(0, 0, width, height, (float) ((Math.min(width, height) * imageFilterView.g) / 2.0f));
                break;
            default:
                outline.setRoundRect(0, 0, this.target.getWidth(), this.target.getHeight(), this.target.h);
                break;
        }
    }
}
