/*
 * Routes one result to a WordFragment handler by kind: kind 0 takes a TTS init result, kind 1 a
 * word item, and any other kind an Integer index.
 */
package valterex;

import com.lorrizo.voca.model.manager.TtsManager;
import com.lorrizo.voca.model.vo.WordItem;
import com.lorrizo.voca.module.word.WordFragment;

import functions.UnaryFunction;

public final class WordFragmentResultListener implements UnaryFunction {
  public final int kind;
  public final WordFragment fragment;

  public WordFragmentResultListener(WordFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (kind) {
      case 0:
        return WordFragment.onTtsInitResult(fragment, (TtsManager.InitResult) p0);
      case 1:
        return WordFragment.onWordItemResult(fragment, (WordItem) p0);
      default:
        // The Integer is unboxed here, so a null argument throws NullPointerException.
        int intValue = ((Integer) p0).intValue();
        return WordFragment.onWordIndexChanged(fragment, intValue);
    }
  }
}
