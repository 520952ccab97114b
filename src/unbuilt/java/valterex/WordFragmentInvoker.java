/*
 * Acts as a three-argument function whose behaviour depends on kind. Kind 0 forwards a word item,
 * an image view and a view to WordFragment.onWordItemSpeak. Kind 1 passes the first argument as a
 * Throwable to the androidx.room.a_2 target. Kind 2 clears an OwnerLock's owner and unlocks it,
 * and any other kind releases a PermitLock. Every kind but 0 ignores the unused arguments and
 * returns VoidValue.INSTANCE.
 */
package valterex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorrizo.voca.model.vo.WordItem;
import com.lorrizo.voca.module.word.WordFragment;

import core.VoidValue;
import coroutine.ExecutionContext;
import functions.TriFunction;
import lock.OwnerLock;
import lock.OwnerToken;
import lock.PermitLock;

public final class WordFragmentInvoker implements
        TriFunction {
    public final int kind;
    public final Object target;

    public WordFragmentInvoker(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }

    /**
     * The token is not kept; this constructor fixes kind 2, so invoking the function releases the
     * lock.
     */
    public WordFragmentInvoker(OwnerLock ownerLock, OwnerToken token) {
        kind = 2;
        target = ownerLock;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0:
                return WordFragment.onWordItemSpeak(
                        (WordFragment) target,(WordItem) p0, (AppCompatImageView) p1, (View) p2);
            case 1:
                androidx.room.a_2 function = (androidx.room.a_2) target;
                Throwable th = (Throwable) p0;
                ExecutionContext context = (ExecutionContext) p2;
                function.invoke(th);
                return VoidValue.INSTANCE;
            case 2:
                OwnerLock ownerLock = (OwnerLock) target;
                Throwable cause = (Throwable) p0;
                VoidValue unit1 = (VoidValue) p1;
                ExecutionContext context1 = (ExecutionContext) p2;
                // The owner is cleared before unlock(null), so the lock no longer names an owner
                // when it is released.
                OwnerLock.OWNER.set(ownerLock, null);
                ownerLock.unlock(null);
                return VoidValue.INSTANCE;
            default:
                PermitLock permitLock = (PermitLock) target;
                Throwable cause2 = (Throwable) p0;
                VoidValue unit2 = (VoidValue) p1;
                ExecutionContext context2 = (ExecutionContext) p2;
                permitLock.release();
                return VoidValue.INSTANCE;
        }
    }
}
