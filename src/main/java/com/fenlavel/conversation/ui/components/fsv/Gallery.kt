/*
 * Holds one composable lambda, run inside an AnimatedVisibilityScope, that draws the gallery icon
 * with a localized content description and a tint from the theme's color scheme.
 */
package com.fenlavel.conversation.ui.components.fsv

import Q.i_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

/**
 * The 24 dp call comes before the 4 dp padding, and Compose applies modifiers in chain order, so
 * swapping them changes the result.
 */
internal val galleryAnimatedIconLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(i_2.a(), stringResource(R.string.gallery), Modifier.p(24.dp).padding(4.dp), MaterialTheme.colorScheme.b)
}
