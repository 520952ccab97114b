/*
 * Kind 0 acts on only one side of the animation: when entering, it shows view and hides target at
 * start; when leaving, it hides view and shows target again at end. Kind 1 notifies the holder's
 * state listener, then sets state 2 and stores the animator on start. On end it resets state to 0,
 * clears the animator and calls the callback in the x_2 object's c field when one is given.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.app.x_2;

import callback.AnimationCallback;

import motion.AnimatedStateHolder;

/**
 * Animator listener with two modes: kind 0 swaps the visibility of two views, kind 1 records the
 * running animator on a state holder.
 */
public final class ExpandCollapseListener extends AnimatorListenerAdapter {
  public final int kind;
  public final Object view;
  public final boolean entering;
  public final Object target;

  public ExpandCollapseListener(boolean entering,
      View view, View target) {
    super();
    kind = 0;
    this.entering = entering;
    this.view = view;
    this.target = target;
  }

  public ExpandCollapseListener(AnimatedStateHolder target, boolean entering, x_2 view) {
    super();
    kind = 1;
    this.target = target;
    this.entering = entering;
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (kind) {
      case 0:
        View transitioningView = (View) target;
        if (!entering) {
          ((View) view).setVisibility(View.INVISIBLE);
          // Alpha is reset to 1 because an entering start sets it to 0; without this reset the
          // target would return invisible.
          transitioningView.setAlpha(1f);
          transitioningView.setVisibility(View.VISIBLE);
        }
        return;
      default:
        AnimatedStateHolder holder = (AnimatedStateHolder) target;
        holder.animState = 0;
        holder.currentAnimator = null;
        x_2 callbackHolder = (x_2) view;
        if (callbackHolder != null) {
          ((AnimationCallback) callbackHolder.c).onAnimationFinished();
        }
    }
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    switch (kind) {
      case 0:
        View transitioningView = (View) target;
        if (entering) {
          ((View) view).setVisibility(View.VISIBLE);
          transitioningView.setAlpha(0f);
          transitioningView.setVisibility(View.INVISIBLE);
        }
        return;
      default:
        AnimatedStateHolder holder = (AnimatedStateHolder) target;
        // The listener is told before animState and currentAnimator change, so it still sees the
        // previous values.
        holder.stateListener.onStateChanged(0, entering);
        holder.animState = 2;
        holder.currentAnimator = animation;
    }
  }
}
