package valterex;

import com.lorrizo.voca.model.event.AppEvents;
import com.lorrizo.voca.module.word.WordFragment;

import core.VoidValue;
import coroutine.ResultCallback;
import flow.EventCollector;

public final class WordDataClearedCollector implements EventCollector {
  public final WordFragment fragment;

  public WordDataClearedCollector(WordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, ResultCallback continuation) {
    // Only WordDataCleared reloads local words. Every other event is ignored, and emit always
    // returns VoidValue.INSTANCE.
    if (((AppEvents.Event) value) instanceof AppEvents.Event.WordDataCleared) {
      fragment.loadLocalWords();
    }
    return VoidValue.INSTANCE;
  }
}
