/*
 * Draws an inline contact card: an avatar on the left, a title above caller-supplied description
 * content in the middle, and a close icon on the right. ContactDialog is the generic frame, and
 * ShareOwnContactDialog fills it with a share-your-contact title and a single row holding the name
 * and a tappable Share label. The card is a plain Surface with no show or hide state of its own.
 * The caller places it, and must remove it when onDismissRequest or onAccept is called.
 */
package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.R
import textstyle.normalized

@Composable
fun ContactDialog(
    title: String,
    avatar: AvatarType,
    onDismissRequest: () -> Unit,
    description: @Composable () -> Unit,
) {
    // The 80dp minimum height equals the avatar's 48dp plus its 16dp top and bottom padding, so
    // the card never shrinks below the avatar block. The 12dp outer padding keeps the shadow and
    // rounded corners clear of the surrounding layout.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .heightIn(min = 80.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.tertiaryContainer,
        shadowElevation = 3.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // No end padding is set here because the Column's 10dp horizontal padding supplies the
            // gap between the avatar and the text.
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            ) {
                Avatar(
                    avatar = avatar,
                    size = 48.dp,
                )
            }
            // weight(1f) gives the text column all the width left after the avatar and the close
            // icon are measured. This keeps the icon pinned to the right edge, however long the
            // content is.
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically)
                        .weight(1f),
            ) {
                // paddingFromBaseline puts 9dp between the title's last baseline and whatever the
                // description draws below it.
                Text(
                    text = title,
                    modifier = Modifier.paddingFromBaseline(bottom = 9.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.normalized(),
                )
                // The description is placed inside the weighted Column, so it stacks under the
                // title and is limited to the same width.
                description()
            }
            // 28dp top padding, plus the 24dp icon, plus 28dp bottom padding comes to 80dp,
            // matching the avatar block. clickable is applied after size, so only the 24dp icon
            // itself responds to taps, not its padding.
            Icon(
                painter = rememberVectorPainter(Icons.Default.Close),
                contentDescription = stringResource(R.string.close),
                modifier =
                    Modifier
                        .padding(top = 28.dp, end = 16.dp, bottom = 28.dp)
                        .size(24.dp)
                        .clickable(onClick = onDismissRequest),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun ShareOwnContactDialog(
    name: String,
    avatar: AvatarType,
    onDismissRequest: () -> Unit,
    onAccept: () -> Unit,
) {
    ContactDialog(
        // Group avatars (a chat's composite of its members' avatars) get their own title text
        title =
            stringResource(
                if (avatar !is AvatarType.CompositeAvatar) R.string.share_own_contact else R.string.share_own_contact_group,
            ),
        avatar = avatar,
        onDismissRequest = onDismissRequest,
    ) {
        // The name uses weight(1f, fill = false), so it takes only the width it needs, up to what
        // the unweighted Share label leaves over. A long name is cut with an ellipsis, and the
        // trailing separator is cut with it, while Share stays whole.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "$name · ",
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.normalized(),
            )
            Text(
                text = "Share",
                modifier = Modifier.clickable(onClick = onAccept),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.normalized(),
            )
        }
    }
}
