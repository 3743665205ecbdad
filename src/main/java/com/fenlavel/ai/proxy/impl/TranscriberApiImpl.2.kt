/*
 * Sends audio to the proxy's transcription path as a single multipart part named "file" and
 * returns the response body as text. The base class's runRequest receives each request.
 * Availability combines the proxy's config check with a global boolean preference read from the
 * proxy's data store.
 */
package com.fenlavel.ai.proxy.impl

import com.fenlavel.ai.proxy.AiProxy
import com.fenlavel.ai.proxy.TranscriptionApi
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.TranscriptionsPreference
import com.fenlavel.datastore.readBooleanValue
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import logging.Logger

class TranscriberApiImpl(private val proxy: AiProxyImpl) : TranscriptionApi(proxy) {
  // Available only when the AI proxy is configured and the preference is enabled.
  override suspend fun isAvailable(): Boolean {
    val apiBasicallyAvailable = proxy.isAvailable()
    // Both checks run on every call, and nothing is cached between calls.
    val enabled = readBooleanValue(TranscriptionsPreference, proxy.booperDataStore, PreferenceScope.GlobalScope)
    Logger.tag("TranscriberImpl")
    Logger.d("Transcriptions available: $apiBasicallyAvailable, $enabled")
    // Both must hold: a present config with the preference switched off still gives false.
    return apiBasicallyAvailable && enabled
  }

  override suspend fun transcribe(fileName: String, audio: ByteArray): Result<String> =
      runRequest("transcribe") {
        proxy.submitFormWithBinaryData(
            AiProxy.ApiPath.Transcriptions,
            formData {
              append(
                  "file",
                  audio,
                  Headers.build { append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"") },
              )
            },
        ) {}.bodyAsText()
      }
}
