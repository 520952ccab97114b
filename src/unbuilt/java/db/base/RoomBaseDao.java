/*
 * Memberless abstract base joining the e_2 and c_2 interfaces for subclasses.
 */
package db.base;

import androidx.room.c_2;

import u1.e_2;

public abstract class RoomBaseDao implements e_2, c_2 {
}
