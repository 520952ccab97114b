/*
 * One-argument function bound to a RealtimeClient. Selector 0 treats the argument as a parsed JSON
 * event, and any other selector treats it as a Throwable failure; each is forwarded to the
 * matching static handler. The value's runtime type must match the selector or the cast throws.
 */
package com.lorrizo.voca.model.realtime;

import org.json.JSONObject;

import y5.l_2;

public final class RealtimeResultHandler implements l_2 {
    public final int selector;
    public final RealtimeClient client;

    public RealtimeResultHandler(int selector, RealtimeClient realtimeClient) {
        this.selector = selector;
        this.client = realtimeClient;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return RealtimeClient.handleEvent(this.client, (JSONObject) value);
            default:
                return RealtimeClient.handleFailure(this.client, (Throwable) value);
        }
    }
}
