/*
 * Draws the chip rows used to filter the search and inbox lists. Each section is a horizontally
 * scrolling row padded by 18dp spacers at both ends, with a divider beneath it. Chips put a 50dp
 * icon or avatar over a one-line label in a 64dp-wide cell. FilterSection stacks the type filter
 * row and, while a labs preference is on, the space list from an injected view model, fading when
 * that list's state changes. TinyFilterChipWithUri loads an avatar through an injected image
 * loader and shows a small icon button until it succeeds.
 */
package com.fenlavel.compose.search.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest

import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.chat.booper.inbox.view.InboxSectionHeader
import com.fenlavel.chat.booper.inbox.view.InboxSpaceFilterContent
import com.fenlavel.chat.booper.inbox.view.InboxDivider
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationItem
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationViewModel
import com.fenlavel.database.persistent.bridges.ProfileData
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.extensions.formatPhone
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.resolveAvatar
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DiscordBridge
import app.bridge.protocols.TwitterProtocol
import feedback.LocalClickFeedback
import shape.ChipShape

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Width of every chip cell here, and the default height of NavigationChip and the fixed height of
 * MatrixSpaceItem.
 */
val DefaultChipSize = 64.dp
val LargeChipSize = 96.dp

/**
 * Wraps SearchFilterOptions in an untitled section, adding 8dp vertical padding to the caller's
 * modifier and passing enabled through unchanged.
 */
@Composable
fun TypeFilterRow(
    modifier: Modifier,
    filter: (InboxMode.Filter.FilterType) -> Unit,
    enabled: Boolean
) {
    SectionWithHeader(
        modifier = modifier.padding(vertical = 8.dp),
        content = { SearchFilterOptions(filter, enabled) }
    )
}

@Composable
fun NavigationChip(
    @DrawableRes iconRes: Int,
    text: String?,
    height: Dp = DefaultChipSize,
    onClick: () -> Unit
) {
    // The Column and the Surface share this source, so a press anywhere in the cell is reported to
    // the Surface, which draws the press indication only on the 50dp icon.
    val interactionSource = remember { MutableInteractionSource() }
    val clickFeedback = LocalClickFeedback.current
    // The whole chip and its icon share one handler that also gives click feedback.
    val onChipClick: () -> Unit = remember(onClick, clickFeedback) {
        {
            clickFeedback.perform()
            onClick()
        }
    }
    // Width is always DefaultChipSize, while height can grow, for example to LargeChipSize,
    // leaving room below the label.
    Column(
        modifier = Modifier
            .size(DefaultChipSize, height)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onChipClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            onClick = onChipClick,
            modifier = Modifier.size(50.dp),
            shape = ChipShape,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = MaterialTheme.colorScheme.onSurface,
            interactionSource = interactionSource
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )
        }
        // With no text the cell keeps its fixed size and shows only the icon.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * The type row here is always disabled, and its callback is adapted to the two-argument filter by
 * passing null as the BridgeSpec.
 */
@Composable
fun FilterSection(
    filter: (InboxMode.Filter.FilterType, BridgeSpec?) -> Unit,
    filterByMatrixSpace: (MatrixSpaceNavigationItem) -> Unit
) {
    Spacer(Modifier.height(2.dp))

    SectionWithHeader(
        modifier = Modifier.padding(vertical = 8.dp),
        content = { SearchFilterOptions({ filter(it, null) }, false) }
    )

    // The view model is injected and collected only inside this branch, so nothing about spaces is
    // composed while the preference is off.
    if (prefFlow(LabsPrefs.matrixSpaces)) {
        val spacesViewModel: MatrixSpaceNavigationViewModel = koinInject()
        val spaceList by spacesViewModel.stateFlow.collectAsState()
        // The fade runs whenever the collected state changes; the content ignores the animated
        // state and reads the list from the view model itself.
        AnimatedContent(
            targetState = spaceList,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "matrixSpaceList"
        ) {
            InboxSpaceFilterContent(spacesViewModel, filterByMatrixSpace)
        }
    }
}


/**
 * The modifier goes on the inner column only, so padding wraps the header and row but not the
 * divider. Items sit 4dp apart, so the first item starts 22dp in: the 18dp spacer plus one 4dp
 * gap.
 */
@Composable
fun SectionWithHeader(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    Column {
        Column(modifier) {
            title?.let { InboxSectionHeader(it) }
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(Modifier.width(18.dp))
                content()
                Spacer(Modifier.width(18.dp))
            }
        }
        // The divider closes every section, whether or not it has a title.
        InboxDivider(null)
    }
}

/**
 * Square 64dp cell; a null onLongClick leaves long press unhandled while taps still call onClick.
 */
@Composable
fun MatrixSpaceItem(
    space: MatrixSpaceNavigationItem,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .size(DefaultChipSize, DefaultChipSize)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar comes from the space's URL and its heroes, which resolveAvatar combines.
        Avatar(
            avatar = resolveAvatar(space.avatarUrl, space.heroes),
            size = 50.dp
        )
        // A space without a title falls back to a localized placeholder name.
        Text(
            text = space.title
                ?: stringResource(id = R.string.filter_matrix_space_nameless),
            modifier = Modifier
                .padding(vertical = 10.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * A 24dp chip-shaped surface holding an 18dp icon, drawn on the plain surface color and not the
 * container color that NavigationChip uses.
 */
@Composable
fun CloseButton(
    @DrawableRes icon: Int,
    modifier: Modifier
) {
    Surface(
        onClick = { },
        modifier = modifier.size(24.dp),
        shape = ChipShape,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        Icon(
            painter = painterResource(icon),
            modifier = Modifier.size(18.dp),
            contentDescription = null
        )
    }
}

@Composable
fun TinyFilterChipWithUri(
    avatar: String?,
    @DrawableRes fallback: Int?,
    modifier: Modifier
) {
    // With no avatar URL there is nothing to load: show the fallback icon if given, else draw
    // nothing.
    if (avatar == null) {
        fallback?.let {
            CloseButton(it, modifier)
        }
        return
    }

    // Keyed by the avatar string, so each distinct URL gets its own view model instance, created
    // with that URL as its parameter.
    val viewModel: AttachmentViewModel = koinViewModel(
        qualifier = named("avatars"),
        key = "avatar_$avatar",
        parameters = { parametersOf(avatar) }
    )
    // Runs load once per view model instance, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.load()
    }

    val context = LocalContext.current

    // Rebuilt only when the URL changes; using the URL as the memory cache key lets every chip
    // with the same URL reuse one cached bitmap.
    val request = remember(avatar) {
        ImageRequest.Builder(context)
            .data(avatar)
            .memoryCacheKey(avatar)
            .build()
    }

    // The same "avatars" qualifier as the view model selects the dedicated loader.
    val loader = koinInject<ImageLoader>(named("avatars"))

    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        imageLoader = loader,
        contentScale = ContentScale.Crop
    ) {
        // Only a successful load shows the image; while loading and after an error the fallback
        // button shows instead, or nothing if fallback is null. The caller's modifier goes to
        // whichever of these is shown.
        val state by painter.state.collectAsState()
        if (state is AsyncImagePainter.State.Success) {
            SubcomposeAsyncImageContent(modifier = modifier)
        } else {
            fallback?.let { CloseButton(it, modifier) }
        }
    }
}

// Prefers the phone number, then the e-mail, then the username, then the name.
fun ProfileData.resolveDisplayName(network: BridgeSpec): String {
    // A blank phone number is skipped as if absent; a usable one is returned formatted.
    phone?.takeIf { !it.isBlank() }?.let { return formatPhone(it) }
    // Email is checked only for null, so an empty email still wins over the username. The username
    // gets the network's mention prefix before it is used.
    return email ?: username?.withMentionPrefix(network) ?: name
}
