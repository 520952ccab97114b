/*
 * A statement whose behaviour is fixed at construction by mode: it forwards every call to a
 * WrappedStatement, runs a CompiledStatement built from the sql, or performs a TransactionCommand
 * on the database. Each override switches on mode and casts delegate to the type its constructor
 * stored, so the two fields must always be set together. Modes 1 and 2 never yield a row: step
 * returns false, the column count is zero, and reads throw code 21 after the closed check. Mode 2
 * also rejects every bind with code 25. In mode 0, step switches write-ahead logging from the text
 * of the first column.
 */
package statement

import database.CompiledStatement
import database.Database
import java.io.IOException
import util.throwSQLiteException

class ModeStatement : BaseStatement {

    // MARK: - State
    // 0: delegates to a WrappedStatement
    // 1: runs a CompiledStatement compiled from the sql
    // 2: runs a TransactionCommand (begin or end) on the database
    val mode: Int
    // WrappedStatement | CompiledStatement | TransactionCommand
    val delegate: Any

    // MARK: - Constructors

    constructor(
        db: Database,
        sql: String,
        delegate: WrappedStatement
    ) : super(db, sql) {
        // In mode 0 the wrapped statement holds all statement state, so close and reset go
        // straight to it and isClosed is never set here.
        this.mode = 0
        this.delegate = delegate
    }

    constructor(db: Database, sql: String) : super(db, sql) {
        this.mode = 1
        // The sql is compiled eagerly, and any exception from compileStatement propagates out of
        // the constructor.
        this.delegate = db.compileStatement(sql)
    }

    constructor(db: Database, sql: String, delegate: TransactionCommand) : super(db, sql) {
        this.mode = 2
        this.delegate = delegate
    }

    // MARK: - Close

    @Throws(IOException::class)
    override fun close() {
        // Modes 1 and 2 mark this statement closed, and later calls that check throwIfClosed then
        // fail. Mode 0 leaves that to the wrapped statement.
        when (mode) {
            0 -> (delegate as WrappedStatement).close()
            1 -> {
                (delegate as CompiledStatement).close()
                isClosed = true
            }
            else -> isClosed = true
        }
    }

    // MARK: - Reset

    override fun reset() {
        when (mode) {
            0 -> (delegate as WrappedStatement).reset()
            else -> super.reset()
        }
    }

    /**
     * Modes 1 and 2 share BaseStatement's answer because neither keeps a row of its own.
     */
    override fun hasRow(): Boolean {
        return when (mode) {
            0 -> (delegate as WrappedStatement).hasRow()
            1 -> super.hasRow()
            else -> super.hasRow()
        }
    }

    // MARK: - Bind

    override fun bindNull(index: Int) {
        when (mode) {
            0 -> (delegate as WrappedStatement).bindNull(index)
            1 -> {
                throwIfClosed()
                (delegate as CompiledStatement).bindNull(index)
            }
            else -> {
                // A transaction command takes no parameters, so every index is out of range. The
                // closed check runs first, so a closed statement reports that instead.
                throwIfClosed()
                throwSQLiteException(25, "column index out of range")
            }
        }
    }

    override fun bindLong(index: Int, value: Long) {
        when (mode) {
            0 -> (delegate as WrappedStatement).bindLong(index, value)
            1 -> {
                throwIfClosed()
                (delegate as CompiledStatement).bindLong(index, value)
            }
            else -> {
                throwIfClosed()
                throwSQLiteException(25, "column index out of range")
            }
        }
    }

    /**
     * This override takes no index, so in mode 1 the slot is chosen here rather than by the
     * caller.
     */
    override fun bindDouble(value: Double) {
        when (mode) {
            0 -> (delegate as WrappedStatement).bindDouble(value)
            1 -> {
                throwIfClosed()
                // the compiled statement takes this value at index 6
                (delegate as CompiledStatement).bindDouble(6, value)
            }
            else -> {
                throwIfClosed()
                throwSQLiteException(25, "column index out of range")
            }
        }
    }

    override fun bindText(index: Int, value: String) {
        when (mode) {
            0 -> (delegate as WrappedStatement).bindText(index, value)
            1 -> {
                throwIfClosed()
                (delegate as CompiledStatement).bindString(index, value)
            }
            else -> {
                throwIfClosed()
                throwSQLiteException(25, "column index out of range")
            }
        }
    }

    // MARK: - Clear bindings

    override fun clearBindings() {
        when (mode) {
            0 -> (delegate as WrappedStatement).clearBindings()
            1 -> {
                throwIfClosed()
                (delegate as CompiledStatement).clearBindings()
            }
            else -> super.clearBindings()
        }
    }

    // MARK: - Step

    override fun step(): Boolean {
        return when (mode) {
            0 -> {
                val stmt = delegate as WrappedStatement
                val stepResult = stmt.step()
                // Column 0 is read after every step, whatever step returned. "WAL" in any case
                // enables logging, and any other text, such as "delete", disables it.
                val isWal = stmt.getText(0).equals("wal", ignoreCase = true)
                if (isWal) db.enableWriteAheadLogging() else db.disableWriteAheadLogging()
                stepResult
            }
            1 -> {
                throwIfClosed()
                (delegate as CompiledStatement).execute()
                false
            }
            else -> {
                // The enum's order matters. Ordinal 0 marks the transaction successful before
                // ending it, 1 only ends it, 2 to 4 begin the exclusive, non-exclusive and
                // read-only kinds, so reordering TransactionCommand changes the action taken.
                when ((delegate as TransactionCommand).ordinal) {
                    0 -> {
                        db.setTransactionSuccessful()
                        db.endTransaction()
                    }
                    1 -> db.endTransaction()
                    2 -> db.beginTransaction()
                    3 -> db.beginTransactionNonExclusive()
                    4 -> db.beginTransactionReadOnly()
                    else -> throw NoWhenBranchMatchedException()
                }
                false
            }
        }
    }

    // MARK: - Info

    override fun getColumnCount(): Int {
        // Zero columns agrees with step never producing a row in these modes.
        return when (mode) {
            0 -> (delegate as WrappedStatement).getColumnCount()
            1 -> {
                throwIfClosed()
                0
            }
            else -> {
                throwIfClosed()
                0
            }
        }
    }

    override fun getColumnName(index: Int): String {
        return when (mode) {
            0 -> (delegate as WrappedStatement).getColumnName(index)
            1 -> {
                throwIfClosed()
                // With no columns, every index fails, and it is reported as code 21 "no row".
                throwSQLiteException(21, "no row")
            }
            else -> {
                throwIfClosed()
                throwSQLiteException(21, "no row")
            }
        }
    }

    // MARK: - Read

    override fun getLong(index: Int): Long {
        // Values can be read only in mode 0. Every other mode throws after the closed check.
        return when (mode) {
            0 -> (delegate as WrappedStatement).getLong(index)
            else -> {
                throwIfClosed()
                throwSQLiteException(21, "no row")
            }
        }
    }

    override fun getDouble(index: Int): Double {
        return when (mode) {
            0 -> (delegate as WrappedStatement).getDouble(index)
            else -> {
                throwIfClosed()
                throwSQLiteException(21, "no row")
            }
        }
    }

    override fun getText(index: Int): String {
        return when (mode) {
            0 -> (delegate as WrappedStatement).getText(index)
            else -> {
                throwIfClosed()
                throwSQLiteException(21, "no row")
            }
        }
    }

    override fun isNull(index: Int): Boolean {
        return when (mode) {
            0 -> (delegate as WrappedStatement).isNull(index)
            else -> {
                throwIfClosed()
                throwSQLiteException(21, "no row")
            }
        }
    }
}
