/*
 * Fills a table once, when the class loads, that turns each TtsApiPlayer.State ordinal into a
 * switch case number from 1 to 4.
 */
package valterex;

import com.lorrizo.voca.model.manager.TtsApiPlayer;

/**
 * Maps each TtsApiPlayer.State ordinal to its case index in an enum switch.
 * */
public abstract class TtsStateOrdinalMap {
    public static final int[] $SwitchMap$com$pointone$voca$model$manager$TtsApiPlayer$State;

    static {
        // The array is sized from values(), so every ordinal has a slot; a state not assigned
        // below keeps 0, which no case number matches.
        int[] indexes = new int[TtsApiPlayer.State.values().length];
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
