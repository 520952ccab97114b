/*
 * Builds a table once, at class load, from each TtsApiPlayer.State ordinal to a switch case number
 * from 1 to 4; slots that are not assigned stay 0.
 */
package valterex;

import com.lorrizo.voca.model.manager.TtsApiPlayer;

/**
 * Maps each TtsApiPlayer.State ordinal to its case index in an enum switch.
 * */
public abstract class TtsStateIndexMap {
    public static final int[] $SwitchMap$com$pointone$voca$model$manager$TtsApiPlayer$State;

    static {
        int[] indexes = new int[TtsApiPlayer.State.values().length];
        // Each constant has its own try, so a constant missing at run time leaves its slot 0
        // instead of failing class load.
        try {
            indexes[TtsApiPlayer.State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TtsApiPlayer.State.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TtsApiPlayer.State.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TtsApiPlayer.State.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pointone$voca$model$manager$TtsApiPlayer$State = indexes;
    }
}
