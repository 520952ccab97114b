/*
 * Language work of the backend stand-in (stubs/backend): grammar check with LanguageTool, word
 * tokens with the JDK's BreakIterator, word details from WordNet (extJWNL) with pronunciations
 * from FreeTTS's CMU lexicon, and speech as WAV from FreeTTS's kevin16 voice. Each tool loads on
 * first use and is used by one thread at a time.
 */
package backend

import com.sun.speech.freetts.Voice
import com.sun.speech.freetts.audio.SingleFileAudioPlayer
import com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory
import net.sf.extjwnl.dictionary.Dictionary
import org.languagetool.JLanguageTool
import org.languagetool.Languages
import java.io.File
import java.text.BreakIterator
import java.util.Base64
import java.util.Locale
import javax.sound.sampled.AudioFileFormat

object LanguageTools {
    private val grammarTool by lazy { JLanguageTool(Languages.getLanguageForShortCode("en-US")) }
    private val dictionary by lazy { Dictionary.getDefaultResourceInstance() }
    private val voice: Voice by lazy { KevinVoiceDirectory().voices.first { it.name == "kevin16" }.apply { allocate() } }
    private val ipa = mapOf(
        "aa" to "ɑ", "ae" to "æ", "ah" to "ʌ", "ao" to "ɔ", "aw" to "aʊ", "ax" to "ə", "axr" to "ɚ", "ay" to "aɪ",
        "ch" to "tʃ", "dh" to "ð", "eh" to "ɛ", "el" to "əl", "em" to "əm", "en" to "ən", "er" to "ɝ", "ey" to "eɪ",
        "g" to "ɡ", "hh" to "h", "ih" to "ɪ", "iy" to "i", "jh" to "dʒ", "ng" to "ŋ", "ow" to "oʊ", "oy" to "ɔɪ",
        "r" to "ɹ", "sh" to "ʃ", "th" to "θ", "uh" to "ʊ", "uw" to "u", "y" to "j", "zh" to "ʒ"
    )
    private val vowels = setOf("aa", "ae", "ah", "ao", "aw", "ax", "axr", "ay", "eh", "el", "em", "en", "er", "ey", "ih", "iy", "ow", "oy", "uh", "uw")
    private val glides = setOf("r", "l", "w", "y")

    /** CorrectionResult: the text with LanguageTool's first suggestion applied to each match. */
    fun grammar(text: String): Map<String, Any> {
        val matches = synchronized(grammarTool) { grammarTool.check(text) }
        val corrected = StringBuilder(text)
        var limit = text.length
        for (m in matches.sortedByDescending { it.fromPos }) {
            val replacement = m.suggestedReplacements.firstOrNull() ?: continue
            if (m.toPos > limit) continue
            corrected.replace(m.fromPos, m.toPos, replacement)
            limit = m.fromPos
        }
        return mapOf(
            "has_errors" to matches.isNotEmpty(),
            "corrected_content" to corrected.toString(),
            "native_language_suggestions" to matches.joinToString("\n") { it.message.replace(Regex("</?suggestion>"), "\"") }
        )
    }

    /** The words of a sentence, in order, without spaces and punctuation. */
    fun tokens(sentence: String): List<String> {
        val words = BreakIterator.getWordInstance(Locale.ENGLISH).apply { setText(sentence) }
        val out = mutableListOf<String>()
        var start = words.first()
        var end = words.next()
        while (end != BreakIterator.DONE) {
            sentence.substring(start, end).takeIf { w -> w.any { it.isLetterOrDigit() } }?.let { out += it }
            start = end
            end = words.next()
        }
        return out
    }

    /** WordDetail of a word: first sense of its most frequent part of speech, and its IPA; null if not a word. */
    fun lookup(word: String): Map<String, String?>? {
        val w = word.trim().trim { !it.isLetterOrDigit() }
        if (w.none { it.isLetter() }) return null
        val index = synchronized(dictionary) { dictionary.lookupAllIndexWords(w).indexWordArray.maxByOrNull { it.senses.size } }
        val glosses = index?.senses?.map { it.gloss }.orEmpty()
        return mapOf(
            "word" to w,
            "explanation" to glosses.firstOrNull()?.substringBefore("; \"")?.trim(),
            "pronunciation" to pronounce(w),
            "example_sentence" to glosses.firstNotNullOfOrNull { Regex("\"([^\"]+)\"").find(it)?.groupValues?.get(1) },
            "tense" to index?.pos?.label
        )
    }

    /** IPA between slashes from the CMU lexicon (letter-to-sound rules for unlisted words), stress before the onset. */
    private fun pronounce(word: String): String? = synchronized(voice) {
        val phones = voice.lexicon.getPhones(word.lowercase(Locale.ROOT), null) ?: return null
        val isVowel = { phone: String -> phone.trimEnd { it.isDigit() } in vowels }
        val marks = mutableSetOf<Int>()
        if (phones.count(isVowel) > 1) phones.forEachIndexed { i, phone ->
            if (!phone.endsWith("1")) return@forEachIndexed
            var onset = i
            if (onset > 0 && !isVowel(phones[onset - 1])) onset--
            if (onset > 0 && phones[onset] in glides && !isVowel(phones[onset - 1])) onset--
            marks += onset
        }
        return phones.withIndex().joinToString("", "/", "/") { (i, phone) ->
            val base = phone.trimEnd { it.isDigit() }
            val sound = if (base == "ah" && !phone.endsWith("1")) "ə" else if (base == "er" && !phone.endsWith("1")) "ɚ" else ipa[base] ?: base
            (if (i in marks) "ˈ" else "") + sound
        }
    }

    /** Base64 of a 16 kHz mono WAV of the text, spoken by FreeTTS. */
    fun speak(text: String): String = synchronized(voice) {
        val base = File.createTempFile("backend-tts", "")
        val player = SingleFileAudioPlayer(base.path, AudioFileFormat.Type.WAVE)
        voice.audioPlayer = player
        voice.speak(text)
        player.close()
        val wav = File(base.path + ".wav")
        try {
            Base64.getEncoder().encodeToString(wav.readBytes())
        } finally {
            wav.delete()
            base.delete()
        }
    }
}
