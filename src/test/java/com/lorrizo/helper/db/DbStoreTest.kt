/*
 * Uses DbStore's typed puts and gets under Robolectric, checking round trips, type replacement,
 * removal and prefix listing. Every key shares the "dbtest." prefix so the final listing sees only
 * this test's keys.
 */
package com.lorrizo.helper.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbStoreTest {

    @Test
    fun typedValuesRoundTripThroughRoom() = runBlocking {
        DbStore.putString("dbtest.s", "hello")
        DbStore.putBoolean("dbtest.b", true)
        DbStore.putLong("dbtest.l", 42L)
        DbStore.putDouble("dbtest.d", 1.5)
        assertEquals("hello", DbStore.getString("dbtest.s"))
        assertTrue(DbStore.getBoolean("dbtest.b"))
        assertEquals(42L, DbStore.getLong("dbtest.l"))
        assertEquals(1.5, DbStore.getDouble("dbtest.d"), 0.0)
        // A key read as another type gives that getter's default.
        assertEquals(7L, DbStore.getLong("dbtest.s", 7L))
        // Putting again replaces the value and its type.
        DbStore.putLong("dbtest.s", 3L)
        assertEquals(3L, DbStore.getLong("dbtest.s"))
        // Once the long replaces the string, the string getter finds no string under the key and
        // returns null.
        assertNull(DbStore.getString("dbtest.s"))

        assertTrue(DbStore.remove("dbtest.b"))
        assertFalse(DbStore.exists("dbtest.b"))
        // A removed key reads as false, which is the boolean getter's default.
        assertFalse(DbStore.getBoolean("dbtest.b"))
        // A null value deletes the key.
        DbStore.putString("dbtest.l", null)
        assertFalse(DbStore.exists("dbtest.l"))
        // Only s and d remain, because b was removed and l was deleted by the null put. Sorting
        // both lists makes the order of the listing irrelevant.
        assertEquals(listOf("dbtest.s", "dbtest.d").sorted(), DbStore.listByPrefix("dbtest.").map { it.k }.sorted())
    }
}
