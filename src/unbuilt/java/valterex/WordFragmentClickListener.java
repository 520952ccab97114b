/*
 * Handles the clicks of four WordFragment buttons with one class: kind 0 is play, 1 delete, 2
 * favorite, and any other value the more action. Each is forwarded to the matching static handler
 * with the fragment and the clicked view.
 */
package valterex;

import android.view.View;

import com.lorrizo.voca.module.word.WordFragment;

public final class WordFragmentClickListener implements View.OnClickListener {
  public final int kind;
  public final WordFragment fragment;

  public WordFragmentClickListener(WordFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        WordFragment.onPlayClick(fragment, view);
        return;
      case 1:
        WordFragment.onDeleteClick(fragment, view);
        return;
      case 2:
        WordFragment.onFavoriteClick(fragment, view);
        return;
      default:
        WordFragment.onMoreClick(fragment, view);
        return;
    }
  }
}
