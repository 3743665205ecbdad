package com.fenlavel.chat.booper.core.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.database.persistent.matrix.rooms.SenderCountQuery
import icons.SelectedIcon
import icons.UnselectedIcon

/**
 * NavigationContentBuilder2's two icon lambdas, which nothing reads: they name icon objects
 * (icons.SelectedIcon, UnselectedIcon) and a semantics lambda class that no file of the tree holds
 * (SenderCountQuery is a database query there). Kept out of the build.
 */
object NavigationContentBuilder2Unbuilt {
    /**
     * A true flag shows the mark-as-unread icon and label. The icon and its description both read
     * the same flag, so they always agree.
     */
    val markReadToggleIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { markUnread ->
        Icon(
            painter = painterResource(
                if (markUnread) {
                    R.drawable.mark_unread_24px
                } else {
                    R.drawable.mark_chat_read_24px
                },
            ),
            contentDescription = stringResource(
                if (markUnread) {
                    R.string.action_mark_as_unread
                } else {
                    R.string.action_mark_as_read
                },
            ),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Pairs a selected or unselected icon with a matching state description for accessibility.
     */
    val selectionIndicator: @Composable AnimatedContentScope.(Boolean) -> Unit = { isSelected ->
        val stateDescription = if (isSelected) {
            stringResource(R.string.cd_selected)
        } else {
            stringResource(R.string.cd_not_selected)
        }
        val icon = if (isSelected) SelectedIcon.imageVector() else UnselectedIcon.imageVector()
        val label = stringResource(R.string.action_select)
        val properties = remember(isSelected, stateDescription) {
            SenderCountQuery(isSelected, stateDescription)
        }
        val modifier = Modifier.semantics(mergeDescendants = false, properties = properties)
        val size = 24.dp
        val sizedModifier = modifier.width(size).heightIn(min = size)
        val tint = if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        Image(
            imageVector = icon,
            contentDescription = label,
            modifier = sizedModifier,
            colorFilter = ColorFilter.tint(tint),
        )
    }
}
