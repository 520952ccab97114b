/*
 * Asks BillingManager for the subscription state with no purchase made. The test then expects the
 * callback to answer false and the stored is_purchased flag to be false.
 */
package com.lorrizo.voca.model.billing

import android.os.Looper
import com.lorrizo.helper.db.DbStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    @Test
    fun withoutPurchaseTheSubscriptionCheckAnswersUnpaid() {
        var hasSubscription: Boolean? = null
        // The call gates ask this first; the client is started on demand.
        BillingManager.instance.checkActiveSubscription { hasSubscription = it }
        // The main looper is advanced 100 ms at a time, up to 50 times, until the callback fires.
        // If it never fires, hasSubscription stays null and the assertion below fails.
        repeat(50) { if (hasSubscription == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(false, hasSubscription)
        assertFalse(runBlocking { DbStore.getBoolean("is_purchased") })
    }
}
