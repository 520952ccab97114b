/*
 * Empty abstract base that just implements both e_2 and c_2.
 */
package db.base;

import androidx.room.c_2;

import u1.e_2;

public abstract class RoomBaseEntity implements e_2, c_2 {
}
