/*
 * Sets up the yearly subscription option on SubScribeActivity from trial eligibility and the
 * formatted price. It stores the trial flag on the activity, toggles the trial badge and the
 * first-time guide, derives a weekly figure from the raw price, builds the tip text and the button
 * label, then selects the yearly item. Later steps read activity.hasFreeTrial, so it is set first.
 */
package app.subscribe.task

import android.view.View
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ViewSubsItemBinding
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.module.subscribe.SubScribeActivity

class YearlyPriceTask(
    private val hasFreeTrial: Boolean,
    private val activity: SubScribeActivity,
    private val formattedPrice: String
) {
    suspend fun run() {
        Logger.i("hasFreeTrialForBasePlan", hasFreeTrial)
        activity.hasFreeTrial = hasFreeTrial
        (activity.binding.sIBYearly.binding as ViewSubsItemBinding).btn3DaysFree.visibility =
            if (hasFreeTrial) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val isIntroduced = DbStore.getBoolean("is_subs_introduced")
        Logger.i("isIntroduced", isIntroduced)
        activity.binding.viewSubsGuide.visibility =
            if (activity.hasFreeTrial && !isIntroduced) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val productId =
            if (hasFreeTrial) {
                "voca-yearly-trial"
            } else {
                "voca-yearly"
            }
        // The !! throws when BillingManager has no raw amount for this base plan, which stops run
        // before any text is set.
        val priceAmount = BillingManager.instance.getRawPriceAmountForBasePlan(productId)!!
        val affix = BillingManager.instance.getDisplayCurrencyMarkFromFormattedPrice(
            productId, formattedPrice
        )
        val weekly = BillingManager.instance.formatAmountWithAffix(
            affix, priceAmount / 52, 2
        )
        activity.textYearlyTip = if (activity.hasFreeTrial) {
            String.format(
                activity.getString(R.string.yearly_tip),
                formattedPrice,
                weekly
            )
        } else {
            String.format(
                activity.getString(R.string.yearly_no_trial_tip),
                formattedPrice,
                weekly
            )
        }
        activity.binding.btnStartFlow.text =
            activity.getString(if (activity.hasFreeTrial) R.string.start_free_trial else R.string.start_journey)
        // Runs last, after hasFreeTrial, textYearlyTip and the button text are all set.
        activity.binding.sIBYearly.performClick()
    }

}
