package androidx.room

import java.io.Serializable

// taskKind 0: params holds table names and the matching ones are forwarded;
// 1: params holds the last value and only changed values are forwarded;
// 2: params is an action run before each value is forwarded.
class BranchFlowCollector : j6.g_2 {

    val downstream: j6.g_2
    val taskKind: Int
    val params: Serializable

    /**
     * This constructor always selects taskKind 1, and ref holds the last forwarded value.
     */
    constructor(e: j6.e_2, ref: kotlin.jvm.internal.v_2, downstream: j6.g_2) {
        this.downstream = downstream
        this.taskKind = 1
        this.params = ref
    }

    constructor(downstream: j6.g_2, params: Serializable, taskKind: Int) {
        this.taskKind = taskKind
        this.downstream = downstream
        this.params = params
    }

    override suspend fun emit(value: Any?) {
        when (taskKind) {
            0 -> {
                val matched = m5.k_2()
                for (table in params as Array<String>) {
                    for (candidate in value as Set<String>) {
                        // A table is added once for each candidate it matches.
                        if (e6.n_2.t0(table, candidate)) {
                            matched.add(table)
                        }
                    }
                }
                // When no table matched, nothing is emitted downstream.
                l5.l_2.g(matched).takeIf { set -> set.b.isNotEmpty() }?.let {
                    downstream.emit(it)
                }
            }
            1 -> {
                val last = params as kotlin.jvm.internal.v_2
                val current = last.b
                // While the held value is k6.b_2.b, any value is forwarded. After that, only a
                // value unequal to the last one is forwarded.
                if (current === k6.b_2.b || current != value) {
                    // The value is stored before emitting, so it stays recorded even if
                    // downstream.emit throws.
                    last.b = value
                    downstream.emit(value)
                }
            }
            else -> {
                (params as o4.f_2).invoke(value)
                downstream.emit(value)
            }
        }
    }
}
