package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

/**
 * Gives a MotionButton a rounded-rectangle outline that matches its current size. Kind 0 derives
 * the corner radius from the shorter side times the button's e value. Any other kind uses the
 * stored radius f directly. Dimensions are read from the stored button, and the view argument is
 * ignored.
 */
public final class MotionButtonOutlineProvider extends ViewOutlineProvider {

    // 0: radius relative to the view size, otherwise a fixed radius.
    public final int kind;

    public final MotionButton target;

    public MotionButtonOutlineProvider(MotionButton motionButton, int kind) {
        this.kind = kind;
        this.target = motionButton;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                MotionButton motionButton = this.target;
                int width = motionButton.getWidth();
                int height = motionButton.getHeight();
                // Example: a 120 by 48 button with e 1 gets a radius of 48 × 1 / 2 = 24, a fully
                // rounded capsule.
                outline.setRoundRect(0, 0, width, height, (float) ((Math.min(width, height) * motionButton.e) / 2.0f));
                break;
            default:
                outline.setRoundRect(0, 0, this.target.getWidth(), this.target.getHeight(), this.target.f);
                break;
        }
    }
}
