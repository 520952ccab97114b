/*
 * Drives a horizontal swipe gesture for SwipeDismissBehavior. Capture records the pointer and the
 * starting left. Clamping limits movement to the allowed directions, position changes fade the
 * alpha, and release settles the view either back to its start or one full width away. While the
 * settle runs, a kind 0 DeferredTask keeps advancing it every animation frame. The behavior fields
 * read here (`e` direction, `f` and `g` fade fractions, `b` drag helper) are the shared state
 * between the two classes.
 */
package ui.listeners;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import support.DragCallback;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * Left position at capture. It is the baseline for the fade distance, the clamp range and the
     * settle target.
     */
    public int initialLeft;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * −1 means no pointer is captured. It is set on capture and reset on release.
     */
    public int capturedPointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
        this.capturedPointerId = -1;
    }
    @Override
    public int getHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public void onDragStateChanged(int state) {
    }

    @Override
    public void onViewPositionChanged(View child, int left, int dy) {
        // Fade bounds are fractions of the width. With width 200, f 0.1 and g 0.6, the view stays
        // opaque up to 20 px and is invisible from 120 px. At 70 px the alpha is 1 − 50/100 = 0.5.
        float startDistance = child.getWidth() * this.swipeBehavior.f;
        float endDistance = child.getWidth() * this.swipeBehavior.g;
        float distance = Math.abs(left - this.initialLeft);
        if(distance <= startDistance) {
            child.setAlpha(1.0F);
            return;
        }
        if(distance >= endDistance) {
            child.setAlpha(0f);
            return;
        }
        child.setAlpha(Math.min(Math.max(0f, 1.0F - (distance - startDistance) / (endDistance - startDistance)), 1.0F));
    }

    @Override
    public void onViewCaptured(int activePointerId, View capturedChild) {
        this.capturedPointerId = activePointerId;
        this.initialLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if(parent != null) {
            // The behavior's `d` flag is true only for the duration of the disallow-intercept
            // request.
            this.swipeBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.swipeBehavior.d = false;
        }
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = false;
        boolean shouldDismiss;
        int target;
        this.capturedPointerId = -1;
        int width = child.getWidth();
        // A fling decides by velocity sign and the allowed direction, mirrored under RTL.
        // Direction 2 dismisses on any nonzero velocity.
        if(xvel != 0f) {
            // RTL layout flips the velocity sign that direction values 0 and 1 accept.
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = this.swipeBehavior.e;
            if(direction == 2) {
                shouldDismiss = true;
            }
            else if(direction == 0) {
                shouldDismiss = isRtl ? xvel < 0f : xvel > 0f;
            }
            else if(direction == 1) {
                shouldDismiss = isRtl ? xvel > 0f : xvel < 0f;
            }
            else {
                shouldDismiss = false;
            }
        }
        else {
            // Without velocity, the view must have travelled at least half its width. With width
            // 200, an offset of −120 dismisses but −90 snaps back.
            int offset = child.getLeft() - this.initialLeft;
            int threshold = Math.round(child.getWidth() * 0.5F);
            shouldDismiss = Math.abs(offset) >= threshold;
        }

        if(shouldDismiss) {
            // Dismissal moves the view one width to the right unless it was flung left or sits
            // left of its start, in which case it moves one width left.
            if(!(xvel < 0f) && child.getLeft() >= this.initialLeft) {
                target = this.initialLeft + width;
            }
            else {
                target = this.initialLeft - width;
            }

            dismiss = true;
        }
        else {
            target = this.initialLeft;
        }

        // A true result means the settle animation still has frames to run. The posted
        // DeferredTask keeps calling continueSettling until it finishes.
        if(this.swipeBehavior.b.settleCapturedViewAt(target, child.getTop())) {
            child.postOnAnimation(new DeferredTask(this.swipeBehavior, child, dismiss));
        }
    }

    @Override
    public boolean tryCaptureView(int pointerId, View child) {
        int currentPointerId = this.capturedPointerId;
        // A second pointer cannot take the view while another holds it. The behavior's `w` check
        // must also accept the child.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.swipeBehavior.w(child);
    }

    @Override
    public int clampHorizontal(int left, View child) {
        int maxLeft;
        int minLeft;
        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = this.swipeBehavior.e;
        // Direction 0 allows movement only toward the end side. For example, in LTR with
        // initialLeft 0 and width 200, the range is [0, 200], so −30 clamps to 0. Direction 1
        // mirrors this, and any other value allows one width either way.
        if(direction == 0) {
            if(isRtl) {
                minLeft = this.initialLeft - child.getWidth();
                maxLeft = this.initialLeft;
            }
            else {
                minLeft = this.initialLeft;
                maxLeft = minLeft + child.getWidth();
            }
        }
        else if(direction == 1) {
            if(isRtl) {
                minLeft = this.initialLeft;
                maxLeft = minLeft + child.getWidth();
            }
            else {
                minLeft = this.initialLeft - child.getWidth();
                maxLeft = this.initialLeft;
            }
        }
        else {
            minLeft = this.initialLeft - child.getWidth();
            maxLeft = this.initialLeft + child.getWidth();
        }

        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public int clampVertical(int top, View child) {
        // Returns the current top, so the view never moves vertically.
        return child.getTop();
    }
}
