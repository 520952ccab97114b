/*
 * EphemeralKeyProvider that returns the same key string passed at construction on every call, null
 * included.
 */
package app.call;

import com.lorrizo.voca.model.realtime.RealtimeClient;

public final class ConstantEphemeralKeyProvider
implements RealtimeClient.EphemeralKeyProvider {

    public final String key;

    public ConstantEphemeralKeyProvider(String key) {
        this.key = key;
    }

    @Override
    public final String getEphemeralKey() {
        return this.key;
    }
}
