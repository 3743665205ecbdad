/*
 * Defines a closed set of inbox popover variants as immutable data classes, each carrying the
 * three shared Long fields plus its own payload. Because the interface is sealed, a `when` over
 * PopoverKind can be exhaustive without an else branch, so a new variant must be handled wherever
 * such a `when` appears. Data classes compare by field values, so two instances built from the
 * same values are equal.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.ui.graphics.painter.Painter
import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.database.persistent.bridges.UserAction
import com.fenlavel.updates.NightliesUpdateManager

sealed interface PopoverKind {

    /**
     * Every variant must override these three values, so callers can read them without knowing the
     * concrete kind.
     */
    val showFrom: Long
    val dismissAt: Long
    val userDismissedAt: Long

    /**
     * The bridge type, network icon and user action are nullable and may be absent, while the
     * bridge and account ids are always required.
     */
    data class BridgeStatePopover(
        val bridgeType: String?,
        val networkTitle: String,
        val networkIcon: Painter?,
        val isTransient: Boolean,
        val userAction: UserAction?,
        val bridgeId: String,
        val accountId: String,
        val connected: Boolean,
        val isInError: Boolean,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    /**
     * Carries only the shared fields, so equality between two instances depends on those three
     * values alone.
     */
    data class DisableDataRestrictionsPopover(
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    /**
     * Two independent flags, so all four combinations of saved and marking can be represented.
     */
    data class RecoveryCodeReminderPopover(
        val isSaved: Boolean,
        val isMarking: Boolean,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class RateBeeperPopover(
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    /**
     * Equality compares the network list element by element, in order.
     */
    data class ConnectMoreAccountsPopover(
        val networksToShow: List<NetworkItem>,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    /**
     * The dismissable flag is stored per instance alongside the lapse type.
     */
    data class SubscriptionWarningPopover(
        val type: SubscriptionLapseBannerState.Type,
        val dismissable: Boolean,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class NightlyUpdatePopover(
        val update: NightliesUpdateManager.UpdateState,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class VerificationPopover(
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class SyncWarningPopover(
        val content: String,
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class DoubleNotificationsPopover(
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind

    data class LabelsV2MigrationPromptPopover(
        override val showFrom: Long,
        override val dismissAt: Long,
        override val userDismissedAt: Long,
    ) : PopoverKind
}
