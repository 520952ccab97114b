/*
 * Turns each incoming IntArray of table versions into the set of table names whose version differs
 * from the previous array, and forwards that set downstream. The previous array lives in the
 * shared holder previousVersions, and versions[i] is the slot of tableNames[i] in each array.
 */
package androidx.room

class ChangedTablesCollector(val previousVersions: kotlin.jvm.internal.v_2,
    val downstream: j6.g_2, val tableNames: Array<String>,
    val versions: IntArray) : j6.g_2 {

    // Emits the tables whose version changed since the last call (all of them the first time).
    suspend fun emitChangedTables(currentVersions: IntArray) {
        val previous = previousVersions.b
        if (previous == null) {
            val all: Set<String> = l5.j_2.B0(tableNames)
            downstream.emit(all)
        } else {
            val changed = ArrayList<String>()
            for (index in tableNames.indices) {
                val last = previousVersions.b
                    ?: throw IllegalStateException("Required value was null.")
                val arr = last as IntArray
                if (arr[versions[index]] != currentVersions[versions[index]]) {
                    changed.add(tableNames[index])
                }
            }
            if (changed.isNotEmpty()) {
                val set = l5.k_2.H0(changed)
                downstream.emit(set)
            }
        }
        // Saved even when no table changed, so the next call compares against this array.
        previousVersions.b = currentVersions
    }

    override suspend fun emit(value: Any?) {
        emitChangedTables(value as IntArray)
    }
}
