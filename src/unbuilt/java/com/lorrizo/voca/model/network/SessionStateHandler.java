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

    public SessionStateHandler(int selector, String firstValue, String secondValue) {
        this.selector = selector;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return AppGraph$init$1.handleSessionState(this.firstValue, this.secondValue, (SessionState) value);
            default:
                return AppGraph.onSessionStateChanged(this.firstValue, this.secondValue, (SessionState) value);
        }
    }
}
