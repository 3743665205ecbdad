/*
 * Top-bar slot lambdas for the gallery: one that draws nothing, and one that draws a close icon
 * with a localized description.
 */
package com.fenlavel.conversation.ui.components.fsv

import Q.b_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

internal val topBarEmptyLambda1: @Composable () -> Unit = { }
internal val topBarIconLambda2: @Composable () -> Unit = { Icon(b_2.a(), stringResource(R.string.close)) }
