/*
 * Models the states a bridge connection can be in for display. Each state carries a timestamp, a
 * label read during composition, and an optional message and user action. The sealed base a state
 * extends decides whether its label comes from a string resource or a literal string. Error states
 * pass their resource and message up to that base, while Loading and Connected fix the resource
 * and leave message and action null.
 */
package com.fenlavel.chat.booper.connect.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.database.persistent.bridges.UserAction

sealed class BridgeStatus {
    abstract val ts: Long

    /**
     * Can only be read from composable code, because resource-backed labels are looked up with
     * stringResource.
     */
    @get:Composable
    abstract val label: String
    open val message: String? = null

    open val userAction: UserAction? = null

    data class Loading(override val ts: Long) : StringResStatus(R.string.bridge_management_loading)
    data class Connected(override val ts: Long) : StringResStatus(R.string.bridge_management_connected)

    data class BadCredentials(
        override val ts: Long,
        @StringRes override val labelRes: Int,
        override val message: String?,
        override val userAction: UserAction?,
        val recoverable: Boolean = true,
    ) : StringResStatus(labelRes, message)

    data class Transient(
        override val ts: Long,
        @StringRes override val labelRes: Int,
        override val message: String?,
        override val userAction: UserAction?,
    ) : StringResStatus(labelRes, message)

    data class UnknownError(
        override val ts: Long,
        @StringRes override val labelRes: Int,
        override val message: String?,
        override val userAction: UserAction?,
    ) : StringResStatus(labelRes, message)

    data class BridgeAuthFailure(
        override val ts: Long,
        @StringRes override val labelRes: Int,
        override val message: String?,
    ) : StringResStatus(labelRes, message), BridgeSetupStatus {
        /**
         * Returns this same instance, so a setup status of this kind already is a BridgeStatus.
         */
        override fun asStatus(): BridgeAuthFailure = this
    }

    sealed class StringResStatus(
        @param:StringRes @field:StringRes open val labelRes: Int,
        override val message: String? = null,
    ) : BridgeStatus() {
        /**
         * Resolved on every read in composition, so the text follows the current resources, such
         * as the locale.
         */
        override val label: String @Composable get() = stringResource(labelRes)
    }

    sealed class HardcodedStringStatus(
        open val labelString: String,
        override val message: String? = null,
    ) : BridgeStatus() {
        override val label: String @Composable get() = labelString
    }
}
