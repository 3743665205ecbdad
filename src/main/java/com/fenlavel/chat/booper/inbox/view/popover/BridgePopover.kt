/*
 * Turns one stored bridge account state into plain display values (status, network name, icon and
 * pending user action) and hands them to BridgePopoverContent. BridgePopoverContent decides
 * between a spinner and an action row, then draws a Popover. Neither function keeps state. Taps
 * are reported only through the onAction and onClose callbacks, and dismissing the popover also
 * calls onClose.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.model.asStatus
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.UserAction

/**
 * Bridge network status popover for a single [BridgeAccountState]: resolves the
 * network's display name and icon from its [BridgeType] and shows a spinner while
 * the bridge is in a [BridgeStatus.Transient] state.
 */
@Composable
public fun BridgePopover(
    modifier: Modifier = Modifier,
    stateEntity: BridgeAccountState,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    onAction: () -> Unit,
    onClose: () -> Unit,
) {
    val status = stateEntity.asStatus()
    val showSpinner = status is BridgeStatus.Transient
    // An unrecognised type name gives null here, and networkInfo is then null too. In that case
    // the title falls back to the bridge id and no icon is drawn.
    val bridgeType = BridgeType.fromTypeName(stateEntity.bridge.type)
    val networkInfo = if (bridgeType != null) BridgeType.getConnector(bridgeType) else null
    val connected = status is BridgeStatus.Connected
    // Fall back to the raw bridge id when the network has no display name.
    val networkTitle = networkInfo?.getDisplayName() ?: stateEntity.bridgeID
    // A resource id of 0 counts as no icon, so painterResource is never called with it and
    // bridgeDrawable stays null.
    val iconRes = networkInfo?.getInboxIcon()?.takeIf { it != 0 }
    val bridgeDrawable = if (iconRes == null) null else painterResource(iconRes)
    BridgePopoverContent(
        modifier = modifier,
        title = stateEntity.bridgeID,
        networkTitle = networkTitle,
        bridgeDrawable = bridgeDrawable,
        connected = connected,
        showSpinner = showSpinner,
        action = stateEntity.state?.userAction,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onOpen = null,
        onAction = onAction,
        onSkip = null,
        onClose = onClose,
    )
}

/**
 * Stateless content layer for [BridgePopover].
 */
@JvmName("BridgePopoverContent")
@Composable
public fun BridgePopoverContent(
    modifier: Modifier = Modifier,
    title: String?,
    networkTitle: String,
    bridgeDrawable: Painter?,
    connected: Boolean,
    showSpinner: Boolean,
    action: UserAction?,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    onOpen: (() -> Unit)?,
    onAction: () -> Unit,
    onSkip: (() -> Unit)?,
    onClose: () -> Unit,
) {
    // Bridges that are handled by their native app never show the spinner.
    val spinnerVisible = showSpinner && action != UserAction.OPEN_NATIVE
    // Descendants that read LocalContentColor, such as text and icons inside the popover, pick up
    // contentColor without each one being passed it.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Popover(
            title = networkTitle,
            icon = bridgeDrawable,
            bottomContent = {
                if (!spinnerVisible && action != null) {
                    // The row is drawn only when no spinner is showing and an action exists, so a
                    // null action leaves the bottom area empty.
                    PopoverActionRow(
                        primaryLabel = action.primaryLabel(),
                        onPrimary = if (connected) onOpen ?: onAction else onAction,
                        secondaryLabel = action.secondaryLabel(),
                        onSecondary = onSkip ?: onClose,
                    )
                }
            },
            showSpinner = spinnerVisible,
            backgroundColor = backgroundColor,
            onDismiss = onClose,
            modifier = modifier,
        )
    }
}
