/*
 * Passes a TtsApiPlayer.State to the sheet's word speak handler for kind 0 and to its example
 * speak handler for any other kind, and returns that handler's result.
 */
package valterex;

import com.lorrizo.voca.model.manager.TtsApiPlayer;
import com.lorrizo.voca.module.word.WordDetailSheet;

import functions.UnaryFunction;

public final class WordDetailSheetStateListener implements UnaryFunction {
  public final int kind;
  public final WordDetailSheet sheet;

  public WordDetailSheetStateListener(WordDetailSheet sheet, int kind) {
    this.kind = kind;
    this.sheet = sheet;
  }

  @Override
  public final Object invoke(Object t) {
    switch (kind) {
      case 0:
        return WordDetailSheet.onWordSpeakState(sheet, (TtsApiPlayer.State) t);
      default:
        return WordDetailSheet.onExampleSpeakState(sheet, (TtsApiPlayer.State) t);
    }
  }
}
