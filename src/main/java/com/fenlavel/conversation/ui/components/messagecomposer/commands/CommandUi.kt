/*
 * Draws the composer's suggestion rows. Each item composable puts its content inside
 * selectionSurface, which gives a full-width row of fixed height. That row is clickable when a
 * dismiss callback is given and shows an outline-coloured divider under it while visible is false.
 * CommandList places CommandListContent inside a Surface with a capped height and rejects Hidden
 * suggestions. CustomEmojiItem also prefetches its image URL through the injected attachment
 * repository and draws it with the image loader qualified as reactions.
 */
@file:JvmName("CommandUi")

package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.fenlavel.avatars.AvatarType
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.theme.BeeperDimens
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import app.composer.commands.Suggestion

@Composable
fun selectionSurface(
    visible: Boolean,
    onDismiss: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val baseModifier = Modifier.fillMaxWidth()
    Column(
        (if (onDismiss != null) baseModifier.then(Modifier.clickable { onDismiss() }) else baseModifier)
            .padding(horizontal = CommandListDimens.horizontalPadding),
    ) {
        Row(
            Modifier.height(CommandListDimens.itemHeight),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
        // The divider is drawn under the row only while visible is false.
        if (!visible) {
            HorizontalDivider(
                Modifier.padding(start = BeeperDimens.dividerInset),
                thickness = CommandListDimens.dividerThickness,
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}

@Composable
fun CommandList(
    modifier: Modifier,
    result: Suggestion,
    onItemClick: (Any) -> Unit,
) {
    // The controller keeps the menu closed for a Hidden suggestion, so reaching this point with
    // one counts as a caller error and throws.
    if (result is Suggestion.Hidden) {
        throw IllegalArgumentException("Cannot render hidden command results. Make sure to keep \"NotFound\" as the default result")
    }
    Surface(modifier.heightIn(max = CommandListDimens.maxListHeight)) {
        CommandListContent(result, onItemClick)
    }
}

@Composable
fun CustomEmojiItem(
    modifier: Modifier = Modifier,
    url: String,
    shortcode: String,
    packName: String,
    visible: Boolean,
    onClick: () -> Unit,
) {
    val mediaResolver = koinInject<AttachmentRepository>()
    val imageLoader = koinInject<ImageLoader>(qualifier = named("reactions"))
    // Keyed on url, so the prefetch runs again only when the URL changes, not on every
    // recomposition.
    LaunchedEffect(url) {
        mediaResolver.prefetch(url)
    }
    Column(modifier) {
        selectionSurface(visible, onClick) {
            AsyncImage(model = url, contentDescription = shortcode, imageLoader = imageLoader)
            Text(shortcode)
            Text(packName)
        }
    }
}

@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    // Passes visible as true and no dismiss callback, so the spinner row has no divider and does
    // not react to taps.
    selectionSurface(true, null, CommandLambdas.loadingLambda)
}

@Composable
fun TextItem(
    text: String,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    onClick: () -> Unit,
) {
    Column(modifier) {
        selectionSurface(visible, onClick) {
            Text(text)
        }
    }
}

@Composable
fun CommandItem(
    modifier: Modifier = Modifier,
    command: String,
    description: String,
    visible: Boolean,
    onClick: () -> Unit,
) {
    Column(modifier) {
        selectionSurface(visible, onClick) {
            Text(command)
            Text(description)
        }
    }
}
