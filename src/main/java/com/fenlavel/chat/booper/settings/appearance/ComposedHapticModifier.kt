/*
 * Builds two deferred composable blocks for appearance settings: a horizontally scrolling row of
 * background-image items, and a modifier extension that makes an element clickable with haptic
 * feedback. Each function only captures its arguments and returns a lambda. Nothing is composed
 * until the caller invokes that lambda inside the matching receiver, an AnimatedVisibilityScope or
 * a Modifier during composition.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.fenlavel.designsystem.utils.HapticFeedbackType
import haptics.LocalHapticPerformer

internal fun backgroundImageRowContent(
    onAdd: () -> Unit,
    onSelect: (String) -> Unit,
    onDelete: (String) -> Unit,
    selectedPath: String,
    images: List<String>,
    enabled: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // backgroundImageItems builds the row's items from the same arguments, so adding,
        // selecting and deleting go through the callbacks given here.
        backgroundImageItems(onAdd, onSelect, onDelete, selectedPath, images, enabled)
    }
}

/**
 * The haptic performer is read from LocalHapticPerformer, so the returned block must run in
 * composition. When enabled is false, clickable ignores taps and no haptic plays.
 */
internal fun hapticClickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit,
    hapticType: HapticFeedbackType,
): @Composable Modifier.() -> Modifier = {
    val haptics = LocalHapticPerformer.current
    // Plays the haptic feedback before running the click action
    val onClickWithHaptic = {
        haptics.perform(hapticType)
        onClick()
    }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onClickWithHaptic,
    )
}
