package topic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.module.home.TopicModeFragment

class TopicViewCollector(private val fragment: TopicModeFragment) {
    /**
     * Hands the app's events to the fragment until its lifecycle is destroyed.
     */
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            AppEvents.events.collect { fragment.onAppEvent(it) }
        }
    }
}
