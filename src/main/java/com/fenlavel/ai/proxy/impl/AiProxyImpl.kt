/*
 * Builds authenticated multipart requests to an AI proxy and hands out a transcription API bound
 * to that proxy. The proxy's base URL and API key come from the current WhoAmI client config. Each
 * request reads that config when it is sent, sets the URL to the base URL plus an API path and
 * adds a bearer token. The caller's block then runs last. Requests throw when the config is
 * missing, while isAvailable only reports false.
 */
package com.fenlavel.ai.proxy.impl

import app.chat.WhoAmI
import com.fenlavel.ai.proxy.AiProxy
import com.fenlavel.ai.proxy.TranscriptionApi
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import io.ktor.client.request.bearerAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.PartData
import io.ktor.http.takeFrom
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AiProxyImpl : AiProxy, KoinComponent {
  private val ktorClient: HttpClient by inject()
  private val whoAmIProvider: WhoAmIProvider by inject()
  val booperDataStore: BooperDataStore by inject()

  /**
   * Created once on first access, and shares this proxy instance and its data store.
   */
  private val transcriptionApiLazy: TranscriptionApi by lazy { TranscriberApiImpl(this) }

  override fun getTranscriptionApi(): TranscriptionApi = transcriptionApiLazy

  private suspend fun getAiConfig(): WhoAmI.UserClientConfig.AiConfig {
    return whoAmIProvider.getWhoAmI()?.clientConfig?.aiConfig
        ?: throw IllegalStateException("Unable to get AI config")
  }

  suspend fun isAvailable(): Boolean {
    return whoAmIProvider.getWhoAmI()?.clientConfig?.aiConfig != null
  }

  /**
   * Discards any URL already set on the request and appends the path as segments after those
   * already in the base URL.
   */
  private suspend fun HttpRequestBuilder.setupAiProxy(path: String) {
    val config = getAiConfig()
    url.takeFrom(URLBuilder().apply {
      takeFrom(config.baseUrl)
      appendPathSegments(path)
    }.build())
    bearerAuth(config.apiKey)
  }

  suspend fun submitFormWithBinaryData(
      api: AiProxy.ApiPath,
      formData: List<PartData>,
      block: HttpRequestBuilder.() -> Unit,
  ): HttpResponse {
    return ktorClient.submitFormWithBinaryData(formData) {
      setupAiProxy(api.path)
      // Runs after setup, so the caller's block can still change the URL or headers that setup
      // just wrote.
      block()
    }
  }
}
