/*
 * Transcribes audio by posting it as a multipart form to the proxy's transcriptions path inside
 * useFeature, which first checks availability and logs timing. Availability needs both the proxy
 * itself and the global transcriptions preference. An unsuccessful HTTP status becomes a failed
 * Result carrying the status and any error body, while exceptions from the request or body parsing
 * propagate unwrapped.
 */
package com.fenlavel.ai.proxy.impl

import com.fenlavel.ai.proxy.AiProxy
import com.fenlavel.ai.proxy.TranscriptionApi
import com.fenlavel.ai.proxy.impl.model.TranscribeResponse
import com.fenlavel.ai.proxy.impl.model.TranscribeResult
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.TranscriptionsPreference
import com.fenlavel.datastore.firstOrDefault
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import logging.Logger2

class TranscriberApiImpl(private val transcriberImpl: AiProxyImpl) :
    TranscriptionApi(transcriberImpl) {
    // Available only when the AI proxy is configured and the preference is enabled.
    override suspend fun isAvailable(): Boolean {
        val apiBasicallyAvailable = transcriberImpl.isAvailable()
        // The preference is read in the global scope from the proxy's datastore, so the flag
        // applies app-wide rather than per chat.
        val enabled = TranscriptionsPreference.firstOrDefault(transcriberImpl.booperDataStore, PreferenceScope.GlobalScope)
        Logger2.tag("TranscriberImpl")
        Logger2.debug("Transcriptions available: $apiBasicallyAvailable, $enabled")
        return apiBasicallyAvailable && enabled
    }

    override suspend fun transcribe(
        name: String,
        audio: ByteArray
    ): Result<TranscribeResponse> = useFeature("transcribe") {
        Logger2.tag("TranscriberImpl")
        Logger2.debug("Transcribing audio file: $name")
        val response = transcriberImpl.submitFormWithBinaryData(
            AiProxy.ApiPath.Transcriptions,
            formData {
                // The model field is fixed and does not depend on the caller.
                append("model", "whisper-1")
                append(
                    "file",
                    audio,
                    headers = Headers.build {
                        // The part carries the caller's name as its filename, next to the raw
                        // audio bytes.
                        append(HttpHeaders.ContentDisposition, """form-data; name="file"; filename="$name"""")
                    }
                )
            }
        ) {}
        if (!response.status.isSuccess()) {
            // Reading the error body may itself fail; runCatching turns that into a null in the
            // message instead of a second exception.
            val errorText = runCatching { response.bodyAsText() }.getOrNull()
            // This returns from the lambda only, so useFeature still logs the finish.
            return@useFeature Result.failure(IllegalStateException("Transcription failed with status code ${response.status}: $errorText"))
        }
        // Only the text of the parsed body is kept in the returned TranscribeResponse.
        val transcriptionResponse: TranscribeResult = response.body()
        Result.success(
            TranscribeResponse(
                text = transcriptionResponse.text
            )
        )
    }
}
