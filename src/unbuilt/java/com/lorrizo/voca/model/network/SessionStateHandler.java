/*
 * One-argument function that forwards a SessionState to an AppGraph handler together with two
 * strings captured at construction. Selector 0 uses the handler from AppGraph's init path, and
 * every other selector uses onSessionStateChanged. The argument must be a SessionState or the cast
 * fails.
 */
package com.lorrizo.voca.model.network;

import com.lorrizo.request.SessionState;

import y5.l_2;

public final class SessionStateHandler implements l_2 {
    public final int selector;
    public final String firstValue;
    public final String secondValue;

    public SessionStateHandler(int selector, String str, String str2) {
        this.selector = selector;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AppGraph$init$1.handleSessionState(this.firstValue, this.secondValue, (SessionState) obj);
            default:
                return AppGraph.onSessionStateChanged(this.firstValue, this.secondValue, (SessionState) obj);
        }
    }
}
