/*
 * Binds the profile screen. Row clicks go to ProfileVM, and two collectors run in the view
 * lifecycle scope. The personal plan is filled from the answers stored under "user_answers", and
 * the premium card follows the billing subscription date. The plan is bound only after the events
 * collector returns, since both run in one coroutine, while bindPremium runs at once.
 */
package com.lorrizo.voca.module.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.appfw.sample.SampleFragment
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentProfileBinding
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import kotlinx.coroutines.launch
import profile.ProfileEventsCollector
import profile.ProfileLifecycleCollector

/** The profile tab: personal plan, premium card, support and legal links, logout and delete account. */
class ProfileFragment : SampleFragment<FragmentProfileBinding, ProfileVM>() {

    override fun buildVM(): ProfileVM = createVM(ProfileVM::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_profile

    override fun init(savedInstanceState: Bundle?) {
        // Gives the layout's binding expressions access to the view model.
        _binding.viewModel = _viewModel
        _binding.rowLogout.setOnClick { _viewModel.logout() }
        _binding.rowDeleteAccount.setOnClick { _viewModel.deleteAccount() }
        // The first pass sets the rows' titles and placeholder values; the plan is bound after it.
        _binding.executePendingBindings()
        viewLifecycleOwner.lifecycleScope.launch { ProfileLifecycleCollector(this@ProfileFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileEventsCollector(1, this@ProfileFragment).run()
            // A missing key and unparsable JSON both end in a default Setting.
            val setting = DbStore.getString("user_answers")?.let { json ->
                runCatching { GsonUtil.fromString(json, Setting::class.java) }.getOrNull()
            }
            if (setting != null) {
                Logger.i(setting.toString())
                bindPersonalPlanFromAnswers(setting)
            } else {
                bindPersonalPlanFromAnswers(Setting())
            }
        }
        bindPremium()
    }

    fun bindPersonalPlanFromAnswers(setting: Setting) {
        // Null fields show as empty text. Lists are joined with commas, so goals ["Travel",
        // "Work"] read "Travel, Work".
        _binding.rowNativeLang.setValue(setting.nativeLang.orEmpty())
        _binding.rowLearnLang.setValue(setting.targetLang.orEmpty())
        _binding.rowLevel.setValue(setting.level.orEmpty())
        _binding.rowMotivation.setValue(setting.goals.orEmpty().joinToString(", "))
        _binding.rowTopics.setValue(setting.interestedTopics.orEmpty().joinToString(", "))
    }

    /**
     * Subscribers see since when (or, once cancelled, until when) they have Premium; others see Get
     * Premium, which opens the paywall.
     */
    private fun bindPremium() {
        val premium = _binding.viewPremium.binding
        // Using the application context keeps the billing client from holding this fragment's
        // activity.
        BillingManager.instance.initBillingClient(requireContext().applicationContext)
        BillingManager.instance.getSubscriptionDisplayDate { date, canceledButNotExpired ->
            if (view == null) return@getSubscriptionDisplayDate
            // A null date means no subscription. Get Premium then shows and the card opens the
            // paywall; otherwise the period text replaces it.
            premium.txtGetPremium.visibility = if (date == null) View.VISIBLE else View.GONE
            premium.txtPeriodTime.visibility = if (date == null) View.GONE else View.VISIBLE
            if (date == null) {
                _binding.viewPremium.setOnClickListener { startActivity(Intent(requireContext(), SubScribeActivity::class.java)) }
            } else {
                // A subscription that is cancelled but not yet expired uses the until string, and
                // an active one uses the since string, each with the date filled in.
                premium.txtPeriodTime.text = getString(if (canceledButNotExpired) R.string.premium_until else R.string.premium_since, date)
            }
        }
    }
}
