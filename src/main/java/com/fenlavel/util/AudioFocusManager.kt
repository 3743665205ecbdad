package com.fenlavel.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Holds transient audio focus while the app plays or records a message, so other apps pause or
 * duck meanwhile. Requests while focus is held and abandons without it do nothing.
 */
class AudioFocusManager(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val focusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .build()

    var hasFocus: Boolean = false
        private set

    /** Returns whether the app holds audio focus afterwards. */
    fun requestAudioFocus(): Boolean {
        if (!hasFocus) {
            hasFocus = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        return hasFocus
    }

    fun abandonAudioFocus() {
        if (hasFocus) {
            audioManager.abandonAudioFocusRequest(focusRequest)
            hasFocus = false
        }
    }

    fun requestFocus(): Boolean = requestAudioFocus()

    fun requestAudioFocus2(): Boolean = requestAudioFocus()

    fun abandonFocus() = abandonAudioFocus()
}
