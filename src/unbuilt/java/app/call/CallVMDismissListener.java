/*
 * Stateless dialog button listener that hands the dialog and the pressed button straight to
 * CallVM.onSettingsDialogCancelled.
 */
package app.call;

import android.content.DialogInterface;

import com.lorrizo.voca.module.call.CallVM;

public final class CallVMDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallVM.onSettingsDialogCancelled(dialog, which);
    }
}
