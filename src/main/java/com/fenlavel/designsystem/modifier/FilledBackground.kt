package com.fenlavel.designsystem.modifier

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The filled surface of the design system's filled components: the theme's primary colour in
 * [shape] (their content is drawn in onPrimary).
 */
@Composable
fun filledBackground(shape: Shape): Modifier = Modifier.background(MaterialTheme.colorScheme.primary, shape)
