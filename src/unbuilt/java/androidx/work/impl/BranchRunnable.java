/*
 * Packages ten unrelated deferred actions as one Runnable. Kind selects the action, and run()
 * casts up to three stored objects back to the types that branch needs. The branches cover a
 * Processor step, a work update that completes a SettableFuture, asynchronous emoji font loading,
 * realtime client notifications, quest button binding, HTTP callback delivery, and encoding an
 * event for a registered transport backend. If the stored objects do not match the kind, run()
 * throws ClassCastException.
 */
package androidx.work.impl;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.v0_2;
import androidx.room.y0_2;
import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

import backends.TransportBackend;

import callbacks.ScheduleCallback;

import com.lorrizo.voca.model.realtime.RealtimeClient;
import com.lorrizo.voca.model.realtime.RealtimeClient$setupDataChannel$observer$1;
import com.lorrizo.voca.model.vo.QuestPage;
import com.lorrizo.voca.module.question.adapter.QuestAdapter;

import emoji.EmojiFontHolder;
import emoji.EmojiLoadCallback;
import emoji.EmojiLoadRequest;
import emoji.FontCallback;

import encoders.EventEncoder;

import events.EventQueryBuilder;
import events.EventSnapshot;

import executors.SchedulerExecutor;

import helpers.FontProviderHelper;

import retrofit.converter.CallRequest;
import retrofit.converter.CallbackDispatcher;
import retrofit.converter.HttpCall;
import retrofit.converter.HttpResponse;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

import payload.EventPayload;

import scheduling.EventDispatchTask;
import scheduling.EventScheduler;

import store.EventStore;

public final class BranchRunnable implements Runnable {

    // Selects which captured action run() performs.
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    // Set only by the kind 9 constructor; the default branch reports its outcome to it.
    public final ScheduleCallback callback;

    public BranchRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = null;
    }

    /**
     * Fixes kind 9, which falls into the default branch. The callback is told of the failure, or
     * of success with null once the dispatch task is queued.
     */
    public BranchRunnable(EventScheduler scheduler, EventQueryBuilder builder, ScheduleCallback callback, EventSnapshot event) {
        this.kind = 9;
        this.first = scheduler;
        this.second = builder;
        this.third = event;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Processor.c((Processor) this.first, (EventPayload) this.second, (WorkerWrapper) this.third);
                return;
            case 1:
                WorkerUpdater.b((SettableFuture) this.first, (WorkManagerImpl) this.second, (WorkRequest) this.third);
                return;
            case 2:
                EmojiLoadRequest request = (EmojiLoadRequest) this.first;
                y0_2 completer = (y0_2) this.second;
                ThreadPoolExecutor threadPool = (ThreadPoolExecutor) this.third;
                // A missing provider and any failure while configuring or starting the load are
                // both caught below, so the completer learns of every failure raised in this
                // block.
                try {
                    v0_2 result = FontProviderHelper.createConfig(request.context);
                    if (result != null) {
                        FontCallback fontCallback = (FontCallback) result.b;
                        EmojiLoadCallback subscriber = new EmojiLoadCallback(completer, threadPool);
                        EmojiFontHolder emojiFontHolder = (EmojiFontHolder) fontCallback;
                        // The executor is assigned under the holder's lock, before load() starts.
                        synchronized (emojiFontHolder.lock) {
                            emojiFontHolder.executor = threadPool;
                        }
                        ((EmojiFontHolder) fontCallback).load(subscriber);
                    } else {
                        // Thrown rather than returned, so a missing provider takes the same
                        // failure path as any other error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable throwable) {
                    // On failure the completer receives the error, and the pool passed in is shut
                    // down.
                    completer.S(throwable);
                    threadPool.shutdown();
                }
                return;
            // Cases 3 to 5 forward realtime client events to a listener through static helpers. In
            // case 5 the listener is the third stored object, not the second.
            case 3:
                RealtimeClient.deliverError((RealtimeClient) this.first, (RealtimeClient.EventListener) this.second, (Throwable) this.third);
                return;
            case 4:
                RealtimeClient.deliverConnectionState((RealtimeClient) this.first, (RealtimeClient.EventListener) this.second, (PeerConnection.PeerConnectionState) this.third);
                return;
            case 5:
                RealtimeClient$setupDataChannel$observer$1.dispatchServerMessage((RealtimeClient) this.first, (JSONObject) this.second, (RealtimeClient.EventListener) this.third);
                return;
            case 6:
                QuestAdapter.bindQuestButton((QuestAdapter) this.first, (QuestPage) this.second, (AppCompatButton) this.third);
                return;
            case 7:
                CallRequest callRequest = (CallRequest) this.first;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.second;
                HttpResponse httpResponse = (HttpResponse) this.third;
                HttpCall httpCall = (HttpCall) callRequest.call;
                // A call that was cancelled before delivery reports an IOException with the
                // message Canceled instead of the response, even when a response is present.
                if (httpCall.innerCall.isCanceled()) {
                    callbackDispatcher.onFailure(httpCall, new IOException("Canceled"));
                    return;
                } else {
                    callbackDispatcher.onResponse(httpCall, httpResponse);
                    return;
                }
            case 8:
                CallRequest callRequest2 = (CallRequest) this.first;
                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) this.second;
                Throwable failure = (Throwable) this.third;
                callbackDispatcher2.onFailure((HttpCall) callRequest2.call, failure);
                return;
            // Kind 9 and any unmatched kind: look up the backend by the builder's name, encode the
            // snapshot with it, then queue a dispatch task on the scheduler's executor.
            default:
                EventScheduler scheduler = (EventScheduler) this.first;
                EventQueryBuilder builder = (EventQueryBuilder) this.second;
                String backendName = builder.backendName;
                EventSnapshot eventSnapshot = (EventSnapshot) this.third;
                try {
                    TransportBackend transportBackend = scheduler.backendRegistry.getBackend(backendName);
                    // An unknown backend name is logged as a warning and reported to the callback,
                    // and no task is queued.
                    if (transportBackend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        EventScheduler.logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        EventSnapshot encoded = ((EventEncoder) transportBackend).encode(eventSnapshot);
                        SchedulerExecutor schedulerExecutor = scheduler.executor;
                        // The task carries the encoded snapshot rather than the original one, and
                        // uses kind 0.
                        EventDispatchTask eventDispatchTask = new EventDispatchTask(scheduler, builder, 0, encoded);
                        ((EventStore) schedulerExecutor).execute(eventDispatchTask);
                        callback.onSchedule(null);
                    }
                    return;
                } catch (Exception exception) {
                    EventScheduler.logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onSchedule(exception);
                    return;
                }
        }
    }
}
