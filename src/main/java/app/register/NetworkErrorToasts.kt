/*
 * Inline shortcuts for the network_error toast. The view-model form uses its application as
 * context, the activity form uses the activity itself, and the third variant also dismisses the
 * loading dialog.
 */
package app.register

import com.android.appfw.CenterToast
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.module.profile.ProfileVM
import com.lorrizo.voca.module.register.LoadingDialogFragment
import com.lorrizo.voca.module.register.RegisterActivity

internal inline fun ProfileVM.showNetworkError() {
    CenterToast.show(this.getApplication(), R.string.network_error)
}

internal inline fun RegisterActivity.showNetworkError() {
    CenterToast.show(this, R.string.network_error)
}

internal inline fun RegisterActivity.showNetworkErrorAndDismiss() {
    CenterToast.show(this, R.string.network_error)
    LoadingDialogFragment.dismiss(getSupportFragmentManager())
}
