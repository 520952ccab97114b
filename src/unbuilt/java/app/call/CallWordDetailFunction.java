/*
 * Single-argument l_2 callback that feeds a TtsApiPlayer.State to one of two CallWordDetailSheet
 * handlers. Index 0 goes to onExampleSpeakState, and any other index goes to onFallbackSpeakState.
 * A value that is not a State fails the cast.
 */
package app.call;

import com.lorrizo.voca.model.manager.TtsApiPlayer;
import com.lorrizo.voca.module.call.CallWordDetailSheet;

import y5.l_2;

public final class CallWordDetailFunction
implements l_2 {

    public final int index;
    public final CallWordDetailSheet sheet;

    public CallWordDetailFunction(CallWordDetailSheet sheet, int index) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0:
                return CallWordDetailSheet.onExampleSpeakState(this.sheet, (TtsApiPlayer.State) value);

            default:
                return CallWordDetailSheet.onFallbackSpeakState(this.sheet, (TtsApiPlayer.State) value);
        }
    }
}
