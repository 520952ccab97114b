/*
 * Starts a realtime session for a topic by asking the API for a session, then building the session
 * instructions from a raw prompt template filled with the topic's fields and the saved user
 * setting. It resets the VM's opening-greeting flags and passes the session data and instructions
 * to the VM to set up the client. Any failure other than cancellation goes to the VM's
 * failStartRealtime instead of being thrown, while cancellation is rethrown.
 */
package app.call

import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.LearningRequestBody
import com.lorrizo.request.data.RequestType
import com.lorrizo.request.data.Setting
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.CallVM
import kotlinx.coroutines.CancellationException
import java.util.Locale

class RealtimeStarter(
    private val topicMode: TopicMode,
    private val taList: TAList,
    private val vm: CallVM,
) {
    suspend fun start() {
        try {
            val api = AppGraph.api

            // mode is 0 for role-play and 1 for any other topic mode.
            val request = LearningRequestBody(
                mode = if (topicMode == TopicMode.ROLE_PLAY) 0 else 1,
                type = RequestType.SCENE,
                scenario = taList.scenario,
                aiRole = taList.aiRole,
                userRole = taList.userRole,
                title = taList.title,
                // Topic id to bind the session to. Role-play sends no topic id.
                id = if (topicMode == TopicMode.ROLE_PLAY) null else taList.id,
                learningOutcomes = taList.learningOutcomes,
            )
            val response = api.createRealtimeSession(request)
            Logger.i("createRealtimeSession", response.toString())
            val setting = GsonUtil.fromString(
                DbStore.getString("user_answers"),
                Setting::class.java,
            )
            // A null setting leaves level and targetLang as empty strings in the prompt.
            val level = setting?.level.orEmpty()
            val targetLang = setting?.targetLang.orEmpty()
            val promptTemplate = vm.readRaw(
                if (topicMode == TopicMode.ROLE_PLAY) R.raw.text_role_play_prompt
                else R.raw.text_tutor_prompt,
            )
            // The argument order must match the template's placeholders. Role-play passes
            // scenario, AI role, user role, target language and level. Tutor mode passes category
            // name, title, learning outcomes as text and target language, with no level.
            val sessionInstructions = if (topicMode == TopicMode.ROLE_PLAY) {
                String.format(
                    Locale.ROOT,
                    promptTemplate,
                    taList.scenario,
                    taList.aiRole,
                    taList.userRole,
                    targetLang,
                    level,
                )
            } else {
                String.format(
                    Locale.ROOT,
                    promptTemplate,
                    taList.cateName,
                    taList.title,
                    taList.learningOutcomes.toString(),
                    targetLang,
                )
            }
            // These flags are cleared before the client is created, so its first events start from
            // a fresh opening state.
            vm.firstSessionUpdatedSeen = false
            vm.openingOverridePendingAck = false
            vm.openingGreetingPlaying = false
            vm.initializeRealtimeClient(response.data, sessionInstructions)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            vm.failStartRealtime("startRealtime failed", error)
        }
    }
}
