/*
 * Turns a failure into a user-facing message and prefers the error text from an HTTP error body.
 * Both functions read that body as BackendErrorResponse. They differ only in fallback: a string
 * resource, or the exception's message and then a fixed text.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import com.fenlavel.android.R
import com.fenlavel.chat.booper.services.BackendErrorResponse
import com.fenlavel.chat.booper.services.HttpError
import io.ktor.client.call.body

suspend fun codeSubmissionErrorMessage(e: Throwable, application: Application): String {
    if (e !is HttpError) {
        return application.getString(R.string.onboarding_code_submission_failed)
    }
    // runCatching also covers a body that cannot be read or parsed, so that case falls through to
    // the fallback.
    val backendError = runCatching {
        e.response.call.body<BackendErrorResponse?>()?.error
    }.getOrNull()
    return backendError ?: application.getString(R.string.onboarding_code_submission_failed)
}

suspend fun reauthErrorMessage(e: Throwable): String {
    if (e !is HttpError) return e.message ?: "Failed to refresh authentication"
    val backendError = runCatching {
        e.response.call.body<BackendErrorResponse?>()?.error
    }.getOrNull()
    return backendError ?: e.message ?: "Failed to refresh authentication"
}
