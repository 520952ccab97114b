package topic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorrizo.voca.module.home.TopicModeFragment

class TopicViewCollector(private val fragment: TopicModeFragment) {
    /**
     * Suspends the caller until the fragment's lifecycle is destroyed.
     */
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        }
    }
}
