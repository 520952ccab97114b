/*
 * Builds a table once, at class load, from each TtsApiPlayer.State ordinal to a fixed case number:
 * LOADING 1, PLAYING 2, IDLE 3, ERROR 4. Switches on the state can then use these numbers whatever
 * the enum's declaration order.
 */
package app.call;

import com.lorrizo.voca.model.manager.TtsApiPlayer;

public abstract class TtsStateSwitchMap {
    public static final int[] $SwitchMap$com$pointone$voca$model$manager$TtsApiPlayer$State;

    static {
        int[] mapping = new int[TtsApiPlayer.State.values().length];

        // Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class loading.
        try {
            mapping[TtsApiPlayer.State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[TtsApiPlayer.State.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[TtsApiPlayer.State.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[TtsApiPlayer.State.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$pointone$voca$model$manager$TtsApiPlayer$State = mapping;
    }
}
