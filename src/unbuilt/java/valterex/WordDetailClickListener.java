/*
 * Serves as the click listener for two detail sheets, routed by kind. Kind 0 passes flag, a
 * WordDetailSheet and data as a word string to onWordSpeakerClick. Any other kind passes flag, a
 * CallWordDetailSheet and data as a WordDetail to onExampleSpeakerClick.
 */
package valterex;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorrizo.request.data.WordDetail;
import com.lorrizo.voca.module.call.CallWordDetailSheet;
import com.lorrizo.voca.module.word.WordDetailSheet;

public final class WordDetailClickListener implements View.OnClickListener {
    public final BottomSheetDialogFragment fragment;
    public final Object data;
    public final int kind;
    public final boolean flag;

    public WordDetailClickListener(boolean flag,BottomSheetDialogFragment fragment, Object data, int kind){
        this.kind = kind;
        this.flag = flag;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                // The casts rely on the constructor pairing kind with matching fragment and data
                // types; a mismatch throws ClassCastException at click time.
                WordDetailSheet sheet = (WordDetailSheet)fragment;
                String word = (String)data;
                WordDetailSheet.onWordSpeakerClick(flag,sheet,word,view);
                break;
            default:
                CallWordDetailSheet callSheet = (CallWordDetailSheet) fragment;
                WordDetail detail = (WordDetail) data;
                CallWordDetailSheet.onExampleSpeakerClick(flag,callSheet,detail,view);
        }
    }
}
