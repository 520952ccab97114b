/*
 * ResponseBody wrapper that passes content type, length and close through to the delegate. Reads
 * are served through a buffered z_2 source, built over the delegate's source with a reference back
 * to this wrapper. thrownException is a public IOException slot that nothing in this class sets.
 */
package retrofit.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit.converter.z_2;

public final class ExceptionTrackingResponseBody extends ResponseBody {
    public IOException thrownException;
    public final ResponseBody delegate;
    public final BufferedSource delegateSource;

    public ExceptionTrackingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        // Built once, so every source() call returns the same buffered stream and its position
        // carries over.
        this.delegateSource = Okio.buffer(new z_2(this, delegate.source()));
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return this.delegateSource;
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
