/*
 * Represents a status whose label is read inside Compose. Loading and Connected take their label
 * from a string resource id and carry no message. Transient, Error, BridgeAuthFailure and
 * BadCredentials carry literal label text and an optional message. Two intermediate sealed classes
 * supply the label getter, so callers can read status.label without checking which kind they hold.
 */
package com.fenlavel.chat.booper.cnd.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class Status {
    open val message: String? = null

    abstract val label: String
        /**
         * The getter is composable, so a label can only be read from a composable context.
         */
        @Composable get

    data object Loading : StringResStatus(2131886236)

    data object Connected : StringResStatus(2131886231)

    data class Transient(
        override val labelString: String,
        override val message: String?,
    ) : HardcodedStringStatus(labelString, message)

    data class Error(
        override val labelString: String,
        override val message: String?,
    ) : HardcodedStringStatus(labelString, message)

    data class BridgeAuthFailure(
        override val labelString: String,
        override val message: String?,
    ) : HardcodedStringStatus(labelString, message)

    /**
     * The recoverable flag defaults to true.
     */
    data class BadCredentials(
        override val labelString: String,
        override val message: String?,
        val recoverable: Boolean = true,
    ) : HardcodedStringStatus(labelString, message)

    sealed class StringResStatus(
        open val labelRes: Int,
        override val message: String? = null,
    ) : Status() {
        override val label: String
            /**
             * The lookup uses the current composition's resources, so the text follows locale and
             * configuration changes.
             */
            @Composable get() = stringResource(labelRes)
    }

    sealed class HardcodedStringStatus(
        open val labelString: String,
        override val message: String? = null,
    ) : Status() {
        override val label: String
            @Composable get() = labelString
    }
}
