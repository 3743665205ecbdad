/*
 * Entry point to the AI proxy, listing its API paths and handing out the transcription API.
 */
package com.fenlavel.ai.proxy

interface AiProxy {

    enum class ApiPath(val path: String) {
        Transcriptions("/audio/transcriptions"),
    }

    fun getTranscriptionApi(): TranscriptionApi
}
