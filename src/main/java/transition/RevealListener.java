/*
 * Drives a circular reveal widget at the start and end of an animation, with the action chosen by
 * kind. On start, only kind 1 builds the reveal cache. On end, every kind except 0 destroys the
 * cache, so kinds other than 0 and 1 reach the destroy without a build.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Kind 0 opens the reveal fully on end. Any other kind builds the reveal cache on start and destroys it on end.
 */
public final class RevealListener extends AnimatorListenerAdapter {
  public final int kind;
  public final CircularRevealWidget revealTarget;

  public RevealListener(CircularRevealWidget revealTarget, int kind) {
    super();
    this.kind = kind;
    this.revealTarget = revealTarget;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (kind) {
      case 0:
        CircularRevealWidget.RevealInfo revealInfo = revealTarget.getRevealInfo();
        // A radius of Float.MAX_VALUE leaves no part of the widget clipped, so the reveal stays
        // fully open once the animation ends.
        revealInfo.radius = Float.MAX_VALUE;
        revealTarget.setRevealInfo(revealInfo);
        return;
      default:
        revealTarget.destroyCircularRevealCache();
        return;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (kind) {
      case 1:
        revealTarget.buildCircularRevealCache();
        return;
      default:
        super.onAnimationStart(animation);
        return;
    }
  }
}
