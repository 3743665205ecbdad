package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Draws whatever state the enclosing Coil image request currently holds.
 */
internal val subcomposeImageLambda1: @Composable SubcomposeAsyncImageScope.() -> Unit = { SubcomposeAsyncImageContent() }
