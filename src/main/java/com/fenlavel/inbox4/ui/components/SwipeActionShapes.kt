package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The Int overload of RoundedCornerShape takes a percent, so these round corners by 8% and 20% of
 * the shorter side, not by dp.
 */
val spacingSmall =
    RoundedCornerShape(8)
val spacingLarge =
    RoundedCornerShape(20)
