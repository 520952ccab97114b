/*
 * A pure state holder: draining starts false, callbacks starts empty, and nothing in this class
 * synchronizes on lock.
 */
package app.backpress

import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * 持有执行器、锁以及回调列表。
 */
class SerialDispatchQueue(
    val executor: Executor,
    reportCallback: () -> Unit
) {
    var draining: Boolean = false
    val lock = Any()
    val callbacks = ArrayList<Runnable>()
}
