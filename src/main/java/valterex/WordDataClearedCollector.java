package valterex;

import com.lorrizo.voca.model.event.AppEvents;
import com.lorrizo.voca.module.word.WordFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WordDataClearedCollector implements FlowCollector {
  public final WordFragment fragment;

  public WordDataClearedCollector(WordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // Only WordDataCleared reloads local words. Every other event is ignored, and emit always
    // returns Unit.INSTANCE.
    if (((AppEvents.Event) value) instanceof AppEvents.Event.WordDataCleared) {
      fragment.loadLocalWords();
    }
    return Unit.INSTANCE;
  }
}
