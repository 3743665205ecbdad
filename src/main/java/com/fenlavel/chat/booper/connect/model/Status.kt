/*
 * Models connection states as a sealed hierarchy whose labels resolve inside Compose. Every shown
 * state extends StringResStatus, which looks its label up by resource id, while
 * HardcodedStringStatus returns a fixed string instead. Error variants take a caller-supplied id
 * and optional message, and Loading and Connected are singletons with no message.
 */
package com.fenlavel.chat.booper.connect.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class Status {
    open val message: String? = null

    /**
     * Composable because StringResStatus calls stringResource, so a label can only be read during
     * composition.
     */
    @Composable
    abstract fun getLabel(): String

    data class UnknownError(
        override val labelRes: Int,
        override val message: String?,
    ) : StringResStatus(labelRes = labelRes, message = message)

    data class Transient(
        override val labelRes: Int,
        override val message: String?,
    ) : StringResStatus(labelRes = labelRes, message = message)

    /**
     * Unlike the other variants, this one carries recoverable, which defaults to true and takes
     * part in equals and copy.
     */
    data class BadCredentials(
        override val labelRes: Int,
        override val message: String?,
        val recoverable: Boolean = true,
    ) : StringResStatus(labelRes = labelRes, message = message)

    data class BridgeAuthFailure(
        override val labelRes: Int,
        override val message: String?,
    ) : StringResStatus(labelRes = labelRes, message = message)

    // Label is a string resource id
    data object Loading : StringResStatus(labelRes = 2131886272)

    // Label is a string resource id
    data object Connected : StringResStatus(labelRes = 2131886265)

    sealed class StringResStatus(
        open val labelRes: Int,
        override val message: String? = null,
    ) : Status() {
        @Composable
        override fun getLabel(): String = stringResource(labelRes)
    }

    sealed class HardcodedStringStatus(
        open val labelString: String,
        override val message: String? = null,
    ) : Status() {
        @Composable
        override fun getLabel(): String = labelString
    }
}
