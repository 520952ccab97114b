/*
 * Sends a message's text to the grammar-check or tokenize endpoint and merges the response into
 * the message with the given id. Any failed request is only logged, so the message keeps its
 * previous state.
 */
package app.call

import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.GrammarCheck
import com.lorrizo.request.data.ParticipleBody
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.call.CallVM

suspend fun CallVM.loadGrammar(text: String, messageId: String) {
    runCatching { AppGraph.api.checkGrammar(GrammarCheck(text)) }
        .onSuccess { resp ->
            // Update message with correction data
            resp.data?.let { data ->
                updateMessageById(messageId) { it.copy(correctionResult = data) }
            }
        }
        .onFailure { e ->
            Logger.e("checkUserGrammar", e.message ?: "unknown")
        }
}


suspend fun CallVM.loadTokens(text: String, messageId: String) {
    runCatching { AppGraph.api.participle(ParticipleBody(text)) }
        .onSuccess { resp ->
            // Update message with structured tokens
            resp.data?.tokens?.let { tokens ->
                updateMessageById(messageId) { it.copy(tokens = tokens) }
            }
        }
        .onFailure { e ->
            Logger.e("fetchTokens", e.message ?: "unknown")
        }
}
