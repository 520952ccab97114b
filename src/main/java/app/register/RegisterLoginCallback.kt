/*
 * Routes login results back to RegisterActivity. Success forwards the profile to loginReq with the
 * activity's accountType, while cancel and error close the loading dialog. Logout is only logged.
 */
package app.register

import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.model.manager.GoogleLoginManager
import com.lorrizo.voca.module.register.LoadingDialogFragment
import com.lorrizo.voca.module.register.RegisterActivity

internal class RegisterLoginCallback(
    private val activity: RegisterActivity
) : GoogleLoginManager.Callback {
    override fun onLoginSuccess(profile: GoogleLoginManager.UserProfile) {
        Logger.d("onLoginSuccess", profile.toString())

        // Only an accountType of 1 or 2 triggers loginReq. Any other value logs the profile and
        // does nothing more.
        when (activity.accountType) {
            1 -> {
                activity.loginReq(profile, 1)
            }

            2 -> {
                activity.loginReq(profile, 2)
            }
        }
    }

    override fun onLoginCancel() {
        Logger.d("onLoginCancel")
        LoadingDialogFragment.dismiss(activity.getSupportFragmentManager())
    }

    override fun onLoginError(e: Exception) {
        Logger.d("onLoginError", e.message)
        LoadingDialogFragment.dismiss(activity.getSupportFragmentManager())
    }

    override fun onLogout() {
        Logger.d("onLogout")
    }
}
