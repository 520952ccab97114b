/*
 * Adapts one object to several callback interfaces: each override casts target and payload to the
 * types that callback expects and passes them on with the callback's own arguments. Most overrides
 * just forward to a static handler, while apply and execute do their own database work. The object
 * must be built with a target and payload that match the callback it will receive, or the casts
 * throw ClassCastException.
 */
package app.adapters

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import androidx.transition.Transition
import cancel.ValueProvider
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.module.call.CallActivity
import errors.PayloadErrorCode
import guard.DataSource
import model.EventQueryBuilder
import persistence.EventMetadata
import persistence.EventRow
import persistence.EventStore
import persistence.ResultCallback
import priority.EventPriority
import scheduling.EventCleanupTask

/**
 * The type value is read only by execute, to choose between its two branches; target and payload
 * carry the context for whichever callback fires.
 */
class CallbackAdapter(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : ValueProvider, DataSource, ResultCallback, PurchasesResponseListener, AcknowledgePurchaseResponseListener, OnCompleteListener<ReviewInfo>, BillingManager.SubscriptionCheckCallback {
    override fun apply(input: Any?): Any? {
        val store = target as EventStore
        val queryBuilder = payload as EventQueryBuilder
        val db = input as SQLiteDatabase
        val queryParams = store.params
        // Loads up to the limit of events that have the requested priority; these come first in
        // the result.
        val events = store.loadEvents(db, queryBuilder, queryParams.limit)

        // Fill the remaining room with events of the other priorities
        for (p in EventPriority.values()) {
            if (p == queryBuilder.priority) continue
            // For example, with a limit of 10 and 7 events already loaded, 3 more are asked of
            // this priority; once the list is full the loop stops.
            val limitNeeded = queryParams.limit - events.size
            if (limitNeeded <= 0) break
            val fallbackBuilder = EventQueryBuilder.builder()
            fallbackBuilder.A(queryBuilder.name)
            if (p == null) throw NullPointerException("Null priority")
            fallbackBuilder.e = p
            fallbackBuilder.d = queryBuilder.data
            events.addAll(store.loadEvents(db, fallbackBuilder.d(), limitNeeded))
        }

        // Load metadata for all events
        val metaMap = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id filter, so ids 4 and 9 give "event_id IN (4,9)".
        val idList = StringBuilder("event_id IN (")
        for (i in events.indices) {
            idList.append(events[i].id)
            if (i < events.size - 1) idList.append(',')
        }
        idList.append(')')
        db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            idList.toString(),
            null, null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Groups metadata rows by event id so each event's entries can be attached in one
                // pass.
                val set = metaMap.getOrPut(id) { HashSet() }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        }

        // Attach metadata
        val itr = events.listIterator()
        while (itr.hasNext()) {
            val ev = itr.next()
            val id = ev.id
            // Events with no metadata rows are left unchanged.
            if (!metaMap.containsKey(id)) continue
            val builder = ev.eventSnapshot.toBuilder()
            for (m in metaMap[id]!!) {
                builder.addMetadata(m.name, m.value)
            }
            // Replaces the row through the iterator, so the list keeps its order while the event
            // gets a rebuilt snapshot that includes the metadata.
            itr.set(EventRow(id, ev.query, builder.build()))
        }
        return events
    }

    /**
     * Type 5 deletes the events whose ids are in payload; every other type records dropped-event
     * counts.
     */
    override fun execute(): Any? = when (type) {
        5 -> {
            val task = target as EventCleanupTask
            val ids = payload as Iterable<*>
            val store = task.eventStore as EventStore
            // Runs no SQL when the id collection is empty.
            if (ids.iterator().hasNext()) {
                val sb = StringBuilder("DELETE FROM events WHERE _id in ")
                sb.append(EventStore.toIdList(ids))
                val cleanupDb = store.getDatabase()
                cleanupDb.compileStatement(sb.toString()).execute()
            }
            null
        }
        else -> {
            val task = target as EventCleanupTask
            // Each entry maps a String key to an Int count, which is widened to Long and recorded
            // under the INVALID_PAYLOD code.
            for ((key, value) in payload as HashMap<*, *>) {
                (task.storeAccess as EventStore).recordDroppedEvent((value as Int).toLong(), PayloadErrorCode.INVALID_PAYLOD, key as String)
            }
            null
        }
    }

    override fun onAcknowledgePurchaseResponse(res: BillingResult) {
        // Passes the purchase, the billing manager and the acknowledgement result on to the static
        // handler.
        BillingManager.onPurchaseAcknowledged(target as Purchase, payload as BillingManager, res)
    }

    override fun onCancel() {
        val transition = target as Transition
        val listener = payload as androidx.fragment.app.c_2
        // Cancels the transition before running the listener.
        transition.cancel()
        listener.run()
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = target as Activity
        val reviewManager = payload as ReviewManager
        // Only a successful task with a non-null ReviewInfo starts the review flow; a null result
        // or a failed task logs a warning and calls y0_2.V with the activity.
        if (task.isSuccessful) {
            val info = task.result
            if (info != null) {
                reviewManager.launchReviewFlow(activity, info)
                    .addOnCompleteListener(androidx.work.impl.MultiCallback(activity, 9))
            } else {
                Logger.w("InAppReviewHelper", "ReviewInfo is null, fallback=true")
                androidx.room.y0_2.V(activity)
            }
        } else {
            Logger.w("InAppReviewHelper", "In-App Review request failed: ${task.exception}")
            androidx.room.y0_2.V(activity)
        }
    }

    override fun onQueryPurchasesResponse(brs: BillingResult, purchases: List<Purchase>) {
        // Forwards the query result and purchase list, with the manager and its callback, to the
        // static handler.
        BillingManager.onPurchasesQueried(target as BillingManager, payload as BillingManager.SubscriptionTimeCallback, brs, purchases)
    }

    override fun onResult(r: Boolean) {
        // Forwards the check result, with the activity and payload list, to the activity's static
        // handler.
        CallActivity.onSubscriptionChecked(target as CallActivity, payload as TAList, r)
    }
}
