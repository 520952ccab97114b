package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import reveal.RevealState;
import reveal.RevealView;

/**
 * Kind 0 opens the reveal fully on end. Any other kind forwards start and end to the RevealView.
 */
public final class RevealListener extends AnimatorListenerAdapter {
  public final int kind;
  public final RevealView revealTarget;

  public RevealListener(RevealView revealTarget, int kind) {
    super();
    this.kind = kind;
    this.revealTarget = revealTarget;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (kind) {
      case 0:
        RevealView target = revealTarget;
        RevealState revealInfo = target.getRevealInfo();
        // A radius of Float.MAX_VALUE covers any bounds, so the view ends uncut.
        revealInfo.radius = Float.MAX_VALUE;
        target.setRevealInfo(revealInfo);
        return;
      default:
        revealTarget.onRevealAnimationEnd();
        return;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (kind) {
      case 1:
        revealTarget.onRevealAnimationStart();
        return;
      default:
        super.onAnimationStart(animation);
        return;
    }
  }
}
