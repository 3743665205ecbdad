/*
 * Icon lambdas for the lightbox bottom bar: a play/pause icon chosen by a boolean, plus share,
 * save and delete icons with localized descriptions.
 */
package com.fenlavel.conversation.ui.components.fsv

import Q.z_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

/**
 * Shows Pause when the flag is true and PlayArrow when it is false; the content description stays
 * the same in both states.
 */
internal val pauseOrPlayIconLambda1: @Composable (Boolean) -> Unit = { isPlaying ->
    Icon(if (isPlaying) Icons.Outlined.Pause else Icons.Outlined.PlayArrow, stringResource(R.string.toggle_playback))
}
internal val bottomBarIconLambda2: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_share), stringResource(R.string.forward)) }
/**
 * The save icon is an ImageVector wrapped with rememberVectorPainter, unlike the drawable-resource
 * icons beside it.
 */
internal val bottomBarVectorIconLambda3: @Composable () -> Unit = { Icon(rememberVectorPainter(z_2.a()), stringResource(R.string.save)) }
internal val bottomBarIconLambda4: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.remove)) }
