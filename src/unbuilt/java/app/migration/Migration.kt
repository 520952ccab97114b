/*
 * Describes a schema migration from startVersion to endVersion. Subclasses implement the
 * database-based migrate. The connection-based overload unwraps a DriverConnection to its db and
 * delegates to it.
 */
package app.migration

import sqlite.SQLiteConnection
import sqlite.driver.DriverConnection
import supportdb.SupportSQLiteDatabase

/** Base class for a database schema migration between two versions. */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    open fun migrate(connection: SQLiteConnection) {
        // Any other connection type throws unless a subclass overrides this overload.
        if (connection !is DriverConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function."
            )
        }
        migrate(connection.db)
    }

    abstract fun migrate(db: SupportSQLiteDatabase)
}
