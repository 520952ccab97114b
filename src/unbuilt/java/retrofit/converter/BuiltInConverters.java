/*
 * Provides six shared converters, told apart by mode, that turn an object into a call result. They
 * cover string conversion, a fully buffered body, request and response body passthroughs, and two
 * modes that close the body and yield either k5.m_2.a or null. Besides b, the class answers fixed
 * queries: no method counts as default, parameter names are numbered, and adapter lists are either
 * empty or hold one p_2 over the given executor.
 */
package retrofit.converter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit.converter.m_2;
import retrofit.converter.p_2;

public class BuiltInConverters implements m_2 {
    public static final BuiltInConverters INSTANCE_STRING = new BuiltInConverters(0);
    public static final BuiltInConverters INSTANCE_BUFFERING = new BuiltInConverters(1);
    public static final BuiltInConverters INSTANCE_REQUEST = new BuiltInConverters(2);
    public static final BuiltInConverters INSTANCE_RESPONSE_BODY = new BuiltInConverters(3);
    public static final BuiltInConverters INSTANCE_UNIT = new BuiltInConverters(4);
    public static final BuiltInConverters INSTANCE_VOID = new BuiltInConverters(5);
    /**
     * Selects the branch in b. The six INSTANCE constants cover 0 to 5, and any other value
     * behaves like 5.
     */
    public final int mode;

    public BuiltInConverters(int mode) {
        this.mode = mode;
    }

    public List emptyAdapters() {
        return Collections.emptyList();
    }

    public List callbackAdapters(Executor callbackExecutor) {
        return Collections.singletonList(new p_2(callbackExecutor));
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public Object invokeDefault(Method method, Class<?> declaringClass, Object obj, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Always throws; isDefaultMethod above never reports a default method.
        throw new AssertionError();
    }

    public String parameterName(Method method, int index) {
        // One-based, so index 0 yields parameter #1.
        return "parameter #" + (index + 1);
    }

    @Override
    public Object b(Object obj) throws IOException {
        switch (mode) {
            case 0:
                // Works for any object, but a null obj throws NullPointerException.
                return obj.toString();
            case 1: {
                // Reads the whole body into memory so it outlives the connection.
                ResponseBody body = (ResponseBody) obj;
                try {
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    // The copy keeps the original's content type and length. The close in finally
                    // runs even when reading fails, so the original body is always closed.
                    return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
                } finally {
                    body.close();
                }
            }
            case 2:
                // Only casts, so an object of another type fails with ClassCastException.
                return (RequestBody) obj;
            case 3:
                return (ResponseBody) obj;
            case 4:
                ((ResponseBody) obj).close();
                // The body is discarded, and the shared k5.m_2.a value is returned in its place.
                return k5.m_2.a;
            default:
                ((ResponseBody) obj).close();
                // The body is closed first, even though the result is always null.
                return null;
        }
    }
}
