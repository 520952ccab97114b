/*
 * Builds a ParameterizedType by hand to describe a generic type at run time, such as a List of
 * String. The constructor checks the owner and raw pairing and each argument, then keeps a private
 * copy of the arguments. Getters hand out clones so that copy cannot be changed from outside.
 * Equality and text form defer to c1_2.e and c1_2.s.
 */
package retrofit.converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

import retrofit.converter.c1_2;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // A nested raw class needs an owner type, a top-level one must not have one.
        if (rawType instanceof Class && (ownerType == null) != (((Class<?>) rawType).getEnclosingClass() == null)) {
            // For example, a nested raw class given a null owner, or a top-level class given an
            // owner, ends up here.
            throw new IllegalArgumentException();
        }
        for (Type typeArgument : typeArguments) {
            // A null argument throws with the message typeArgument == null before c1_2.d sees it.
            Objects.requireNonNull(typeArgument, "typeArgument == null");
            c1_2.d(typeArgument);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // Cloned so later writes to the caller's array, including a varargs array, cannot alter
        // this type.
        this.typeArguments = (Type[]) typeArguments.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a fresh clone on every call for the same reason.
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ParameterizedType) && c1_2.e(this, (ParameterizedType) o);
    }

    @Override
    public int hashCode() {
        // XORs the argument hash, the raw hash and the owner hash (0 when there is no owner). A
        // top-level class with no arguments therefore hashes to 1 ^ raw.hashCode(), since
        // Arrays.hashCode of an empty array is 1.
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hash ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        Type[] typeArguments = this.typeArguments;
        int length = typeArguments.length;
        Type raw = this.rawType;
        // With no arguments, only the raw type is printed, without angle brackets.
        if (length == 0) {
            return c1_2.s(raw);
        }
        // Sizes the builder at 30 characters per type, so two arguments reserve 90.
        StringBuilder sb = new StringBuilder((typeArguments.length + 1) * 30);
        sb.append(c1_2.s(raw));
        sb.append("<");
        sb.append(c1_2.s(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            sb.append(", ");
            sb.append(c1_2.s(typeArguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
