/*
 * Slot lambdas for the lightbox top bar: two AnimatedContent bodies that render the string they
 * receive as text, and a close icon.
 */
package com.fenlavel.conversation.ui.components.fsv

import Q.b_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

internal val animatedTextLambda1: @Composable AnimatedContentScope.(String) -> Unit = { text -> Text(text, style = MaterialTheme.typography.g) }
/**
 * Works like the first text lambda but uses a different typography style and sets an explicit
 * color from the color scheme.
 */
internal val animatedTextColoredLambda2: @Composable AnimatedContentScope.(String) -> Unit = { text -> Text(text, style = MaterialTheme.typography.l, color = MaterialTheme.colorScheme.s) }
internal val topBarIconLambda3: @Composable () -> Unit = { Icon(b_2.a(), stringResource(R.string.close)) }
