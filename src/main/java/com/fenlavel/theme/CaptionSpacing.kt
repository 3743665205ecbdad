package com.fenlavel.theme

import androidx.compose.ui.unit.Dp

/** Inset of a caption below a message's media or file row (the small spacing step). */
val captionSpacing: Dp = Spacing.paddingSmall
