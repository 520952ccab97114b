/*
 * Sign-in screen. The Google button shows the loading dialog and starts GoogleLoginManager sign-in
 * with a callback bound to this activity. loginReq hands a signed-in profile and mode to
 * handleFullLoginSuccess. The policy line carries two tappable spans, and each one opens its URL
 * resource with ACTION_VIEW. onDestroy clears the manager's callback.
 */
package com.lorrizo.voca.module.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import app.register.ColoredLinkSpan
import app.register.RegisterLoginCallback
import app.register.handleFullLoginSuccess
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityRegisterBinding
import com.lorrizo.voca.model.manager.GoogleLoginManager

/** Sign in with Google: accountType 1 logs in to an existing account, 2 signs up. */
class RegisterActivity : SampleActivity<ActivityRegisterBinding, RegisterVM>() {

    /**
     * The extra defaults to 1 (log in) when the launching intent doesn't carry it.
     */
    val accountType: Int by lazy { intent.getIntExtra("accountType", 1) }

    override fun buildVM(): RegisterVM = createVM(RegisterVM::class.java)

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun getEnumCommand(): Class<out ICommand>? = null

    override fun init(savedInstanceState: Bundle?) {
        ScreenUtils.setImmersiveStatusBar(this)
        _binding.imgBack.setOnClickListener { finish() }
        _binding.viewGoogle.setOnClickListener {
            // The dialog is shown before sign-in begins; nothing in this class dismisses it.
            LoadingDialogFragment.show(supportFragmentManager)
            GoogleLoginManager.instance.signIn(this, RegisterLoginCallback(this))
        }
        val terms = getString(R.string.term_of_service)
        val privacy = getString(R.string.privacy_policy)
        val text = getString(R.string.register_policy, terms, privacy)
        val color = ContextCompat.getColor(this, R.color.color_blue_normal)
        _binding.txtPolicy.text = SpannableString(text).apply {
            link(text, terms, color, R.string.terms_url)
            link(text, privacy, color, R.string.privacy_url)
        }
        // Without LinkMovementMethod the clickable spans would not receive taps.
        _binding.txtPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun SpannableString.link(text: String, part: String, color: Int, urlRes: Int) {
        // This finds the first occurrence of part in the formatted text, and the span covers
        // exactly that substring. For example, a 16-character part found at index 20 spans 20 to
        // 36.
        val start = text.indexOf(part)
        setSpan(ColoredLinkSpan(color) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun loginReq(profile: GoogleLoginManager.UserProfile, mode: Int) {
        handleFullLoginSuccess(this, profile, mode)
    }

    override fun onDestroy() {
        // The callback is cleared before super, so the manager no longer holds a callback into
        // this destroyed activity.
        GoogleLoginManager.instance.clearCallback()
        super.onDestroy()
    }
}
