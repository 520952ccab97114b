/*
 * Function object that delivers a two-part result when invoked: either a billing callback with its
 * value, or a RealtimeClient with a peer-connection event. Selectors 0 to 2 send a raw price
 * (Double), a currency symbol (String) or a formatted price (String) to the matching callback.
 * Selector 3 passes a connection-state change to the realtime client, and any higher selector
 * passes an added audio track. Both slots are cast per selector, so the pair must match it.
 */
package com.lorrizo.voca.model.billing;

import com.lorrizo.voca.model.realtime.RealtimeClient;
import com.lorrizo.voca.model.realtime.RealtimeClient$createPeerConnection$1;

import org.webrtc.AudioTrack;
import org.webrtc.PeerConnection;

import y5.a_2;

public final class BillingCallbackInvoker implements a_2 {
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The selector comes first in this constructor, unlike the other invokers here, so argument
     * order matters at call sites.
     */
    public BillingCallbackInvoker(int selector, Object obj, Object obj2) {
        this.selector = selector;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BillingManager.deliverRawPrice((BillingManager.RawPriceCallback) this.firstArg, (Double) this.secondArg);
            case 1:
                return BillingManager.deliverCurrencySymbol((BillingManager.CurrencySymbolCallback) this.firstArg, (String) this.secondArg);
            case 2:
                return BillingManager.deliverPrice((BillingManager.PriceCallback) this.firstArg, (String) this.secondArg);
            case 3:
                return RealtimeClient$createPeerConnection$1.handleConnectionChange((RealtimeClient) this.firstArg, (PeerConnection.PeerConnectionState) this.secondArg);
            // Every selector above 3 lands here, so the second slot must then be an AudioTrack.
            default:
                return RealtimeClient$createPeerConnection$1.handleAddTrack((RealtimeClient) this.firstArg, (AudioTrack) this.secondArg);
        }
    }
}
