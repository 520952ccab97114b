package randomsource

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Supplies the current thread's [ThreadLocalRandom] as the backing [Random].
 *
 * @see ThreadLocalRandom.current
 */
public class ThreadLocalRandomSource : a6.a_2() {
    /**
     * Fetched on every call so each calling thread gets its own generator.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
