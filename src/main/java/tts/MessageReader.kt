/*
 * Holds a TextToSpeech engine and a ready flag. enable clears the state, shuts down any earlier
 * engine and creates a new one with this object as its init listener. onInit sets ready only on
 * SUCCESS, so ready stays false after a failed init.
 */
package tts

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

class MessageReader : TextToSpeech.OnInitListener {
    val tag = "MessageReader"
    var tts: TextToSpeech? = null
    val ready = AtomicBoolean(false)
    var lastMessage: String? = null
    var lastUtteranceId: Int? = null
    lateinit var context: Context

    /**
     * Resets the reader state and starts a new TextToSpeech engine.
     * @param context Context to use for TextToSpeech
     */
    fun enable(context: Context) {
        Logger2.tree.tag(tag)
        Logger2.tree.log("Enabling Message Reader!")
        // Cleared before the new engine exists, so ready never reports an old engine as ready.
        ready.set(false)
        lastUtteranceId = null
        lastMessage = null
        // Shutting down the previous engine first keeps repeated enable calls from leaving earlier
        // engines running.
        tts?.shutdown()
        this.context = context
        tts = TextToSpeech(this.context, this)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready.set(true)
        }
    }
}
