/*
 * Bundles many small jobs into one Runnable. The job is chosen by `kind`, and `target` and
 * `payload` carry the operands, which each branch casts to the types it needs. Some kinds schedule
 * themselves again: kind 0 on the next animation frame while a drag settles, kind 7 every 500 ms
 * through a Handler, and kind 13 back onto its dispatcher after a batch of queued tasks. Kind 8
 * performs a blocking NTP exchange over UDP, so it must not run on the main thread. Kinds that
 * find a mismatched target or payload type throw ClassCastException.
 */
package ui.listeners;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.Choreographer;
import android.view.View;

import androidx.room.y0_2;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.utils.i;
import cn.thinkingdata.analytics.utils.l_2;
import cn.thinkingdata.analytics.utils.n_2;
import cn.thinkingdata.analytics.utils.q_2;
import cn.thinkingdata.analytics.utils.t_2;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.TRouter;
import cn.thinkingdata.core.utils.TDLog;

import com.google.android.material.behavior.SwipeDismissBehavior;

import contexts.EmptyContext;

import core.ErrorHandling;
import core.PendingWork;
import core.WordDataClearedEvent;

import coroutines.ResumableTask;

import dispatch.DispatchHelper;
import dispatch.TaskQueue;

import drag.DragHelper;

import fonts.FontCallback;

import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import recreate.ActivityRecreation;
import recreate.RecreationCallbacks;

import support.ContinuationHelper;

import text.StringUtils;

import util.Consumer;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Not final, because kind 13 replaces it with each next task pulled from the queue before it
     * schedules itself again.
     */
    public Object payload;

    public DeferredTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 8 and creates a fresh t_2 whose field `a` receives the measured clock offset.
     */
    public DeferredTask(q_2 anrMonitor) {
        this.kind = 8;
        this.target = anrMonitor;
        this.payload = new t_2();
    }

    /**
     * Builds the kind 0 settle loop. The view is the payload, because that branch posts itself
     * back onto it.
     */
    public DeferredTask(SwipeDismissBehavior behavior, View view, boolean isDismissed) {
        this.kind = 0;
        this.target = behavior;
        this.payload = view;
    }

    /**
     * The argument order differs from the first constructor: payload comes first, then target,
     * then kind.
     */
    public DeferredTask(Object payload, Object target, int kind, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
                DragHelper dragHelper = behavior.b;
                // continueSettling returning true means the drag helper has not reached its target
                // yet. So the task reposts itself for the next frame, and the loop ends once it
                // returns false or no helper exists.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.payload;
                    view.postOnAnimation(this);
                    break;
                }
                else {
                    break;
                }
            }
            case 1: {
                ThinkingAnalyticsSDK sdk = (ThinkingAnalyticsSDK) this.target;
                Context context = sdk.mConfig.mContext;
                long firstInstallTime = 0L;
                boolean isAppFirstInstall = true;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    firstInstallTime = packageInfo.firstInstallTime;
                    // Equal install and update times mean the package has not been updated since
                    // install. If the lookup fails, the flag becomes false and the time stays 0.
                    isAppFirstInstall = firstInstallTime == packageInfo.lastUpdateTime;
                }
                catch (Exception ignored) {
                    isAppFirstInstall = false;
                }
                Pair pair = new Pair(firstInstallTime, isAppFirstInstall);
                // The flag is static, so it is shared by every SDK instance in the process. While
                // it is false, each run reads the value stored under key 4 with 0 as the default.
                // Zero means nothing was stored, which marks a first install, and the install time
                // is saved so later launches read a non-zero value.
                if (!ThinkingAnalyticsSDK.isFirstInstall) {
                    Long installTime = (Long) pair.first;
                    ThinkingAnalyticsSDK.isFirstInstall = cn.thinkingdata.analytics.persistence.d_2.a(sdk.mConfig.mContext).a
                            .get(4, Long.valueOf(0L)).longValue() == 0L;
                    if (ThinkingAnalyticsSDK.isFirstInstall) {
                        cn.thinkingdata.analytics.persistence.d_2.a(sdk.mConfig.mContext).a.save(4, installTime);
                    }
                }
                // The install event fires at most once per SDK instance, because
                // isAppIdFirstInstall is set before tracking. It fires only when the stored check
                // and the never-updated check both hold. The flush and the router action follow
                // immediately.
                if (ThinkingAnalyticsSDK.isFirstInstall && (boolean) pair.second && !sdk.isAppIdFirstInstall) {
                    sdk.isAppIdFirstInstall = true;
                    ThinkingAnalyticsSDK.access$500(sdk, "ta_app_install", null, (l_2) this.payload);
                    sdk.flush();
                    (TRouter.getInstance().build("/thingkingdata/preset/template")).withAction("triggerAppInstallEvent").withString("appId", sdk.getToken()).navigation();
                    break;
                }
                else {
                    break;
                }
            }
            case 2: {
                cn.thinkingdata.analytics.persistence.a_2 storageManager = ((ThinkingAnalyticsSDK) this.target).mStorageManager;
                JSONObject properties = (JSONObject) this.payload;
                TimeZone defaultTimeZone = ((ThinkingAnalyticsSDK) this.target).mConfig.getDefaultTimeZone();
                try {
                    if (properties != null && n_2.a(properties)) {
                        // Merging and saving happen under storageManager.d, so concurrent updates
                        // to the JSON stored under key 10 cannot interleave. Any exception is
                        // printed and the update is dropped.
                        synchronized (storageManager.d) {
                            JSONObject storedProperties = storageManager.a.get(10, new JSONObject());
                            cn.thinkingdata.analytics.utils.a_2.n(properties, storedProperties, defaultTimeZone);
                            storageManager.a.save(10, storedProperties);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    JSONObject properties = (JSONObject) this.payload;
                    // Properties are merged only when present and accepted by n_2.a. Failures are
                    // printed and ignored, as in kind 2.
                    if (properties != null && n_2.a(properties)) {
                        Object lock = ((cn.thinkingdata.analytics.t_2) this.target).a;
                        synchronized (lock) {
                            JSONObject prop = (JSONObject) this.payload;
                            cn.thinkingdata.analytics.utils.a_2.n(prop,
                                    ((cn.thinkingdata.analytics.t_2) this.target).a,
                                    ((cn.thinkingdata.analytics.t_2) this.target).mConfig.getDefaultTimeZone());
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    String keyToRemove = (String) this.payload;
                    // A null key is ignored. Otherwise the key is removed under the same lock that
                    // kind 3 uses.
                    if (keyToRemove != null) {
                        Object lock = ((cn.thinkingdata.analytics.t_2) this.target).a;
                        synchronized (lock) {
                            ((cn.thinkingdata.analytics.t_2) this.target).a.remove(keyToRemove);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case 5: {
                TDConfig tDConfig = (TDConfig) this.target;
                tDConfig.mDnsServiceManager = new i();
                tDConfig.mConfigStoragePlugin = new cn.thinkingdata.analytics.persistence.c_2(
                        tDConfig.mContext, StringUtils.concat("cn.thinkingdata.android.config_", (String) this.payload));
                if (!tDConfig.disableRConfig) {
                    tDConfig.getRemoteConfig();
                }
                break;
            }
            case 6: {
                TDConfig tDConfig = (TDConfig) this.target;
                tDConfig.mEnableDNS = true;
                // Copies the list, so later changes to the caller's list do not reach the config.
                tDConfig.mDNSServiceList = new ArrayList<String>((List<? extends String>) this.payload);
                break;
            }
            case 7: {
                Handler handler = (Handler) this.payload;
                // Reposting itself first keeps this 500 ms cycle running on the handler's thread
                // until the callbacks are removed. Each cycle also posts the target as a
                // Choreographer frame callback.
                handler.postDelayed(this, 500);
                Choreographer.getInstance().postFrameCallback((cn.thinkingdata.analytics.utils.d_2) this.target);
                break;
            }
            case 8: {
                t_2 calibrationState = (t_2) this.payload;
                // Query each NTP server in turn; the first answer sets the clock offset.
                for (String host : ((q_2) this.target).c) {
                    DatagramSocket socket = null;
                    try {
                        socket = new DatagramSocket();
                        // Each host gets 3 seconds to answer. A timeout throws, and the loop moves
                        // on to the next host.
                        socket.setSoTimeout(3000);
                        InetAddress address = InetAddress.getByName(host);
                        byte[] buffer = new byte[48];
                        DatagramPacket requestPacket = new DatagramPacket(buffer, 48, address, 123);
                        // Both packets share one buffer, so the reply overwrites the request bytes
                        // in place and the fields read below come from the server.
                        DatagramPacket responsePacket = new DatagramPacket(buffer, 48);
                        buffer[0] = 27;
                        long nowMs = System.currentTimeMillis();
                        t_2.b(nowMs, buffer);
                        long start = SystemClock.elapsedRealtime();
                        socket.send(requestPacket);
                        socket.receive(responsePacket);
                        // Local receive time is the wall-clock start plus the elapsed-realtime
                        // span of the round trip. Because the span is monotonic, a wall-clock
                        // change during the exchange does not distort it.
                        long end = SystemClock.elapsedRealtime() - start + nowMs;
                        // Each timestamp is 32-bit seconds since 1900, shifted by 2208988800
                        // seconds to the 1970 epoch and scaled to milliseconds, plus a 32-bit
                        // fraction scaled by 1000/2^32. A fraction of 2147483648 adds 500 ms.
                        long originateTime = (t_2.a(24, buffer) - 2208988800L) * 1000 + t_2.a(28, buffer) * 1000 / 4294967296L;
                        long receiveTime = (t_2.a(32, buffer) - 2208988800L) * 1000 + t_2.a(36, buffer) * 1000 / 4294967296L;
                        long returnTime = (t_2.a(40, buffer) - 2208988800L) * 1000 + t_2.a(44, buffer) * 1000 / 4294967296L;
                        // The offset is ((server receive − originate) + (server transmit − local
                        // receive)) / 2. For example, originate 1000, receive 1600, transmit 1610
                        // and local 1020 give (600 + 590) / 2 = 595 ms.
                        calibrationState.a = (returnTime - end + (receiveTime - originateTime)) / 2;
                    }
                    catch (Exception ignored) {
                        // The finally block still closes the socket before the next host is tried.
                        // If every host fails, nothing is calibrated and no event fires.
                        continue;
                    }
                    finally {
                        if (socket != null) {
                            socket.close();
                        }
                    }
                    TDLog.i(
                            "ThinkingAnalytics.NTP",
                            "[ThinkingData] Info: Time Calibration with NTP(" + host + "), diff = " + calibrationState.a);
                    ((q_2) this.target).a = System.currentTimeMillis() + calibrationState.a;
                    ((q_2) this.target).b = SystemClock.elapsedRealtime();
                    TDAnalyticsObservable.getInstance().onTimeCalibrated();
                    return;
                }
                break;
            }
            case 9: {
                ((RecreationCallbacks) this.payload).currentActivity = this.target;
                break;
            }
            case 10: {
                Application application = (Application) this.payload;
                application.unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                break;
            }
            case 11: {
                Object activity = this.target;
                Object recreator = this.payload;
                try {
                    Method performStopActivity = ActivityRecreation.performStopWithReason;
                    if (performStopActivity != null) {
                        // The variant that takes a reason string is used when it was resolved.
                        // Otherwise the two-argument performStop is called.
                        performStopActivity.invoke(recreator, activity, false, "AppCompat recreation");
                    }
                    else {
                        ActivityRecreation.performStop.invoke(recreator, activity, false);
                    }
                }
                catch (RuntimeException runtimeException) {
                    // Only an exception whose class is exactly RuntimeException, with a message
                    // starting "Unable to stop", propagates. Other runtime exceptions, subclasses
                    // included, are swallowed without logging. Checked failures such as
                    // InvocationTargetException are logged.
                    if (runtimeException.getClass() == RuntimeException.class
                            && runtimeException.getMessage() != null
                            && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                }
                catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    break;
                }
                break;
            }
            case 12: {
                ((WordDataClearedEvent) this.target).execute((PendingWork) this.payload);
                break;
            }
            case 13: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                int executed = 0;
                // Runs the current task and then keeps pulling from the queue. Each failure goes
                // to ErrorHandling, so one throwing task does not stop the rest.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable throwable) {
                        ErrorHandling.handleException(throwable, EmptyContext.INSTANCE);
                    }
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        break;
                    }
                    this.payload = next;
                    executed++;
                    // The counter rises once per task fetched. After tasks 1 to 16 have run, task
                    // 17 is already in `payload`. If the dispatcher reports that dispatch is
                    // needed, this same runnable is handed back to it and task 17 runs on the next
                    // dispatch. Otherwise the loop continues.
                    if (executed >= 16 && DispatchHelper.isDispatchNeeded(taskQueue.dispatcher, taskQueue)) {
                        DispatchHelper.dispatch(taskQueue.dispatcher, taskQueue, this);
                        break;
                    }
                }
                while (true);
                break;
            }
            case 14: {
                cn.thinkingdata.analytics.tasks.b_2 callbackHolder = (cn.thinkingdata.analytics.tasks.b_2) this.payload;
                Typeface typeface = (Typeface) this.target;
                FontCallback fontCallback = (FontCallback) callbackHolder.c;
                // With no callback in the holder, the loaded typeface is simply dropped.
                if (fontCallback != null) {
                    fontCallback.onFontLoaded(typeface);
                    break;
                }
                break;
            }
            case 15: {
                ((Consumer) this.payload).accept(this.target);
                break;
            }
            default: {
                // Resumes the intercepted form of the payload continuation with the value y0_2.n
                // builds from the target, which must be a Throwable.
                ContinuationHelper.intercepted((ResumableTask) this.payload).resumeWith(y0_2.n((Throwable) this.target));
                break;
            }
        }
    }
}
