/*
 * Coroutine body that receives AppEvents events and, only for a UserSettingChanged event, asks the
 * VocaApp to resync its TTS language. create copies the app into a fresh instance that holds the
 * event, and invoke builds such an instance and runs invokeSuspend at once. Every other event
 * passes through without effect.
 */
package app.bindings;

import androidx.room.y0_2;

import com.lorrizo.voca.VocaApp;
import com.lorrizo.voca.model.event.AppEvents;

import k5.m_2;

import o5.d_2;

import coroutines.internal.i;

import y5.p_2;

// Resyncs the TTS language whenever a user setting changes.
public final class TtsLanguageSyncAction extends i implements p_2
{
    public Object event;
    public final VocaApp app;
    
    public TtsLanguageSyncAction(final VocaApp app, final d_2 continuation) {
        // Arity 2 matches invoke, which takes the event and the continuation.
        super(2, continuation);
        this.app = app;
    }
    
    @Override
    public final d_2 create(final Object event, final d_2 continuation) {
        final TtsLanguageSyncAction ttsLanguageSyncAction = new TtsLanguageSyncAction(this.app, continuation);
        ttsLanguageSyncAction.event = event;
        return ttsLanguageSyncAction;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A new instance per call keeps each event in its own object rather than in this shared
        // one.
        final TtsLanguageSyncAction ttsLanguageSyncAction = (TtsLanguageSyncAction)this.create((AppEvents.Event)o, (d_2)o2);
        final m_2 result = m_2.a;
        ttsLanguageSyncAction.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final AppEvents.Event event = (AppEvents.Event)this.event;
        y0_2.f0(o);
        if (event instanceof AppEvents.Event.UserSettingChanged) {
            this.app.syncTtsLanguage();
        }
        return m_2.a;
    }
}
