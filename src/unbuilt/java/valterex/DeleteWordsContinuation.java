/*
 * Resumes WordFragment.deleteWordsFromLocal as a suspend state machine: invokeSuspend stores the
 * result, sets the top bit of flags, and calls the method again with this object as the
 * continuation and null as the first argument.
 */
package valterex;

import com.lorrizo.voca.module.word.WordFragment;

import java.util.Iterator;

import coroutine.ResultCallback;
import suspension.SuspendBlock;

public final class DeleteWordsContinuation extends SuspendBlock {
  public Iterator iterator;
  public int index;
  public Object result;
  public int flags;
  public final WordFragment fragment;

  public DeleteWordsContinuation(WordFragment fragment, ResultCallback completion) {
    super(completion);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    flags |= Integer.MIN_VALUE;
    return fragment.deleteWordsFromLocal(null, this);
  }
}
