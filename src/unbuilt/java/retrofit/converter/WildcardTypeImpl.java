/*
 * Builds a WildcardType by hand with at most one lower bound and exactly one upper bound, covering
 * the forms ?, ? extends X and ? super X. The constructor reduces the bound arrays to two fields.
 * Getters rebuild arrays on each call, and equality defers to c1_2.e.
 */
package retrofit.converter;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import retrofit.converter.c1_2;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Rejects more than one lower bound, then anything but a single upper bound. For example,
        // two empty arrays fail the second check.
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        } else if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        } else if (lowerBounds.length == 1) {
            // getClass() forces a NullPointerException if the bound is null.
            lowerBounds[0].getClass();
            c1_2.d(lowerBounds[0]);
            // With a lower bound present, the upper bound must be exactly Object.class.
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            c1_2.d(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // Without a lower bound, returns the shared c1_2.a instead of a new array.
        return type != null ? new Type[]{type} : c1_2.a;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WildcardType) && c1_2.e(this, (WildcardType) obj);
    }

    @Override
    public int hashCode() {
        int lowerHash;
        Type type = this.lowerBound;
        // For ? extends Object, the lower bound is null, so the hash is 1 ^
        // (Object.class.hashCode() + 31).
        if (type != null) {
            lowerHash = type.hashCode() + 31;
        } else {
            lowerHash = 1;
        }
        return lowerHash ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + c1_2.s(type);
        }
        Type upper = this.upperBound;
        // An Object upper bound with no lower bound prints as a bare ?.
        if (upper == Object.class) {
            return "?";
        }
        return "? extends " + c1_2.s(upper);
    }
}
