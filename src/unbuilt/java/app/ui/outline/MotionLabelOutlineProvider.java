package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

/**
 * Gives a MotionLabel a rounded-rectangle outline that covers its full bounds. For kind 0 the
 * radius is half the shorter side, scaled by the label's g value. Otherwise the fixed radius h
 * applies. Width and height come from the stored label rather than from the view parameter.
 */
public final class MotionLabelOutlineProvider extends ViewOutlineProvider {

    // 0: radius relative to the view size, otherwise a fixed radius.
    public final int kind;

    public final MotionLabel target;

    public MotionLabelOutlineProvider(MotionLabel motionLabel, int kind) {
        this.kind = kind;
        this.target = motionLabel;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                MotionLabel motionLabel = this.target;
                int width = motionLabel.getWidth();
                int height = motionLabel.getHeight();
                // Example: 300 by 80 with g 0.25 gives a radius of 80 × 0.25 / 2 = 10. With g 0
                // the corners stay square.
                outline.setRoundRect(0, 0, width, height, (float) ((Math.min(width, height) * motionLabel.g) / 2.0f));
                break;
            default:
                outline.setRoundRect(0, 0, this.target.getWidth(), this.target.getHeight(), this.target.h);
                break;
        }
    }
}
