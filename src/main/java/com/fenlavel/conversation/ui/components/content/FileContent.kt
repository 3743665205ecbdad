/*
 * Renders a file attachment inside a message bubble: a status icon, the file name, an optional
 * formatted size, and an optional caption beneath. The icon follows the download state streamed
 * from an AttachmentViewModel tied to the file's path. Once loaded it shows the file icon. When
 * automatic download was held back it shows a tappable broken-image icon that starts the download.
 * Otherwise it shows a progress spinner. Colors are chosen once per composition from the sender
 * side and the theme mode.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenlavel.chat.booper.ui.theme.ThemeConfig
import com.fenlavel.conversation.model.MediaLoadState as Attachment
import com.fenlavel.conversation.model.AttachmentViewModel
import app.composer.FileSizeFormatter.formatSize as formatFileSize
import com.fenlavel.database.persistent.messages.FileContent as MessageFile
import com.fenlavel.designsystem.modifier.clickableNoIndication
import com.fenlavel.theme.beepertheme.bubbleContentColor
import com.fenlavel.theme.captionSpacing

import kotlinx.coroutines.G_2

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import typography.messageTextStyle

@Composable
fun FileContent(
    content: MessageFile,
    sentByMe: Boolean,
    icon: ImageVector = Icons.AutoMirrored.Filled.InsertDriveFile,
) {
    // Colors come either from the custom theme or from the shared color scheme
    val iconColor: Color
    val textColor: Color
    val secondaryTextColor: Color
    // Under a custom theme all three colors collapse into the one bubble color for the sender
    // side, so the icon, name and size share a color.
    if (ThemeConfig.isCustomThemeEnabled()) {
        iconColor = bubbleContentColor(sentByMe)
        textColor = iconColor
        secondaryTextColor = iconColor
    } else if (sentByMe) {
        iconColor = G_2.p().onPrimary
        textColor = G_2.p().onPrimary
        secondaryTextColor = G_2.p().outlineVariant
    } else {
        iconColor = G_2.p().primary
        textColor = G_2.p().onSurface
        secondaryTextColor = G_2.p().onSurfaceVariant
    }

    // Keying by path gives each file its own view model instance, so two different files shown in
    // the same scope do not reuse one download state.
    val viewModel: AttachmentViewModel = koinViewModel(key = content.path) { parametersOf(content.path) }
    // Recomposes whenever the download state changes, and every branch below is decided from this
    // single value.
    val attachment by viewModel.getDownloadProgressFlow().collectAsState()

    val isLoaded = attachment is Attachment.Loaded
    val isBlocked = attachment is Attachment.AutoDownloadPrevented

    Column {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().height(56.dp).padding(start = 16.dp, end = 20.dp)) {
            val (fileIcon, fileName, fileMetaData) = createRefs()
            // Every icon branch shares this modifier, which centers the icon vertically at the
            // start. The 24dp size plus the 12dp end padding take 36dp, matching the file name's
            // 36dp start padding below.
            val iconModifier =
                Modifier.constrainAs(fileIcon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }.padding(end = 12.dp).size(24.dp)
            //Icon
            when {
                isLoaded -> {
                    Icon(
                        icon,
                        contentDescription = stringResource(2131886402),
                        modifier = iconModifier,
                        tint = iconColor,
                    )
                }
                // Tapping this icon starts the held-back download. Its tint ignores the colors
                // chosen above and uses the theme's onSurface color.
                isBlocked -> {
                    Icon(
                        Icons.Default.BrokenImage,
                        contentDescription = stringResource(2131886138),
                        modifier = iconModifier.clickableNoIndication { viewModel.initiateDownload() },
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
                else -> {
                    // Only a Loading state whose progress is above zero yields a number. Null,
                    // zero or negative progress, or any other state, gives null and an
                    // indeterminate spinner. For example, 0.0 shows the endless spinner, while 0.5
                    // draws a determinate indicator from 0.5f.
                    val progress =
                        (attachment as? Attachment.Loading)?.progress?.takeIf { it > 0.0 }

                    if (progress == null) {
                        CircularProgressIndicator(
                            modifier = iconModifier,
                        )
                    } else {
                        CircularProgressIndicator(
                            progress = { progress.toFloat() },
                            modifier = iconModifier,
                        )
                    }
                }
            }
            // File name
            Text(
                text = content.filename,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp)
                        .padding(start = 36.dp)
                        .constrainAs(fileName) {
                            // The name is pinned to the top start and kept clear of the icon by
                            // its padding, not by a link to the icon reference.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = messageTextStyle(MaterialTheme.typography.titleSmall),
            )
            // Details

            val fileSize =
                content.size?.let { size ->
                    formatFileSize(LocalContext.current, size.toLong(), false)
                }
            // When the size is unknown, nothing is drawn below the name.
            if (fileSize != null) {
                Text(
                    text = fileSize,
                    modifier = Modifier.fillMaxWidth().offset(y = 15.dp).constrainAs(fileMetaData) {
                        start.linkTo(fileIcon.end)
                        bottom.linkTo(parent.bottom)
                    },
                    color = secondaryTextColor,
                    maxLines = 1,
                    style = messageTextStyle(MaterialTheme.typography.labelSmall),
                )
            }
        }
        // The caption sits outside the fixed-height row, so it adds to the bubble's height. Its
        // offset moves it down by captionSpacing without reserving that space.
        content.caption?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth().padding(horizontal = captionSpacing).offset(y = captionSpacing),
                color = textColor,
                style = messageTextStyle(MaterialTheme.typography.titleMedium),
            )
        }
    }
}
