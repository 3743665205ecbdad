package com.fenlavel.chat.booper.sdk

import android.content.Context
import com.fenlavel.android.R
import shared.SDKError

/**
 * An exception that contains the [SDKError] instance that the SDK returned.
 */
class SdkResponseException(val sdkError: SDKError?) : Exception(
    if (sdkError == null) "null SDK response without error"
    else "SDK response error: ${sdkError.displayError} (${sdkError.internalError})",
) {

    /**
     * Known SDK error codes
     */
    companion object {
        /**
         * These are compared with SDKError.internalError by exact string equality, so case and
         * spelling must match what the SDK sends.
         */
        const val ERR_TOO_MANY_REQUESTS = "COM.BEEPER.TOO_MANY_REQUESTS"
        const val ERR_USERNAME_TAKEN = "COM.BEEPER.USERNAME_TAKEN"
        const val ERR_EMAIL_TAKEN = "COM.BEEPER.EMAIL_TAKEN"
    }

    /**
     * Returns a translated message for the internal error code of [sdkError]
     * (see [SDKError.internalError]), or null if the code is not a known one.
     */
    fun getTranslatedError(context: Context): String? {
        // A null sdkError makes the subject null, which matches no code and falls to else.
        return when(sdkError?.internalError) {
            ERR_TOO_MANY_REQUESTS -> context.getString(R.string.onboarding_too_many_requests)
            ERR_USERNAME_TAKEN -> context.getString(R.string.onboarding_username_already_taken)
            ERR_EMAIL_TAKEN -> context.getString(R.string.onboarding_email_already_taken)
            else -> null
        }
    }

    /**
     * Returns a translated error message, if it is available, or the display error
     * otherwise. It will be null if there is no translated error and the display error
     * is null or blank.
     */
    fun getTranslatedOrDisplayError(context: Context): String? {
        // takeIf drops blank display text, so an empty message falls through to null instead of
        // being shown.
        return getTranslatedError(context) ?: sdkError?.displayError.takeIf { !it.isNullOrBlank() }
    }

    /**
     * Returns a translated error message, if it is available, else the display error,
     * else the internal error code. It will be null if none of them is available.
     */
    fun getTranslatedOrDisplayOrInternalError(context: Context): String? {
        // Fallback order is translated, then display, then internal code; a blank internal code
        // also yields null.
        return getTranslatedOrDisplayError(context) ?:
        sdkError?.internalError.takeIf { !it.isNullOrBlank() }
    }
}
