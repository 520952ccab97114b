/*
 * Robolectric tests that run the word book against a local BackendServer, covering saving a tapped
 * call word, deleting in edit mode, speech audio fetched from the backend and cached, stopping
 * audio while it loads, and a failed translation. Before each test the server is started on port
 * 8765 and the word store is emptied, and after each test the server is stopped. The tests host
 * fragments in bare activities. Because UI work is posted to the main looper and requests run on
 * other threads, each test polls with waitFor and reads views through data bindings.
 */
package com.lorrizo.voca.module.word

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import backend.BackendServer
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TranslateWordBody
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentWordBinding
import com.lorrizo.voca.databinding.SheetCallWordDetailBinding
import com.lorrizo.voca.databinding.SheetWordDetailBinding
import com.lorrizo.voca.model.manager.TtsApiPlayer
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.ChatRole
import com.lorrizo.voca.model.vo.WordItem
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.call.adapter.ChatAdapter
import com.lorrizo.voca.module.call.CallWordDetailSheet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtime.RealtimeServer
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WordBookTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own server.
     * The tests read its recorded calls and set its failing paths.
     */
    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8765)
        // The store is emptied so that the word book shows only the words a test adds itself.
        runBlocking { WordItemStoreManager.clearAll() }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * This polls for up to 20 seconds of wall time. Each round advances the main looper by 20 ms
     * and then sleeps 20 ms, so background threads can progress.
     */
    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The condition is checked again here, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(cond())
    }

    /**
     * setup() drives a plain AppCompatActivity to the resumed state, so it can serve as an empty
     * fragment container.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <B : ViewDataBinding> bindingOf(fragment: Fragment): B {
        // getBinding returns a binding only once the view exists. If the view was not inflated
        // through data binding, the !! throws.
        waitFor { fragment.view != null }
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    private fun wordBook(activity: AppCompatActivity) = WordFragment().also {
        // commitNow attaches the fragment before this returns, so its view lifecycle has already
        // started.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * This returns the holder at position 0 only. The result is null while the list is empty or
     * not yet laid out.
     */
    private fun row(b: FragmentWordBinding) = b.rvWords.findViewHolderForAdapterPosition(0) as? WordAdapter.Holder

    @Test
    fun tappedWordIsExplainedAndSavedToTheWordBook() {
        // The realtime server accepts only keys that the backend server issued.
        val realtime = RealtimeServer(server::isIssuedKey).apply { start(8766) }
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // Marking the call guide as seen makes the call start realtime without waiting for the
            // guide.
            DbStore.putBooleanBlocking("is_call_guided", true)
            // Login waits until the session store has filled in a time zone.
            waitFor { AppGraph.getSessionStore().current().timeZone.isNotEmpty() }
            // The nanoTime suffix gives a new account on every run.
            val login = runBlocking { AppGraph.api.login(LoginRequest("Word Tester", "google", mail = "word${System.nanoTime()}@test", loginType = 2)) }.data!!
            AppGraph.setAuth(login.uid!!, login.token!!)
            val topic = TAList("rp-101", "Ordering coffee", "☕", "You are at a busy café and want a drink.", "Barista", "Customer", "Daily Life", listOf("Order politely"), false)
            val call = Robolectric.buildActivity(CallActivity::class.java, Intent(app, CallActivity::class.java).putExtra("taDataCall", topic)).setup().get()
            call.ensureAudioPermissionThenStart(topic)
            val messages = { (call._binding.rvChat.adapter as ChatAdapter).data }
            waitFor { messages().any { it.role == ChatRole.AI && it.tokens != null } }
            // The RecyclerView creates no view holders until it is measured and laid out, which
            // here uses 1080 by 1920 px.
            call._binding.rvChat.measure(0, 0); call._binding.rvChat.layout(0, 0, 1080, 1920)
            val row = call._binding.rvChat.findViewHolderForAdapterPosition(messages().indexOfFirst { it.role == ChatRole.AI })!!.itemView
            val tv = row.findViewById<TextView>(R.id.tvMessage)
            val text = tv.text as Spanned
            // The first tappable word whose backend entry has an example.
            val (span, expected) = text.getSpans(0, text.length, ClickableSpan::class.java).asSequence().map {
                // The sequence is lazy, so the backend translates each span's word only until a
                // match is found. If no span qualifies, first() throws.
                it to runBlocking { AppGraph.api.translateWord(TranslateWordBody(text.substring(text.getSpanStart(it), text.getSpanEnd(it)))) }.data?.item
            }.first { !it.second?.exampleSentence.isNullOrBlank() }
            span.onClick(tv)
            // Idling runs the pending fragment transaction, so the sheet can be found by its tag.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = call.supportFragmentManager.findFragmentByTag("CallWordDetailSheet")!!
            val b = bindingOf<SheetCallWordDetailBinding>(sheet)
            // The content layout becomes visible only after the translation has arrived.
            waitFor { b.layoutContent.visibility == View.VISIBLE }
            assertEquals(expected!!.explanation, b.tvExplanation.text.toString())
            assertEquals(expected.exampleSentence, b.tvExampleSentence.text.toString())

            b.btnSaveVocab.performClick()
            waitFor { b.tvSaveLabel.text.toString() == call.getString(R.string.saved_to_vocab) }
            // A new WordFragment in a separate host activity has to read the saved word back from
            // the store.
            val book = bindingOf<FragmentWordBinding>(wordBook(host()))
            waitFor { row(book)?.tvWord?.text?.toString() == expected.word }
            assertEquals(expected.explanation, row(book)!!.tvExplanation.text.toString())
        } finally {
            realtime.stop()
        }
    }

    @Test
    fun deletingInEditModeRemovesTheWord() {
        // This seeds exactly one row.
        runBlocking { WordItemStoreManager.add(WordItem("apple", explanation = "a fruit")) }
        val book = bindingOf<FragmentWordBinding>(wordBook(host()))
        waitFor { row(book) != null }
        // Edit mode shows the checkboxes, a row click selects that row, and delete removes the
        // selection.
        book.tvEdit.performClick()
        waitFor { row(book)?.cbSelect?.visibility == View.VISIBLE }
        row(book)!!.itemView.performClick()
        book.tvDelete.performClick()
        waitFor { book.tvEmpty.visibility == View.VISIBLE }
        assertEquals(0, book.rvWords.adapter!!.itemCount)
        // The store itself is checked as well, not only the adapter.
        assertFalse(runBlocking { WordItemStoreManager.contains("apple") })
    }

    @Test
    fun speakingWithoutOfflineVoiceFallsBackToCachedBackendAudio() {
        // The engine is ready but has no offline voice for English.
        TtsManager.handleInit(TextToSpeech.SUCCESS)
        // With no offline English voice set up, the speaker has to get its audio from the backend.
        TtsManager.setLanguage(Locale.US)
        // The cached audio is removed, so the first click has to make a request.
        runBlocking { DbStore.remove("tts_audio:hello") }
        val sheet = WordDetailSheet.newInstance(WordItem("hello"))
        sheet.show(host().supportFragmentManager, WordDetailSheet.TAG)
        val b = bindingOf<SheetWordDetailBinding>(sheet)
        val requests = { server.calls.count { it.path == "talkify/text_to_voice" } }

        b.flWordSpeaker.performClick()
        // Both conditions are awaited, so the first playback has finished loading and its audio
        // has been cached.
        waitFor { b.spinnerWordSpeaker.visibility == View.GONE && runBlocking { DbStore.exists("tts_audio:hello") } }
        assertEquals(1, requests())
        b.flWordSpeaker.performClick()
        // The spinner still shows on the second click, but the request count stays at 1 because
        // the audio comes from the cache.
        assertEquals(View.VISIBLE, b.spinnerWordSpeaker.visibility)
        waitFor { b.spinnerWordSpeaker.visibility == View.GONE }
        assertEquals(1, requests())
    }

    @Test
    fun stoppingWhileTheAudioLoadsPlaysNothing() {
        // A 12-byte RIFF/WAVE header is cached under the key, so play reads from the store and
        // makes no network call.
        runBlocking { DbStore.putString("tts_audio:goodbye", java.util.Base64.getEncoder().encodeToString("RIFF\u0000\u0000\u0000\u0000WAVE".toByteArray())) }
        val states = mutableListOf<TtsApiPlayer.State>()
        TtsApiPlayer.play("goodbye", RuntimeEnvironment.getApplication().cacheDir, host().lifecycleScope) { states += it }
        TtsApiPlayer.stop()
        // About 25 rounds of idling let any pending load complete. A state reported after stop
        // would then appear in the list.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(listOf(TtsApiPlayer.State.LOADING), states)
    }

    @Test
    fun failedTranslationClosesTheSheet() {
        // The server fails every call to the translate path.
        server.failPaths += "word/participle/translate"
        var dismissed = false
        val sheet = CallWordDetailSheet().apply {
            arguments = Bundle().apply { putString("arg_token", "ponder") }
            onDismissed = { dismissed = true }
        }
        sheet.show(host().supportFragmentManager, CallWordDetailSheet.TAG)
        waitFor { dismissed }
        // This confirms the request was made, so the dismissal followed from the failed
        // translation.
        assertTrue(server.calls.any { it.path == "word/participle/translate" })
    }
}
