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
        DbStore.putString("t_s", "hello")
        DbStore.putBoolean("t_b", true)
        DbStore.putLong("t_l", 42L)
        DbStore.putDouble("t_d", 1.5)
        assertEquals("hello", DbStore.getString("t_s"))
        assertTrue(DbStore.getBoolean("t_b"))
        assertEquals(42L, DbStore.getLong("t_l"))
        assertEquals(1.5, DbStore.getDouble("t_d"), 0.0)
        // A key read as another type gives that getter's default.
        assertEquals(7L, DbStore.getLong("t_s", 7L))
        // Putting again replaces the value and its type.
        DbStore.putLong("t_s", 3L)
        assertEquals(3L, DbStore.getLong("t_s"))
        assertNull(DbStore.getString("t_s"))

        assertTrue(DbStore.remove("t_b"))
        assertFalse(DbStore.exists("t_b"))
        assertFalse(DbStore.getBoolean("t_b"))
        // A null value deletes the key.
        DbStore.putString("t_l", null)
        assertFalse(DbStore.exists("t_l"))
        assertEquals(listOf("t_s", "t_d").sorted(), DbStore.listByPrefix("t_").map { it.k }.sorted())
    }
}
