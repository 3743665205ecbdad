package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable without a ripple or other press indication. */
fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
