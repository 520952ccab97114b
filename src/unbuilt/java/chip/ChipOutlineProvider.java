/*
 * Supplies view outlines for three kinds of target, with target cast by kind: kind 0 a Chip, kind
 * 1 a RoundRectOutline, and any other kind a PathOutline. When a branch has nothing to draw, it
 * leaves the outline unchanged, except for a chip with no drawable, which gets alpha 0.
 */
package chip;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import shape.PathOutline;
import shape.RoundRectOutline;

public final class ChipOutlineProvider extends ViewOutlineProvider {
  public final int kind;
  public final Object target;

  public ChipOutlineProvider(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    switch (kind) {
      case 0:
        ChipShapeDrawable drawable = ((Chip) target).f;
        if (drawable != null) {
          drawable.getOutline(outline);
          return;
        } else {
          outline.setAlpha(0.0f);
          return;
        }
      case 1:
        RoundRectOutline outlineTarget = (RoundRectOutline) target;
        if (outlineTarget.shapeModel != null && !outlineTarget.bounds.isEmpty()) {
          // Bounds are truncated to int, so a left edge of 3.7 becomes 3, while the corner radius
          // keeps its float value.
          outline.setRoundRect(
              (int) outlineTarget.bounds.left, (int) outlineTarget.bounds.top, (int) outlineTarget.bounds.right, (int)
                  outlineTarget.bounds.bottom, outlineTarget.cornerRadius);
          return;
        }
        return;
      default:
        Path path = ((PathOutline) target).path;
        if (!path.isEmpty()) {
          outline.setPath(path);
          return;
        }
        return;
    }
  }
}
