/*
 * Holds the shared NO_OWNER r_2 marker, built with that name and 2.
 */
package o6;

import c1.r_2;

public abstract class NoOwnerMarker
{
    public static final r_2 a = new r_2("NO_OWNER", 2);
}
