/*
 * Supplies the y0_2 base with per-edge geometry and animation for a view. Kind 0 uses the bottom
 * edge: height plus bottom margin, moved along Y. Kind 1 uses the left edge: width plus left
 * margin, moved along negative X. Any other kind uses the right edge: width plus right margin,
 * moved along positive X.
 */
package ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.room.y0_2;

public final class MarginAwareCallback extends y0_2 {
    public final int kind;
    public MarginAwareCallback(int kind) {
        super(0);
        this.kind = kind;
    }
    @Override
    public int J(View view, ViewGroup.MarginLayoutParams layoutParams) {
        switch (kind) {
            case 0:
                return view.getMeasuredHeight() + layoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + layoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + layoutParams.rightMargin;
        }
    }

    @Override
    public ViewPropertyAnimator M(int translation, View view) {
        switch (kind) {
            case 0:
                return view.animate().translationY(translation);
            case 1:
                // Negated so that a positive amount moves the view left. An argument of 72 gives
                // translationX −72.
                return view.animate().translationX(-translation);
            default:
                return view.animate().translationX(translation);

        }
    }

    @Override
    public int L() {
        switch (kind) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;

        }
    }
}
