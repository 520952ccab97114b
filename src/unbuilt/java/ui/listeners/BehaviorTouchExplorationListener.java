/*
 * Responds only to touch exploration being switched on, by calling a method of the stored behavior
 * on the stored view. Kind 0 treats the behavior as HideBottomViewOnScrollBehavior and calls `w`
 * when its `k` equals 1. Any other kind treats it as HideViewOnScrollBehavior and calls `x` when
 * `e` is true and `l` equals 1.
 */
package ui.listeners;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class BehaviorTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;
    public BehaviorTouchExplorationListener(CoordinatorLayout.Behavior behavior, View view, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
        switch (kind) {
            case 0: {
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) behavior;
                // A false argument, meaning exploration was turned off, never leads to a call. The
                // state field must also be exactly 1.
                if (isTouchExplorationEnabled && bottomBehavior.k == 1) {
                    bottomBehavior.w(view);
                }
                break;
            }
            default: {
                HideViewOnScrollBehavior hideBehavior = (HideViewOnScrollBehavior) behavior;
                // This branch has a third condition: the behavior's `e` flag must be true. All
                // three must hold.
                if (hideBehavior.e && isTouchExplorationEnabled && hideBehavior.l == 1) {
                    hideBehavior.x(view);
                }
                break;
            }
        }
    }
}
