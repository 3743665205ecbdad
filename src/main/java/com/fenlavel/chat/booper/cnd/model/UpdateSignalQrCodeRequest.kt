/*
 * Builds the URL for posting scanned Signal QR content. It starts from the active environment's
 * API server and appends "qr" plus an optional id. It also sets a JSON body on the captured
 * request builder.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.E_2
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom

internal class UpdateSignalQrCodeRequest(
    private val repository: ChatNetworkRepository,
    private val id: String?,
    private val builder: HttpRequestBuilder,
    private val qrCodeContent: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(repository.config.activeEnvironment().apiServer)
        E_2.d(url, *arrayOf("qr"))
        // A null id leaves the path ending at "qr".
        if (id != null) {
            E_2.d(url, *arrayOf(id))
        }
        builder.contentType(ContentType.Application.Json)
        builder.setBody(SignalRemote.QR.Request(qrCodeContent))
    }
}
