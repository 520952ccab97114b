/*
 * Runs the paywall against the BillingManager singleton. init connects the billing client and
 * registers this activity for purchase results, then wires the plan rows, the start button,
 * restore, the guide and back handling, and then requests prices. Prices arrive through callbacks
 * keyed by base-plan id. They fill the plan rows, the weekly tip and the one-time offer, and the
 * yearly price also goes to YearlyPriceTask. Both a purchase result and a successful restore end
 * in paySuccess, which runs PurchaseRedirectTask. onDestroy clears the billing callback.
 */
package com.lorrizo.voca.module.subscribe

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.subscribe.task.PreviewCodeTask
import app.subscribe.task.PurchaseRedirectTask
import app.subscribe.task.YearlyPriceTask
import com.android.appfw.CenterToast
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivitySubscribeBinding
import com.lorrizo.voca.databinding.ViewSubsItemBinding
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.widgets.SubsItemButton
import kotlinx.coroutines.launch

/**
 * The paywall: the yearly plan (with the store's free trial when it offers one) and the weekly plan,
 * restore, the trial guide, a one-time offer on the first back press and, in tourist mode, the
 * preview-code entry. Only a completed purchase or a valid preview code moves the user on.
 */
class SubScribeActivity : SampleActivity<ActivitySubscribeBinding, SubscribeVM>(),
    BillingManager.RechargeResultCallBack {

    val binding: ActivitySubscribeBinding get() = _binding
    /**
     * The start button and selectPlan read this to choose the trial plan and its label. It is
     * public and is not assigned in this class.
     */
    var hasFreeTrial = false
    /**
     * This tip is shown when the yearly row is selected. It is public and is not assigned in this
     * class.
     */
    var textYearlyTip = ""
    /**
     * This is false when the launching intent lacks the extra.
     */
    val fromCallPage: Boolean by lazy { intent.getBooleanExtra("fromCallPage", false) }
    /**
     * This is filled once the weekly price arrives. Until then it is empty, so selecting weekly
     * earlier shows a blank tip.
     */
    private var weeklyTip = ""

    override fun buildVM(): SubscribeVM = createVM(SubscribeVM::class.java)
    override fun getLayoutId(): Int = R.layout.activity_subscribe
    override fun getEnumCommand(): Class<out ICommand> = ICommand::class.java

    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel
        // The client is initialised and this activity registered before any price or purchase
        // request below.
        BillingManager.instance.initBillingClient(this)
        BillingManager.instance.setRechargeResultCallBack(this)
        item(binding.sIBYearly).txtName.text = getString(R.string.plan_yearly)
        item(binding.sIBWeekly).txtName.text = getString(R.string.plan_weekly)
        binding.sIBYearly.setOnClickListener { selectPlan(true) }
        binding.sIBWeekly.setOnClickListener { selectPlan(false) }
        binding.btnStartFlow.setOnClickListener {
            // The start button uses weekly unless the yearly row is selected. Yearly uses the
            // trial plan only when hasFreeTrial is true. For example, yearly selected with
            // hasFreeTrial false starts voca-yearly.
            startFlow(if (!binding.sIBYearly.isSelected) WEEKLY else if (hasFreeTrial) YEARLY_TRIAL else YEARLY)
        }
        binding.viewOneTimeOffer.binding.btnSubscribe.setOnClickListener { startFlow(YEARLY_OFFER) }
        binding.imgClose.setOnClickListener { finish() }
        binding.txtRestore.setOnClickListener {
            // The result is moved to the UI thread before any view or toast is touched. A found
            // subscription takes the same path as a purchase.
            BillingManager.instance.checkActiveSubscription { has ->
                runOnUiThread { if (has) paySuccess() else CenterToast.show(this, R.string.no_subscription) }
            }
        }
        binding.viewSubsGuide.binding.btnGO.setOnClickListener {
            binding.viewSubsGuide.visibility = View.GONE
            // This records that the guide was seen. The guide is hidden at once, before the write
            // finishes.
            lifecycleScope.launch { DbStore.putBoolean("is_subs_introduced", true) }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only the first back press is intercepted. It disables this callback and shows
                // the one-time offer, so the next back press goes to the default handling.
                isEnabled = false
                binding.viewOneTimeOffer.visibility = View.VISIBLE
            }
        })
        // Prices are first requested as if in tourist mode. They are requested again once the
        // guest-mode check answers, and again in tourist mode if the check fails. So
        // setupOfferPrice runs twice and repeats every price request.
        lifecycleScope.launch {
            setupOfferPrice(true)
            // The close button appears only when the stored is_purchased flag is true.
            binding.imgClose.visibility = if (DbStore.getBoolean("is_purchased")) View.VISIBLE else View.GONE
            binding.txtNeedSubs.visibility = View.GONE
            runCatching { AppGraph.api.isGuestMode() }
                .onSuccess { setupOfferPrice(it.data?.isTourist == true) }
                .onFailure { setupOfferPrice(true) }
        }
    }

    /** Fills the plans' prices from the store; tourist mode also offers the preview-code entry. */
    fun setupOfferPrice(isTourist: Boolean) {
        // Outside tourist mode the text is cleared and its listener removed, which undoes an
        // earlier tourist-mode call.
        binding.txtSusPlanInfo.text = if (isTourist) getString(R.string.have_preview_code) else ""
        binding.txtSusPlanInfo.setOnClickListener(if (isTourist) View.OnClickListener { showPreviewDialog() } else null)
        val billing = BillingManager.instance
        // The yearly price is a nested lookup. The trial plan is queried first and its price text
        // is ignored. Only then is hasFreeTrialForBasePlan asked, and it picks whose price to
        // show: voca-yearly-trial's when a trial is offered, otherwise voca-yearly's.
        price(YEARLY_TRIAL) {
            val trial = billing.hasFreeTrialForBasePlan(YEARLY_TRIAL)
            price(if (trial) YEARLY_TRIAL else YEARLY) { price ->
                if (price == null) return@price
                // A null yearly price returns above, which leaves the row and YearlyPriceTask
                // untouched.
                item(binding.sIBYearly).txtCost.text = price
                // YearlyPriceTask receives the trial flag, this activity and the shown price.
                lifecycleScope.launch { YearlyPriceTask(trial, this@SubScribeActivity, price).run() }
            }
        }
        price(WEEKLY) { price ->
            item(binding.sIBWeekly).txtCost.text = price
            weeklyTip = getString(R.string.weekly_tip, price)
            // The visible tip changes only when weekly is already selected; otherwise selectPlan
            // picks up weeklyTip later.
            if (binding.sIBWeekly.isSelected) binding.txtTips.text = weeklyTip
        }
        price(YEARLY_OFFER) { binding.viewOneTimeOffer.binding.txtDiscount.text = it }
    }

    /**
     * This adapts BillingManager's PriceCallback to a lambda, and the price text passed on may be
     * null.
     */
    private fun price(basePlanId: String, block: (String?) -> Unit) =
        BillingManager.instance.getPriceForBasePlan(basePlanId, object : BillingManager.PriceCallback {
            override fun onPriceResult(priceText: String?) = block(priceText)
        })

    /**
     * The cast assumes each plan button's binding is the plan-row layout; any other binding type
     * throws ClassCastException.
     */
    private fun item(button: SubsItemButton) = button.binding as ViewSubsItemBinding

    /**
     * Exactly one plan row stays selected, and the tip and start label follow it. For example,
     * yearly with hasFreeTrial true shows start_free_trial.
     */
    private fun selectPlan(yearly: Boolean) {
        binding.sIBYearly.isSelected = yearly
        binding.sIBWeekly.isSelected = !yearly
        binding.txtTips.text = if (yearly) textYearlyTip else weeklyTip
        binding.btnStartFlow.setText(if (yearly && hasFreeTrial) R.string.start_free_trial else R.string.start_journey)
    }

    private fun startFlow(basePlanId: String) {
        // The device's ANDROID_ID, with null replaced by empty text, is handed to startBillingFlow
        // along with the plan id.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        BillingManager.instance.startBillingFlow(this, basePlanId, deviceId)
    }

    /**
     * The dialog reports the entered code and itself, and PreviewCodeTask gets both plus this
     * activity.
     */
    private fun showPreviewDialog() = PreviewAccessDialog { code, dialog ->
        lifecycleScope.launch { PreviewCodeTask(code, dialog, this@SubScribeActivity).run() }
    }.show(supportFragmentManager, "preview_access")

    /**
     * This is the shared end point for a purchase result and a successful restore.
     */
    fun paySuccess() {
        lifecycleScope.launch { PurchaseRedirectTask(this@SubScribeActivity).run() }
    }

    /** Reminds the user two days into the trial, before it turns into a paid year. */
    fun scheduleTwoDaysLaterNotificationIfAllowed() {
        // When notifications are disabled, no alarm is set at all.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return
        // Request code 0 with the same intent yields one PendingIntent, so a second call replaces
        // the earlier alarm instead of adding another.
        val reminder = PendingIntent.getBroadcast(this, 0, Intent(this, TrialReminderReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // 2 * 24 * 3600_000 ms is 172,800,000 ms, which is 48 hours from now. set() is inexact, so
        // the broadcast may arrive later.
        getSystemService(AlarmManager::class.java)!!
            .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * 24 * 3600_000L, reminder)
    }

    /**
     * The result is posted to the UI thread before the redirect task starts.
     */
    override fun onPaySuccess(purchase: Purchase) = runOnUiThread { paySuccess() }

    /**
     * The toast shows the store's debug message, or a generic retry text when that message is
     * blank.
     */
    override fun onPayFail(billingResult: BillingResult) =
        runOnUiThread { CenterToast.show(this, billingResult.debugMessage.ifBlank { getString(R.string.please_try_again) }) }

    /**
     * A cancelled purchase leaves the screen as it is.
     */
    override fun onPayCancel() {}

    override fun onDestroy() {
        BillingManager.instance.clearRechargeResultCallBack()
        super.onDestroy()
    }

    /**
     * Base-plan ids used both for price lookups and for starting billing flows.
     */
    private companion object {
        const val YEARLY_TRIAL = "voca-yearly-trial"
        const val YEARLY = "voca-yearly"
        const val WEEKLY = "voca-weekly"
        const val YEARLY_OFFER = "voca-yearly-offer"
    }
}
