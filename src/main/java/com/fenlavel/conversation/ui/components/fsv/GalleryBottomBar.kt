/*
 * Three icon lambdas for the gallery bottom bar (share, download and delete), each labelled with a
 * localized string as its content description.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R
import s4.ContentTint

internal val bottomBarIconLambda1: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_share), stringResource(R.string.forward)) }
/**
 * Only this icon overrides the tint, reading ContentTint.contentTint() during composition; the
 * other two keep Icon's default tint.
 */
internal val bottomBarTintedIconLambda2: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_download), stringResource(R.string.download), tint = ContentTint.contentTint()) }
internal val bottomBarIconLambda3: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.remove)) }
