package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the inbox rows, the top app bar and the composer's suggestion list. */
public object AppDimens {
    @get:JvmName("getHorizontalPaddingCapitalized")
    val HorizontalPadding: Dp = 16.dp

    val TopAppBarHeight: Dp = 64.dp

    val horizontalPadding: Dp = HorizontalPadding

    val verticalPadding: Dp = 12.dp

    val iconBoxSize: Dp = 40.dp

    val textStartPadding: Dp = 16.dp

    val contentPadding: Dp = 16.dp

    val startPadding: Dp = 16.dp

    val endPadding: Dp = 12.dp

    val spacingBase: Dp = 8.dp

    /** A placeholder tile's side. */
    val size: Dp = 48.dp

    val inboxItemHeight: Dp = 72.dp

    /** The columns at both ends of an inbox row. */
    val inboxItemSideWidth: Dp = 16.dp

    val inboxAvatarSpacing: Dp = 12.dp

    val inboxContentPadding: Dp = 4.dp

    val composerSuggestionEntitySize: Dp = 32.dp

    val composerSuggestionTextStartPadding: Dp = 12.dp

    val avatarPaddingStart: Dp = 16.dp
}
