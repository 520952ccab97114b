/*
 * Dialog button listener that captures a CallVM and a Context at creation. When pressed, it passes
 * both, plus the dialog and button id, to onSettingsDialogConfirmed.
 */
package app.call;

import android.content.Context;
import android.content.DialogInterface;

import com.lorrizo.voca.module.call.CallVM;

public final class CallVMConfirmListener implements DialogInterface.OnClickListener {

    public final CallVM vm;
    public final Context context;

    public CallVMConfirmListener(CallVM vm, Context context) {
        this.vm = vm;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallVM.onSettingsDialogConfirmed(this.vm, this.context, dialog, which);
    }
}
