/*
 * Clears the given tables inside an immediate transaction, then, unless operation.d() returns
 * true, runs a full WAL checkpoint and VACUUM and notifies the invalidation tracker.
 */
package androidx.room

class ClearTablesBody(val database: u0_2,
    val hasForeignKeys: Boolean, val tableNames: Array<String>) {
    suspend fun run(operation: o1_2) {
        if (!operation.d()) {
            database.invalidationTracker.d()
        }
        operation.a(n1_2.IMMEDIATE, r0_2(hasForeignKeys, tableNames, null))
        if (operation.d()) return
        y0_2.v(operation, "PRAGMA wal_checkpoint(FULL)")
        y0_2.v(operation, "VACUUM")
        val invalidationTracker = database.invalidationTracker
        invalidationTracker.c.e(invalidationTracker.f, invalidationTracker.g)
    }
}
