/*
 * Sends a bug report to the rageshake submit endpoint as one multipart POST and returns the raw
 * HTTP response. The form block becomes the multipart parts, and the session user id from
 * UserManager becomes the bearer value. The response status is only logged here, so the caller
 * decides what counts as success.
 */
package com.fenlavel.chat.booper.core.rageshake

import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.BugReportUploadBlock
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RageshakeUploader(
    private val httpClient: HttpClient,
    private val userManager: UserManager,
) {
    suspend fun uploadBugReport(form: BugReportUploadBlock): HttpResponse =
        withContext(Dispatchers.IO) {
            Timber.tag("RageshakeUploader").d("Preparing to upload bug report")

            val multipartData = formData(form)
            val userId = userManager.getSessionUserId()

            Timber.tag("RageshakeUploader").d("Uploading bug report")

            httpClient.post("https://rageshake.example/api/submit") {
                // Uploads with attachments can be large, so allow generous timeouts
                timeout {
                    // 180_000 ms is three minutes; the request limit bounds the whole exchange,
                    // while socket and connect limits bound idle gaps and connection setup.
                    requestTimeoutMillis = 180_000
                    socketTimeoutMillis = 180_000
                    connectTimeoutMillis = 180_000
                }
                setBody(MultiPartFormDataContent(multipartData))
                // The bearer value is the session user id fetched above.
                bearerAuth(userId)
            }.also { response ->
                Timber.tag("RageshakeUploader").d("Bug report uploaded with status code: ${response.status.value}")
            }
        }
}
