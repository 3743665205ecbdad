package com.fenlavel.chat.booper.push

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads new message notifications aloud. The notifier speaks only once [start] has brought up the
 * platform's text-to-speech engine; it remembers the last sender and chat it named so a run of
 * messages is not introduced again each time.
 */
class NotificationSpeaker {
    val ready = AtomicBoolean(false)
    var tts: TextToSpeech? = null
    var lastUserId: String? = null
    var lastMessage: Int? = null

    fun start(context: Context) {
        if (tts != null) return
        tts = TextToSpeech(context.applicationContext) { status -> ready.set(status == TextToSpeech.SUCCESS) }
    }
}
