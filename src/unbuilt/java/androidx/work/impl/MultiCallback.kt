/*
 * Routes one object to many unrelated callback interfaces. Each override casts the stored target
 * to the type it expects, then either forwards to a static handler on that type or runs its own
 * logic. Where one interface method covers several jobs, kind picks the branch. The largest paths
 * are a gzip JSON POST that turns write failures into status codes, and transactional event-store
 * maintenance run through execute. Only the two constructor values are kept, so a target of the
 * wrong type fails with a ClassCastException when the method is called, not at construction.
 */
package androidx.work.impl

import adapters.StoreFunction
import adapters.ValueHolder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.v0_2
import androidx.fragment.app.d1_2
import androidx.room.y0_2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.internal.b0_2
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.model.realtime.WebRtcCore
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.progress.ActivitiesActivity
import com.lorrizo.voca.module.word.WordFragment

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import logging.LogBatch
import logging.UploadResponse

import diagnostics.LogUtil

import events.EventQueryBuilder

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

import org.webrtc.audio.JavaAudioDeviceModule

import core.CriticalSection
import core.WindowInsetsWrapper

import scheduling.EventCleanupTask

import listeners.InsetsListener

import persistence.EventDatabaseHolder
import persistence.EventStore
import persistence.EventStoreAccess

import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory

import retries.DataSource

import activityresult.ResultCallback

import metrics.MetricsReport
import metrics.PayloadErrorCode

import backend.BackendResponse
import backend.TransportBackend

import json.JsonEncoderConfig
import json.JsonObjectWriter

import encoders.EncodeException

import windowinsets.InsetsDispatcher
import windowinsets.InsetsGroup

import graphics.InsetValues

import errors.ThrowHelper

import queries.QueryFunction

// Shared callback; kind selects which behaviour applies to target.
class MultiCallback(
    val target: Any,
    val kind: Int
) : OpenHelperFactory, b0_2, ObjectConstructor, JavaAudioDeviceModule.SamplesReadyCallback, InsetsListener, d1_2,
    OnCompleteListener, EventListener.Factory, ResultCallback, DataSource, CriticalSection, OnItemClickListener,
    OnLoadMoreListener {

    /**
     * Passes the bundle and request key to WordFragment.handleFragmentResult in swapped order, key
     * first, with the target cast to WordFragment.
     */
    override fun a(bundle: Bundle?, requestKey: String?) {
        WordFragment.handleFragmentResult(target as WordFragment, requestKey, bundle)
    }

    /**
     * Each call delegates again to WorkDatabase.a with the target, which must be a Context;
     * nothing is cached here.
     */
    override fun createOpenHelper(configuration: OpenHelperConfig): OpenHelper {
        return WorkDatabase.a(target as Context, configuration)
    }

    /**
     * The view argument is ignored; the result is whatever the drag handle's own a() returns.
     */
    override fun c(view: View?): Boolean {
        val handleView = target as BottomSheetDragHandleView
        return handleView.a()
    }

    /**
     * Kind 3 treats target as a Constructor and uses ConstructorConstructor.s; every other kind
     * treats it as a Class and uses e. If kind and target type disagree, the cast throws.
     */
    override fun construct(): Any? {
        return when (kind) {
            3 -> ConstructorConstructor.s(target as Constructor<*>)
            else -> ConstructorConstructor.e(target as Class<*>)
        }
    }

    /**
     * The same target listener is passed with every call to Util.a, which supplies the listener
     * returned for that call.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * Sends one batch as gzip-compressed JSON in a POST and maps the outcome to a BackendResponse.
     * A redirect carries its Location URL, any other non-200 code carries only the code, and 200
     * carries the wait time parsed from the body.
     */
    @Throws(IOException::class)
    override fun postRequest(instance: v0_2): BackendResponse {
        val backend = target as TransportBackend
        // instance.c gives the destination URL, instance.d the LogBatch and instance.e an optional
        // API key. The key header is set only when that key is non-null.
        val url = instance.c as URL
        val requestTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; a 301, 302 or 307 is handed back with its Location
        // further down.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // The body is gzip-compressed and declared as JSON, and gzip is also requested for the
        // reply, which is why the response branch checks Content-Encoding before parsing.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = instance.e as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both streams are closed by use in reverse order, so the gzip stream finishes before
            // the connection output closes. The writer is flushed explicitly because it is never
            // closed itself.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzip ->
                    val encoder = backend.dataEncoder
                    val request = instance.d as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val config = encoder.c as JsonEncoderConfig
                    // The JSON writer is built from the encoder's config: per-type object and
                    // value encoders, a fallback for other types, and whether null values are
                    // skipped.
                    val objectWriter = JsonObjectWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    objectWriter.add(request)
                    objectWriter.finish()
                    objectWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: EncodeException) {
            LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        }
        // Reading responseCode completes the exchange. An IOException from here on is not caught
        // and leaves the method through the @Throws declaration.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        // LogUtil.debug takes the header value first, then tag and format; a missing header is
        // passed as null.
        LogUtil.debug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        LogUtil.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Example: a 302 gives BackendResponse(302, URL from Location, 0), a 404 gives (404, null,
        // 0), and only a 200 reads the body.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val str = connection.getHeaderField("Location")
            BackendResponse(responseCode, URL(str), 0L)
        } else if (responseCode != 200) {
            BackendResponse(responseCode, null, 0L)
        } else {
            // The body is wrapped in GZIPInputStream only when the server's Content-Encoding is
            // exactly gzip; otherwise it is parsed as is.
            connection.inputStream.use { input ->
                var inputStream = input
                if (
                    "gzip" == connection.getHeaderField("Content-Encoding")
                ) {
                    inputStream = GZIPInputStream(input)
                }

                // Only nextRequestWaitMillis is kept from the parsed body; it becomes the third
                // field of the 200 response.
                inputStream.use { stream ->
                    val waitMillis =
                        UploadResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    BackendResponse(responseCode, null, waitMillis)
                }
            }
        }
    }

    /**
     * Kind picks one of four event-store jobs. Kinds 13 and 14 return a value; 15 and every other
     * kind return null.
     */
    override fun execute(): Any? {
        var result: Any?
        when (kind) {
            // Reads every row of the dropped-events table inside a transaction, and QueryFunction
            // turns the cursor into a MetricsReport. The transaction is marked successful only
            // after that returns, so an exception ends it without committing.
            13 -> {
                val eventStore = (target as EventStoreAccess) as EventStore
                val initValue = MetricsReport.INIT_VALUE
                // The holder starts with an empty label, an empty content list and null header and
                // extra. It is handed to QueryFunction together with droppedCounts.
                val builder = ValueHolder()
                builder.header = null
                builder.content = ArrayList<Any>()
                builder.extra = null
                builder.label = ""
                val droppedCounts = HashMap<Any, Any>()
                val db = eventStore.getDatabase()
                db.beginTransaction()
                result = try {
                    val metrics = EventStore.tryWithCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        QueryFunction(eventStore, droppedCounts, 3, builder)
                    ) as MetricsReport
                    db.setTransactionSuccessful()
                    metrics
                } finally {
                    db.endTransaction()
                }
            }

            14 -> {
                val eventStore = (target as EventDatabaseHolder) as EventStore
                // The cutoff is the current time minus the configured maximum age. For example,
                // time 100000 with maxAge 60000 gives 40000, so only events stamped before 40000
                // are counted and deleted.
                val cutoff = eventStore.clock.getTime() - eventStore.config.maxAge
                val db = eventStore.getDatabase()
                db.beginTransaction()
                result = try {
                    val values = arrayOf(cutoff.toString())
                    // Before deleting, old events are counted per transport name, and each count
                    // is recorded as dropped with MESSAGE_TOO_OLD. Both steps use the same cutoff
                    // array inside one transaction, so the recorded drops match the rows removed.
                    db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        values
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.recordLogEventDropped(
                                count,
                                PayloadErrorCode.MESSAGE_TOO_OLD,
                                transportName
                            )
                        }
                    }
                    // The number of deleted rows becomes the result once the transaction is marked
                    // successful.
                    val deleted = db.delete("events", "timestamp_ms < ?", values)
                    db.setTransactionSuccessful()
                    deleted
                } finally {
                    db.endTransaction()
                }
            }

            15 -> {
                // Clears all dropped-event counters and stamps the last metrics upload time in one
                // transaction, so both change together or not at all.
                val eventStore = ((target as EventCleanupTask).store as EventStoreAccess) as EventStore
                val db = eventStore.getDatabase()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock time is written straight into the statement text as the
                    // new last_metrics_upload_ms.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                result = null
            }

            else -> {
                // Here holder.content is the event store and holder.extra the object whose z is
                // called. StoreFunction(28) runs inside a transaction and yields the items. Each
                // item is then passed to z with 1 and false, one at a time, after that transaction
                // has returned.
                val holder = target as ValueHolder
                val contexts =
                    ((holder.content as EventDatabaseHolder) as EventStore).inTransaction(StoreFunction(28)) as Iterable<*>

                for (instance in contexts) {
                    val eventQueryBuilder = instance as EventQueryBuilder
                    (holder.extra as v0_2).z(eventQueryBuilder, 1, false)
                }

                result = null
            }
        }
        return result
    }

    override fun onApplyWindowInsets(
        v: View?,
        windowInsetsCompat: WindowInsetsWrapper
    ): WindowInsetsWrapper {
        val dispatcher = target as InsetsDispatcher
        val groups = dispatcher.groups
        val impl = windowInsetsCompat.impl
        // Insets are the union of the two masks, 519 and 64. Padding uses the same masks but
        // ignores visibility.
        val insets = InsetValues.combine(impl.insets(519), impl.insets(64))
        val padding = InsetValues.combine(impl.insetsIgnoringVisibility(519), impl.insetsIgnoringVisibility(64))
        // The method acts only when either value differs from what the dispatcher last stored. The
        // new values are stored before the groups are walked from last to first, and any group
        // with at least one item makes the loop throw the error from ThrowHelper.elementError.
        if (!insets.equals(dispatcher.insets) || !padding.equals(dispatcher.padding)) {
            dispatcher.insets = insets
            dispatcher.padding = padding
            var index = groups.size - 1

            while (index >= 0) {
                val items = (groups[index] as InsetsGroup).items
                val lastIndex = items.size - 1
                if (lastIndex >= 0) {
                    throw ThrowHelper.elementError(lastIndex, items)
                }
                --index
            }
        }
        // When nothing throws, the incoming insets are returned unchanged.
        return windowInsetsCompat
    }

    override fun onActivityResult(obj: Any?) {
        // The result must be a non-null Boolean; anything else fails at the cast.
        CallActivity.handleActivityResult(target as CallActivity, obj as Boolean)
    }

    override fun onComplete(task: Task<*>) {
        val activity = target as Activity
        // Success only logs. On failure, the task's exception is logged and y0_2.V is called with
        // the activity.
        if (task.isSuccessful) {
            Logger.d("InAppReviewHelper", "In-App Review completed or dismissed")
        } else {
            Logger.e("InAppReviewHelper", "In-App Review launch failed: ${task.exception}")
            y0_2.V(activity)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Adapter, view and position are forwarded untouched to the TopicModeFragment target.
        TopicModeFragment.handleItemClick(target as TopicModeFragment, adapter, view, position)
    }

    override fun onLoadMore() {
        ActivitiesActivity.handleLoadMore(target as ActivitiesActivity)
    }

    override fun onWebRtcAudioRecordSamplesReady(audioSamples: JavaAudioDeviceModule.AudioSamples?) {
        // Each batch of recorded samples, possibly null, goes to the handler of the WebRtcCore
        // target.
        WebRtcCore.handleRecordedSamples(target as WebRtcCore, audioSamples)
    }
}
