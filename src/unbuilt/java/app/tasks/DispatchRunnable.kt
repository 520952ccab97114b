/*
 * Runs one of many unrelated deferred jobs, chosen by an integer id, so a single Runnable type can
 * carry all of them. Each instance pairs a target object with a taskId, and run() casts the target
 * to the type that id expects. Each case then either does the work inline or passes it to a helper
 * on that type. The longer inline cases step spring animations by one frame, load an emoji font
 * and report the result, recreate an Activity, and place a call-guide tooltip under a word. Cases
 * share no state beyond their targets, and a target that does not match its id fails with a
 * ClassCastException.
 */
package app.tasks

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.v0_2
import androidx.appcompat.widget.AppCompatButton
import androidx.room.f0_2
import androidx.room.h1_2
import androidx.room.y0_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import animation.AnimationHolder
import animation.DurationScaleListener
import animation.DynamicAnimation
import animation.FrameCallback

import app.adapters.MetadataRepo

import callbacks.ClientCallback

import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.OverlayCallGuideBinding
import com.lorrizo.voca.model.realtime.RealtimeClient
import com.lorrizo.voca.model.realtime.RtcAudioRouteManager
import com.lorrizo.voca.module.call.CallWordDetailSheet
import com.lorrizo.voca.module.call.guide.CallGuideOverlay
import com.lorrizo.voca.module.call.summary.CallSummaryActivity
import com.lorrizo.voca.module.call.summary.RollingTimeView
import com.lorrizo.voca.module.progress.ProgressFragment
import com.lorrizo.voca.module.question.action.QuestionPager
import com.lorrizo.voca.widgets.BottomTabBarView

import compat.RecreateCompat
import compat.RecreateLifecycleCallbacks

import constraints.ConstraintBridge
import constraints.ConstraintTarget

import dispatch.PairedRunnable

import emoji.EmojiFontLoader

import errors.ErrorFactory

import events.SpeakEventStore

import lifecycle.ActivityRecreator
import lifecycle.LifecycleGuard

import org.webrtc.PeerConnection

import overlay.GuideLayoutListener

import queue.TaskQueue

import support.SupportUtils

import tracing.TraceCompat

import typeface.TypefaceSupport

import views.ViewHolderRef

/**
 * target's runtime type must match what the taskId case casts it to. Ids 0 to 28 have their own
 * cases, and any other value falls through to the ProgressFragment refresh.
 */
class DispatchRunnable(val target: Any?, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val controller = target as SettlingTracker
                // settlePosted is cleared before anything else, so a later continueSettlingToState
                // call may post this runnable again.
                controller.settlePosted = false
                val behavior = controller.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.j
                // If j is non-null and its continueSettling() returns true, settling goes on
                // toward the same targetState. Otherwise x(targetState) is called, but only while
                // behavior.i equals 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    controller.continueSettlingToState(controller.targetState)
                } else {
                    if (behavior.i == 2) {
                        behavior.x(controller.targetState)
                    }
                }
            }
            1 -> {
                val computableLiveData = target as f0_2<*>
                val isActive = computableLiveData.hasActiveObservers()
                // The launch happens only when compareAndSet on d flips it from false to true, so
                // repeated posts do nothing once it is true. The flag is set even when there were
                // no active observers at the check, and in that case nothing is launched.
                if (computableLiveData.d.compareAndSet(false, true)) {
                    if (isActive) {
                        ConstraintTarget.launch(
                            computableLiveData.a.coroutineScope,
                            computableLiveData.g,
                            h1_2(computableLiveData, null, 0),
                            2
                        )
                    }
                }
            }
            2 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            3 -> {
                // Advances every running spring animation by one frame.
                val holder = target as AnimationHolder
                // anim supplies the callback list, the delayed-start map and the dirty flag for
                // this frame. Finished animations are reported through DynamicAnimation.holder()
                // instead.
                val anim = holder.dispatcher.owner as AnimationHolder
                val now = SystemClock.uptimeMillis()
                val list = anim.callbacks
                val frameTime = SystemClock.uptimeMillis()
                var i = 0
                // Finished animations are nulled in place, not removed, so indices stay valid
                // while this loop runs. Compaction waits until after the loop.
                while (i < list.size) {
                    val animation = list[i] as DynamicAnimation?
                    i++
                    if (animation == null) continue
                    val map = anim.delayedStartTimes
                    val startTime = map.get(animation) as Long?
                    if (startTime != null) {
                        // A delayed animation is skipped until the frame time passes its start
                        // time. Its map entry is then removed so the check runs only once.
                        if (startTime >= frameTime) continue
                        map.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // On the first frame (lastFrameTime 0) the time is only recorded and the
                    // current value written, with no spring step. Without a previous timestamp,
                    // now minus lastFrameTime would be the whole uptime.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = now
                        animation.setPropertyValue(animation.value)
                    } else {
                        animation.lastFrameTime = now
                        val durationScale = DynamicAnimation.holder().durationScale
                        // Elapsed time is divided by the duration scale. For example,
                        // lastFrameTime 1000, now 1016 and scale 0.5 give 32 ms. A scale of 0 uses
                        // Int.MAX_VALUE as the step instead of dividing by zero.
                        val elapsedFrameTime = if (durationScale == 0.0f) Int.MAX_VALUE.toLong() else ((now - lastFrameTime) / durationScale).toLong()
                        val finished: Boolean
                        // An end request jumps straight to the spring's final position with zero
                        // velocity. It applies any pending final position first, and counts as
                        // finished on this frame.
                        if (animation.endRequested) {
                            val pendingEndValue = animation.pendingPosition
                            // Float.MAX_VALUE in pendingPosition means no new final position is
                            // waiting. Writing it back consumes the pending value.
                            if (pendingEndValue != Float.MAX_VALUE) {
                                val spring = animation.spring
                                spring.finalPosition = pendingEndValue.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                            }
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            animation.endRequested = false
                            finished = true
                        } else {
                            // A new final position that arrives mid-flight splits the frame in
                            // two. The first half steps toward the old target and the second
                            // toward the new one: 16 ms elapsed becomes two 8 ms steps. Integer
                            // division drops an odd millisecond.
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                val firstHalf = animation.spring.updateValues(
                                    animation.value.toDouble(),
                                    animation.velocity,
                                    elapsedFrameTime / 2
                                )
                                val spring = animation.spring
                                spring.finalPosition = animation.pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                                val secondHalf = spring.updateValues(firstHalf.value.toDouble(), firstHalf.velocity, elapsedFrameTime / 2)
                                animation.value = secondHalf.value
                                animation.velocity = secondHalf.velocity
                            } else {
                                val step = animation.spring.updateValues(animation.value.toDouble(), animation.velocity, elapsedFrameTime)
                                animation.value = step.value
                                animation.velocity = step.velocity
                            }
                            // Value is kept within ±Float.MAX_VALUE so an overflowing spring step
                            // cannot reach infinity before the threshold test.
                            animation.value = kotlin.math.max(animation.value, -Float.MAX_VALUE)
                            animation.value = kotlin.math.min(animation.value, Float.MAX_VALUE)
                            val spring = animation.spring
                            // Equilibrium needs both |velocity| below velocityThreshold and |value
                            // − finalPosition| below valueThreshold. For example, velocity 0.5
                            // with threshold 1, and distance 0.2 with threshold 0.5, pass. The
                            // value then snaps exactly to the final position.
                            val isAtEquilibrium = kotlin.math.abs(animation.velocity) < spring.velocityThreshold &&
                                kotlin.math.abs(animation.value - spring.finalPosition.toFloat()) < spring.valueThreshold
                            if (isAtEquilibrium) {
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                            }
                            finished = isAtEquilibrium
                        }
                        animation.value = kotlin.math.min(animation.value, Float.MAX_VALUE)
                        animation.value = kotlin.math.max(animation.value, -Float.MAX_VALUE)
                        val clampedValue = animation.value
                        animation.setPropertyValue(clampedValue)
                        if (finished) {
                            val endListeners = animation.endListeners
                            // Finishing clears running and drops any delayed start time. It nulls
                            // the animation's slot in the callback list and marks the list dirty.
                            animation.running = false
                            val animationHandler = DynamicAnimation.holder()
                            animationHandler.delayedStartTimes.remove(animation)
                            val entries = animationHandler.callbacks
                            val index = entries.indexOf(animation)
                            if (index >= 0) {
                                entries[index] = null
                                animationHandler.listDirty = true
                            }
                            // lastFrameTime goes back to 0, so a restarted animation takes the
                            // first-frame branch again.
                            animation.lastFrameTime = 0L
                            animation.startValueSet = false
                            for (i1 in 0 until endListeners.size) {
                                if (endListeners[i1] != null) {
                                    throw ErrorFactory.listenerFailure(i1, endListeners)
                                }
                            }
                            // Null end-listener entries are dropped from the back so earlier
                            // indices do not shift during removal.
                            for (i1 in endListeners.size - 1 downTo 0) {
                                if (endListeners[i1] == null) {
                                    endListeners.removeAt(i1)
                                }
                            }
                        }
                    }
                }
                // Compaction walks backward for the same reason and runs only when some slot was
                // nulled this frame.
                if (anim.listDirty) {
                    for (i2 in list.size - 1 downTo 0) {
                        if (list[i2] == null) {
                            list.removeAt(i2)
                        }
                    }
                    // Once no animations remain, on API 33 and above the duration-scale change
                    // listener is unregistered and its holder cleared.
                    if (list.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val listener = anim.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            listener.c as DurationScaleListener
                        )
                        listener.c = null
                    }
                    anim.listDirty = false
                }
                // The next frame is requested only while animations remain, so the per-frame loop
                // stops by itself when the list empties.
                if (list.size > 0) {
                    val frameCallback = anim.frameScheduler
                    val presentCallback = anim.frameRunnable
                    (frameCallback.c as Choreographer).postFrameCallback(FrameCallback(presentCallback))
                }
            }
            4 -> {
                // Loads the emoji font and hands the resulting metadata to the waiting callback.
                val loader = target as EmojiFontLoader
                synchronized(loader.lock) {
                    // There is nothing to do when no callback is waiting. The check is made under
                    // the lock that also guards the later delivery.
                    if (loader.loadCallback == null) return
                }
                // caught receives the failure from either path. That is a thrown Throwable, or a
                // RuntimeException built, not thrown, for a non-zero result code. Success returns
                // early, so caught is used only on failure.
                val caught: Throwable = try {
                    val requestResult = loader.fetchFont()
                    val resultCode = requestResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    if (resultCode == 0) {
                        try {
                            val metadataRepo = try {
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                                val context = loader.context
                                val results = arrayOf(requestResult)
                                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo")
                                val typeface = try {
                                    TypefaceSupport.impl.p(context, results, 0)
                                } finally {
                                    Trace.endSection()
                                }
                                val buffer = SupportUtils.mapFontFile(loader.context, requestResult.uri)
                                // A typeface or mapped buffer that is null is turned into an
                                // exception, which the enclosing catch passes to the failure
                                // callback.
                                if (buffer == null || typeface == null) {
                                    throw RuntimeException("Unable to open file.")
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                    MetadataRepo(typeface, y0_2.W(buffer))
                                } finally {
                                    Trace.endSection()
                                }
                            } finally {
                                Trace.endSection()
                            }
                            // The callback is re-read under the lock, so a callback cleared
                            // meanwhile is skipped. cleanUp runs only after delivery.
                            synchronized(loader.lock) {
                                val initCallback = loader.loadCallback
                                initCallback?.T(metadataRepo)
                            }
                            loader.cleanUp()
                            return
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        RuntimeException(
                            "fetchFonts result is not OK. (" + resultCode + ")"
                        )
                    }
                } catch (e: Throwable) {
                    e
                }
                // On failure S receives the error under the same lock, and cleanUp runs exactly as
                // on success.
                synchronized(loader.lock) {
                    val initCallback = loader.loadCallback
                    initCallback?.S(caught)
                }
                loader.cleanUp()
            }
            5 -> {
                QuestionPager.resetButton(target as AppCompatButton)
            }
            6 -> {
                MaterialButton.a(target as MaterialButton)
            }
            7 -> {
                (target as v0_2).C(true)
            }
            8 -> {
                (target as com.google.android.material.textfield.c_2).s(true)
            }
            9 -> {
                val helper = target as com.google.android.material.textfield.i
                // The popup state is read once, so s and m receive the same value.
                val popupShowing = helper.h.isPopupShowing
                helper.s(popupShowing)
                helper.m = popupShowing
            }
            10 -> {
                (target as TextInputLayout).f.requestLayout()
            }
            11 -> {
                RealtimeClient.closePeerConnection(target as PeerConnection)
            }
            12 -> {
                RealtimeClient.handleDeferred(target as RealtimeClient)
            }
            13 -> {
                RealtimeClient.notifyCallback(target as ClientCallback)
            }
            14 -> {
                RtcAudioRouteManager.applyRoute(target as RtcAudioRouteManager)
            }
            15 -> {
                BottomTabBarView.applySelection(target as BottomTabBarView)
            }
            16 -> {
                val guard = target as LifecycleGuard
                // pendingTask runs at most once and is then cleared. A null task does nothing. If
                // the task throws, the field is not cleared.
                guard.pendingTask?.run()
                guard.pendingTask = null
            }
            17 -> {
                ActivityRecreator.execute(target as ActivityRecreator)
            }
            18 -> {
                val activity = target as Activity
                // An Activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val mainHandler = RecreateCompat.mainHandler
                    val relaunchMethod = RecreateCompat.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 on, recreate() is called directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28 the activity is relaunched through its thread; any failure falls back to recreate().
                        val relaunched = run relaunch@{
                            // The reflective path is tried only if at least one stop method was
                            // resolved. On API 26 and 27 it also requires relaunchMethod.
                            if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                                (RecreateCompat.stopMethod != null || RecreateCompat.fallbackStopMethod != null)
                            ) {
                                try {
                                    // A null token or activity thread makes the block return
                                    // false, so the fallback below calls recreate().
                                    val token = RecreateCompat.tokenField.get(activity) ?: return@relaunch false
                                    val activityThread = RecreateCompat.threadField.get(activity) ?: return@relaunch false
                                    val application = activity.application
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    // The lifecycle callbacks are registered before the token
                                    // runnable is posted and before the relaunch or recreate call.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    mainHandler.post(PairedRunnable(callbacks, token, 9, false))
                                    val viaRelaunch = sdk == 26 || sdk == 27
                                    try {
                                        if (viaRelaunch) {
                                            relaunchMethod.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // This runnable is posted in finally, so it is queued even
                                        // when the relaunch call throws.
                                        mainHandler.post(PairedRunnable(application, callbacks, 10, false))
                                    }
                                    return@relaunch true
                                } catch (e: Throwable) {
                                    // handled by the recreate() fallback below
                                }
                            }
                            false
                        }
                        // relaunched is false when the preconditions fail, a field is null or
                        // anything throws. Each of these falls back to a plain recreate().
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            19 -> {
                (target as CarouselLayoutManager).b1()
            }
            20 -> {
                ConstraintTrackingWorker.b(target as ConstraintTrackingWorker)
            }
            21 -> {
                ConstraintTrackingWorker.a(target as ConstraintBridge)
            }
            22 -> {
                val view = target as ImageView
                (view.drawable as? AnimatedVectorDrawable)?.stop()
                view.setImageResource(R.drawable.ic_speaker)
                view.setTag(R.id.ivWordSpeaker, null)
            }
            23 -> {
                CallWordDetailSheet.onSheetPosted(target as CallWordDetailSheet)
            }
            24 -> {
                val repo = target as MetadataRepo
                val taskQueue = repo.taskQueue as TaskQueue
                // Wraps the repo in a MultiCallback with id 16 and enqueues it on the repo's task
                // queue.
                val callback = androidx.work.impl.MultiCallback(repo, 16)
                (taskQueue as SpeakEventStore).enqueue(callback)
            }
            25 -> {
                val guideOverlay = target as CallGuideOverlay
                val bubble = (guideOverlay.getBinding() as OverlayCallGuideBinding).tvMockAiMsg1
                val guide = (guideOverlay.getBinding() as OverlayCallGuideBinding).stepTapWord
                val arrow = (guideOverlay.getBinding() as OverlayCallGuideBinding).ivStepTapWordArrow
                // Each early return leaves the guide where it was: no ViewGroup parent, no "avoid"
                // in the bubble text (a case-sensitive match), or no text layout yet.
                val parent = guide.parent as? ViewGroup ?: return
                val text = bubble.text?.toString() ?: ""
                val startIndex = text.indexOf("avoid", 0, false)
                if (startIndex < 0) return
                val start = startIndex
                // 5 is the length of "avoid", so end is the offset just past the word.
                val ovLen = 5
                val end = start + ovLen
                val layout = bubble.layout ?: return
                val line = layout.getLineForOffset(start)
                val startX = layout.getPrimaryHorizontal(start)
                val endX = layout.getPrimaryHorizontal(end)
                // centerX is the horizontal midpoint of the word inside the bubble, shifted by the
                // bubble's left padding. bubbleY is the bottom of the word's line, shifted by the
                // top padding.
                val centerX = (startX + endX) / 2.0f + bubble.totalPaddingLeft
                val lineBottom = layout.getLineBottom(line)
                val bubbleY = bubble.totalPaddingTop.toFloat() + lineBottom
                val loc = IntArray(2)
                bubble.getLocationInWindow(loc)
                val parentLoc = IntArray(2)
                parent.getLocationInWindow(parentLoc)
                // Subtracting the parent's window location from the bubble's converts bubble-local
                // points into the parent's coordinates, where guide.x and guide.y are set.
                val worldCenterX = loc[0] - parentLoc[0] + centerX
                val worldBaselineY = loc[1] - parentLoc[1] + bubbleY
                // If the guide has no valid size yet, placement is left to a layout-change
                // listener that receives the computed anchor point.
                if (!guide.isLaidOut || guide.isLayoutRequested) {
                    guide.addOnLayoutChangeListener(GuideLayoutListener(parent, guide, arrow, guideOverlay, worldCenterX, worldBaselineY))
                    return
                }
                val parentWidth = parent.width
                val guideWidth = guide.width
                val arrowSize = arrow.width
                // A zero width means a view has not been measured. Placing would divide the layout
                // wrongly, so nothing is moved.
                if (parentWidth <= 0 || guideWidth <= 0 || arrowSize <= 0) return
                val parentMargin = CallGuideOverlay.dpToPx(guideOverlay, 12)
                val gap = CallGuideOverlay.dpToPx(guideOverlay, 8)
                val pad = CallGuideOverlay.dpToPx(guideOverlay, 8)
                val leftLimit = parentMargin
                // rightLimit never drops below leftLimit. For example, with margin 36 and parent
                // 1080, a 400-wide guide gives 644, while a 1100-wide guide gives 36.
                val rightLimit = kotlin.math.max(parentMargin, parentWidth - guideWidth - parentMargin)
                val guideX = SupportUtils.clamp(worldCenterX - guideWidth / 2f, leftLimit, rightLimit)
                guide.x = guideX
                // The guide sits one gap below the bottom of the word's line.
                guide.y = worldBaselineY + gap
                val arrowHalf = arrowSize / 2f
                val arrowLeft = arrowHalf + pad
                // Arrow bounds keep the arrow at least half its width plus pad from each guide
                // edge. For example, a 48-wide arrow, pad 24 and guide 400 give a range of 48 to
                // 352.
                val arrowRight = kotlin.math.max(arrowLeft, guideWidth - arrowHalf - pad)
                // The target is the word's center measured from the guide's left edge, so the
                // arrow points at the word even when the guide was pushed against a margin.
                val arrowTargetInWindow = SupportUtils.clamp(worldCenterX - guideX, arrowLeft, arrowRight)
                val currentArrowCenter = arrow.left + arrow.width / 2f
                // Translation is relative to the arrow's laid-out center (without any earlier
                // translation), so its center lands on the target.
                arrow.translationX = arrowTargetInWindow - currentArrowCenter
            }
            26 -> {
                CallSummaryActivity.onSummaryPosted(target as CallSummaryActivity)
            }
            27 -> {
                val rollingView = target as RollingTimeView
                // Advances the rolling time view by one tick.
                rollingView.tick()
            }
            28 -> {
                val ref = target as ViewHolderRef
                val view = ref.view
                (view.parent as? ViewGroup)?.removeView(view)
            }
            else -> {
                // Any taskId outside 0 to 28 lands here, so the target must then be a
                // ProgressFragment.
                ProgressFragment.refreshProgress(target as ProgressFragment)
            }
        }
    }
}
