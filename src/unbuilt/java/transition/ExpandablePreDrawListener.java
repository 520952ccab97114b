/*
 * Runs once before a draw: it removes itself on the first call and, if behavior.b still equals
 * expandedState, calls behavior.w with the fab, the anchor, a value read through the fab's p
 * field, and false.
 */
package transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableView;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final ExpandableBehavior behavior;
  public final View anchor;
  public final int expandedState;
  public final ExpandableView fab;

  public ExpandablePreDrawListener(
      ExpandableBehavior behavior, View anchor, int expandedState, ExpandableView fab) {
    super();
    this.behavior = behavior;
    this.anchor = anchor;
    this.expandedState = expandedState;
    this.fab = fab;
  }

  @Override
  public final boolean onPreDraw() {
    anchor.getViewTreeObserver().removeOnPreDrawListener(this);
    if (behavior.b == expandedState) {
      behavior.w((View) fab, anchor, ((FloatingActionButton) fab).p.a, false);
    }
    // Returning false cancels this frame's draw, so the next frame is drawn after the call above.
    return false;
  }
}
