/*
 * Builds the horizontal filter chip rows shown above the inbox and in conversation search. Each
 * row goes through FilterRow, which adds a scrollable row, an optional header and a closing
 * divider. The chip composables only report taps: they call a caller-supplied callback with a
 * filter type and a ChatFeatures value, or with a MatrixSpace. When the matrixSpaceFilters
 * preference is on, the Matrix space row reads its state from an injected SpaceViewModel. That
 * view model's spaceStack decides which spaces are listed and what the row title says.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chipcolors.chipContainerColor
import chipcolors.chipContentColor
import com.fenlavel.avatars.AvatarView
import com.fenlavel.chat.booper.inbox.view.InboxSectionDivider
import com.fenlavel.chat.booper.inbox.view.InboxSectionHeader
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpace
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceViewModel
import com.fenlavel.conversation.model.ChatAvatarMapper
import com.fenlavel.datastore.BeeperPrefComposable
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.designsystem.utils.localAdvancedHapticFeedback
import features.ChatFeatures
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject
import shapes.ChipShape

// Minimum chip width, also the default maximum width of a filter chip.
val DefaultChipWidth = 64.dp
/**
 * Upper width bound for space chips, which show names that can be longer than the fixed 64dp
 * filter chip allows.
 */
val MaxChipWidth = 192.dp

/**
 * Search-only chip set: four content-type chips whose callback takes just the filter type, with no
 * ChatFeatures argument.
 */
@Composable
fun ConversationSearchFilterChips(
    filter: (InboxMode.Filter.FilterType) -> Unit,
) {
    FilterRow(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        FilterChip(
            resId = R.drawable.media,
            label = stringResource(R.string.filter_type_media),
            onClick = { filter(InboxMode.Filter.FilterType.MEDIA) }
        )
        FilterChip(
            resId = R.drawable.file,
            label = stringResource(R.string.filter_type_files),
            onClick = { filter(InboxMode.Filter.FilterType.FILES) }
        )
        FilterChip(
            resId = R.drawable.link,
            label = stringResource(R.string.filter_type_links),
            onClick = { filter(InboxMode.Filter.FilterType.LINKS) }
        )
        FilterChip(
            resId = R.drawable.users,
            label = stringResource(R.string.filter_type_people),
            onClick = { filter(InboxMode.Filter.FilterType.PEOPLE) }
        )
    }
}

/**
 * Inbox filter panel with three stacked sections: fixed type chips, one chip per bridge network,
 * and an optional Matrix space row. The two 2dp spacers put a small gap before the first row and
 * between the first two rows.
 */
@Composable
fun FilterChips(
    filter: (InboxMode.Filter.FilterType, ChatFeatures) -> Unit,
    filterByMatrixSpace: (MatrixSpace) -> Unit,
    bridges: ImmutableList<InboxCategory>
) {
    Spacer(modifier = Modifier.height(2.dp))
    FilterRow(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // Every non-network chip passes a newly constructed ChatFeatures(); only the bridge chips
        // below pass a real network value.
        FilterChip(
            resId = R.drawable.chat_bubble,
            label = stringResource(R.string.filter_type_chats),
            onClick = { filter(InboxMode.Filter.FilterType.ALL, ChatFeatures()) },
        )
        FilterChip(
            resId = R.drawable.chat_unread_bubble,
            label = stringResource(R.string.filter_type_unread),
            onClick = {
                filter(
                    InboxMode.Filter.FilterType.UNREAD,
                    ChatFeatures()
                )
            }
        )
        FilterChip(
            resId = R.drawable.chat_person,
            label = stringResource(R.string.filter_type_direct),
            onClick = {
                filter(
                    InboxMode.Filter.FilterType.DIRECT,
                    ChatFeatures()
                )
            }
        )
        FilterChip(
            resId = R.drawable.media,
            label = stringResource(R.string.filter_type_media),
            onClick = { filter(InboxMode.Filter.FilterType.MEDIA, ChatFeatures()) }
        )
        FilterChip(
            resId = R.drawable.file,
            label = stringResource(R.string.filter_type_files),
            onClick = { filter(InboxMode.Filter.FilterType.FILES, ChatFeatures()) }
        )
        FilterChip(
            resId = R.drawable.link,
            label = stringResource(R.string.filter_type_links),
            onClick = { filter(InboxMode.Filter.FilterType.LINKS, ChatFeatures()) }
        )
        FilterChip(
            resId = R.drawable.users,
            label = stringResource(R.string.filter_type_people),
            onClick = { filter(InboxMode.Filter.FilterType.PEOPLE, ChatFeatures()) }
        )
        FilterChip(
            resId = R.drawable.chat_other,
            label = stringResource(R.string.filter_type_other),
            onClick = { filter(InboxMode.Filter.FilterType.OTHER, ChatFeatures()) }
        )
    }
    Spacer(modifier = Modifier.height(2.dp))
    FilterRow(
        title = stringResource(R.string.filter_type_bridges),
        modifier = Modifier.padding(bottom = 16.dp),
    ) {
        // One chip per category in list order, each using the category's icon and display name; an
        // empty list still draws the titled row and its divider.
        bridges.forEach {
            FilterChip(
                resId = it.iconRes,
                label = it.network.displayName(),
                isNetwork = true,
                onClick = { filter(InboxMode.Filter.FilterType.NETWORK, it.network) }
            )
        }
    }
    // The view model is injected only inside this branch, so it is not resolved while the
    // preference is off.
    if (BeeperPrefComposable(BooperPrefKeys.matrixSpaceFilters)) {
        val spaceViewModel: SpaceViewModel = koinInject()
        // Keyed on the whole stack value, so any change to the stack cross-fades the old space row
        // into the new one.
        AnimatedContent(
            targetState = spaceViewModel.spaceStack.collectAsState().value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "matrixSpaceList"
        ) { stack ->
            val activeSpace = stack.lastOrNull()
            val previousSpace = if (stack.size > 1) {
                stack[stack.size - 2]
            } else null
            // The initial empty list means the row renders with no chips until the flow emits.
            val spaces = spaceViewModel.spacesIn(activeSpace)
                .collectAsState(initial = emptyList())
                .value
            val spaceName = activeSpace?.let {
                it.name ?: stringResource(R.string.filter_by_space)
            }
            // Title choice, for example: for an empty stack activeSpace is null and the
            // can_filter_spaces string is used. For a stack [A, B] where B has no name, the
            // filter_by_space string is used.
            val title = spaceName ?: stringResource(R.string.filter_type_can_filter_spaces)
            FilterRow(
                title = title,
            ) {
                // A tap applies the space as a filter, while a long press hands the space to the
                // view model's openSpace.
                spaces.forEach { space ->
                    SpaceFilterChip(
                        space = space,
                        onClick = { filterByMatrixSpace(space) },
                        onLongClick = { spaceViewModel.openSpace(space) }
                    )
                }
            }
        }
    }
}

/**
 * Square icon chip with an optional one-line label underneath. Both the whole column and the inner
 * Surface call the same handler, so a tap on the label area counts as well.
 */
@Composable
fun FilterChip(
    @DrawableRes resId: Int,
    label: String? = null,
    isNetwork: Boolean = false,
    maxWidth: Dp = DefaultChipWidth,
    onClick: () -> Unit,
) {
    // Shared by the column and the Surface. A press anywhere in the column therefore shows the
    // Surface's press indication, while the column itself draws none.
    val interactionSource = remember { MutableInteractionSource() }
    val advancedHapticFeedback = localAdvancedHapticFeedback.current
    // Memoised on the callback and the haptic object, so the same lambda instance is reused across
    // recompositions until one of those changes.
    val onChipClick = remember(onClick, advancedHapticFeedback) {
        {
            // The caller's action runs before the haptic click is performed.
            onClick()
            advancedHapticFeedback.performClick()
        }
    }
    // With the default maxWidth both bounds are 64dp, so the chip is a fixed 64dp wide. Longer
    // labels are cut to one ellipsized line.
    Column(
        modifier = Modifier
            .widthIn(DefaultChipWidth, maxWidth)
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
            color = chipContainerColor(),
            contentColor = chipContentColor(),
            interactionSource = interactionSource,
        ) {
            Box(
                modifier = Modifier.fillMaxSize().align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // Tinted with the Surface's content color, so the drawable's own colors are
                // replaced.
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(LocalContentColor.current)
                )
            }
        }
        // A null label skips the Text entirely, leaving only the 50dp icon surface.
        label?.let {
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 10.dp).align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.q,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.n
            )
        }
    }
}

/**
 * Shared frame for every chip row. The caller's modifier pads only the header and the row, and the
 * divider sits outside that padding.
 */
@Composable
fun FilterRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Column {
        Column(modifier = modifier) {
            title?.let { InboxSectionHeader(title = it) }
            // Scroll position is remembered per row, so it survives recomposition but starts at
            // zero whenever the row leaves and re-enters composition.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Leading and trailing 18dp insets. spacedBy adds another 4dp between each inset
                // and the nearest chip, so content starts 22dp from the edge.
                Spacer(modifier = Modifier.width(9.dp.times(2)))
                content()
                Spacer(modifier = Modifier.width(9.dp.times(2)))
            }
        }
        InboxSectionDivider()
    }
}

/**
 * Space chip laid out like FilterChip, but with the space's avatar in place of an icon and with
 * separate tap and long-press actions.
 */
@Composable
fun SpaceFilterChip(
    space: MatrixSpace,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Width can grow from 64dp up to 192dp to fit the name, and combinedClickable covers both the
    // tap and the long press.
    Column(
        modifier = Modifier
            .widthIn(DefaultChipWidth, MaxChipWidth)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 50dp avatar matches the icon surface size of FilterChip, so the two kinds of chip
        // line up in a row.
        AvatarView(
            avatar = ChatAvatarMapper.map(
                space.avatarUrl,
                space.avatarFallback
            ),
            size = 50.dp
        )
        // Unnamed spaces fall back to a generic chip label string.
        val name = space.name ?: stringResource(R.string.search_filter_spaces_chip_name)
        Text(
            modifier = Modifier.padding(vertical = 10.dp).align(Alignment.CenterHorizontally),
            text = name,
            color = MaterialTheme.colorScheme.q,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.n
        )
    }
}

/**
 * Shows only the title text in the theme's given color and style, with no click handling or icon.
 */
@Composable
fun SpaceTinyFilterChip(
    title: String,
) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.i,
        style = MaterialTheme.typography.i
    )
}

/**
 * Smaller variant of FilterChip: a 24dp surface with a 16dp icon, no label and no haptic feedback,
 * and the Surface alone handles the tap.
 */
@Composable
fun TinyFilterChip(
    @DrawableRes resId: Int,
    isNetwork: Boolean = false,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(24.dp),
        shape = ChipShape,
        color = chipContainerColor(true),
        contentColor = chipContentColor(),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
        }
    }
}
