/*
 * Draws the media-picker icon, vertically centred in the row it is placed in and tinted with the
 * theme's on-surface colour.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PermMedia
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.R

/**
 * The RowScope is kept because align(Alignment.Vertical) exists only inside that scope, and this
 * lambda runs outside it.
 */
private class PermMediaIconContent(
    private val thisRow: RowScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Outlined.PermMedia,
            contentDescription = stringResource(R.string.search_media_pick),
            modifier = with(thisRow) { Modifier.align(Alignment.CenterVertically) },
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

}
