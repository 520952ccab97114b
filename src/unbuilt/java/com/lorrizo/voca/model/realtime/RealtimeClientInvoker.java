/*
 * Zero-argument function bound to one RealtimeClient that runs one of its event handlers when
 * invoked. Selector 0 runs connected, 1 disconnected, 2 data channel open, 3 data channel closed
 * and 4 session started. Any other selector runs the data-channel observer's state-change handler.
 * Each instance is fixed to one event, so a caller registers a separate instance per event.
 */
package com.lorrizo.voca.model.realtime;

import y5.a_2;

public final class RealtimeClientInvoker implements a_2 {
    public final int selector;
    public final RealtimeClient client;

    public RealtimeClientInvoker(int selector, RealtimeClient realtimeClient) {
        this.selector = selector;
        this.client = realtimeClient;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RealtimeClient.handleConnected(this.client);
            case 1:
                return RealtimeClient.handleDisconnected(this.client);
            case 2:
                return RealtimeClient.handleDataChannelOpen(this.client);
            case 3:
                return RealtimeClient.handleDataChannelClosed(this.client);
            case 4:
                return RealtimeClient.handleSessionStarted(this.client);
            default:
                // Values above 4 all end here, including any selector passed by mistake.
                return RealtimeClient$setupDataChannel$observer$1.handleStateChange(this.client);
        }
    }
}
