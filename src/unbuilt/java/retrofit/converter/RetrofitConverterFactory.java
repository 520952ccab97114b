/*
 * Converter factory with two behaviours picked by index. Index 0 supplies built-in converters: for
 * RequestBody types in a, and for ResponseBody, Void and k5.m_2 in b. Any other index hands a to
 * the superclass. In b it handles only an Optional raw type, by fetching a converter for the inner
 * type from retrofit and wrapping it.
 */
package retrofit.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import m.e_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit.converter.c1_2;
import retrofit.converter.l_2;
import retrofit.converter.m_2;
import retrofit.converter.v0_2;

import s6.w_2;

public final class RetrofitConverterFactory extends l_2 {

    public final int index;

    public RetrofitConverterFactory(int index) {
        super();
        this.index = index;
    }

    @Override
    public m_2 a(Type type) {
        switch (this.index) {
            case 0:
                // Tests the raw class, so subclasses of RequestBody match as well.
                boolean supported = RequestBody.class.isAssignableFrom(c1_2.h(type));
                if (supported) {
                    return BuiltInConverters.INSTANCE_REQUEST;
                } else {
                    return null;
                }
            default:
                return super.a(type);
        }
    }

    @Override
    public final m_2 b(Type type, Annotation[] paramAnnotations, v0_2 retrofit) {
        switch (this.index) {
            // Unwrap the actual body type from java.util.Optional<T>
            default:
                // Non-Optional raw types get null from this branch.
                if (c1_2.h(type) != Optional.class) {
                    return null;
                }

                // Asks retrofit for a converter of the first type argument with the same
                // annotations; for example, Optional<User> asks for User. A raw Optional fails the
                // ParameterizedType cast.
                m_2 delegateConverter = retrofit.c(c1_2.g(0, (ParameterizedType) type), paramAnnotations);

                return new e_2(delegateConverter, 6);

            case 0:
                // These are identity checks, so only ResponseBody itself matches here, not a
                // subclass.
                if (type == ResponseBody.class) {
                    // When c1_2.l finds w_2 among the annotations, the body is passed through
                    // unread. Otherwise it is fully buffered.
                    if (c1_2.l(paramAnnotations, w_2.class))
                        return BuiltInConverters.INSTANCE_RESPONSE_BODY;
                    else
                        return BuiltInConverters.INSTANCE_BUFFERING;
                } else if (type == Void.class) {
                    return BuiltInConverters.INSTANCE_VOID;
                } else if (c1_2.b && type == k5.m_2.class) {
                    return BuiltInConverters.INSTANCE_UNIT;
                }

                // Any other type gets null.
                return null;
        }
    }
}
