/*
 * Builds the emoji and reaction picker panel for messages. EmojiPanel chooses between a compact
 * row of quick reactions and a full searchable grid. It opens the grid only when the caller's
 * isExpanded state is true and there are default emojis or custom emote packs to show. Both views
 * read the search query, recent emojis, default emojis and skin tone from the injected
 * EmojiSearchViewModel. The grid also adds the room's custom emote packs from
 * CustomEmojiSuggestionProvider, filtered by the same query. Every pick goes to one onClick
 * callback, which receives either a Unicode emoji string or, for a custom emote, its mxcUrl.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.fenlavel.android.R
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiPackSection
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestionProvider
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiListItem
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiListRow
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiListTitle
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.emoji.EmojiSkinTone
import com.fenlavel.media.AttachmentRepository
import icons.MoreIcon
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import reactions.ReactionPickerConfig

/**
 * Sizes shared by the panel. A button is PanelItemSize with MediumSpacing padding on each side, 28
 * + 8 + 8 = 44dp, which equals GridCellStride.
 */
val PanelItemSize = 28.dp
val SmallSpacing = 4.dp
val MediumSpacing = 8.dp
val InnerPadding = 2.dp
/**
 * Width of one cell. Both the grid and the quick row count how many items fit by dividing the
 * available size, minus SidePadding, by this value.
 */
val GridCellStride = 44.dp
val SidePadding = 14.dp
val SectionGap = 10.dp
val RowPadding = 6.dp
val RowVerticalPadding = 2.dp
val VerticalGap = 10.dp
val iconSize = 24.dp

/**
 * A fixed set of six reaction emojis.
 */
val QuickReactions = listOf("❤️", "👍", "👎", "😂", "🤔", "‼️")

/**
 * Round, clickable button that draws a custom emote image from its mxcUrl, using the ImageLoader
 * injected under the "reactions" qualifier. The loading and error slots are empty, so the button
 * stays blank until the image loads, or if loading fails, while it still takes clicks.
 */
@Composable
fun CustomEmoteButton(modifier: Modifier, emote: CustomEmojiSuggestion, onClick: () -> Unit) {

    val coilImageLoader: ImageLoader = koinInject(named("reactions"))
    val attachmentRepository: AttachmentRepository = koinInject()

    // Fetch the emote's media when it is an mxc URI
    val emoteKey = emote.mxcUrl
    // The effect is keyed on the URL, so the fetch runs once per emote and runs again only when
    // the button is recomposed with a different URL. Values that are not mxc URIs skip the
    // repository fetch and go straight to the image loader.
    LaunchedEffect(emoteKey) {
        if (emote.mxcUrl.isMxcUri()) {
            attachmentRepository.fetchAttachmentForType(
                emote.mxcUrl,
                AttachmentType.MEDIA
            )
        }
    }

    // Padding is applied outside the size, so the button measures 44dp across and matches
    // GridCellStride.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(MediumSpacing)
            .size(PanelItemSize),
        contentAlignment = Alignment.Center
    ) {
        SubcomposeAsyncImage(
            model = emote.mxcUrl,
            contentDescription = emote.body,
            imageLoader = coilImageLoader,
            modifier = Modifier.size(PanelItemSize),
            loading = {},
            error = {},
        )
    }
}

/**
 * Round button that shows one emoji as text, with the primary color behind it when selected. A
 * null onClick leaves out the clickable modifier, so the button only displays.
 */
@Composable
@JvmName("EmojiButton")
fun EmojiButton(
    modifier: Modifier = Modifier,
    emoji: String,
    size: Dp = PanelItemSize,
    selected: Boolean = false,
    onClick: (() -> Unit)?
) {

    val backgroundColor = when {
        selected -> MaterialTheme.colorScheme.primary
        else -> Color.Transparent
    }
    val buttonModifier = modifier
        .clip(CircleShape)
        .background(backgroundColor)
        .let {
            if (onClick != null) it.clickable(role = Role.Button, onClick = onClick) else it
        }
    Box(
        modifier = buttonModifier
            .padding(MediumSpacing)
            .size(size),
        contentAlignment = Alignment.Center
    ) {
        // Font size is the button size minus SmallSpacing, converted to sp with the current
        // density. The default 28dp gives a 24dp glyph, so the emoji fits inside the button.
        Text(
            text = emoji,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = with(LocalDensity.current) { (size - SmallSpacing).toSp() }
            )
        )
    }
}

/**
 * Entry point of the panel. It keeps no open or closed state of its own: isExpanded belongs to the
 * caller, and this code only sets it to true, from the quick row's More button. maxWidth is passed
 * on as the height argument of both views, where it decides how many columns and quick reactions
 * fit.
 */
@Composable
fun EmojiPanel(
    config: ReactionPickerConfig.Emojis,
    isExpanded: MutableState<Boolean>,
    maxWidth: Dp,
    roomId: String? = null,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    val emojiViewModel: EmojiSearchViewModel = koinInject()
    val customEmojiSuggestionProvider: CustomEmojiSuggestionProvider = koinInject()

    // Custom emote packs for the room, loaded again whenever roomId or the provider changes. They
    // start empty, and stay empty when there is no roomId, so the grid first renders without them.
    val customEmoteSections by produceState(
        emptyList<CustomEmojiPackSection>(),
        roomId,
        customEmojiSuggestionProvider
    ) {
        value = roomId?.let { customEmojiSuggestionProvider.getSections(it) } ?: emptyList()
    }

    // Clears any earlier search once, when the panel enters the composition, so the panel does not
    // open with an old filter.
    LaunchedEffect(Unit) {
        emojiViewModel.updateSearch("")
    }

    val emojis = config.emojis
    // A null emoji list in the config means the default Unicode set, with recents and search. A
    // non-null list is shown as the fixed quick reactions.
    val usesDefaultEmojis = emojis == null
    // Without a fixed emoji list or custom emotes there is nothing more to show
    val canExpand = usesDefaultEmojis || customEmoteSections.isNotEmpty()
    val showFullPanel = isExpanded.value && canExpand

    Surface(
        modifier = modifier.animateContentSize(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        shadowElevation = 2.dp
    ) {
        if (showFullPanel) {
            // columns = Int.MAX_VALUE lets the width alone set the column count. isCompact =
            // usesDefaultEmojis means a panel with a fixed emoji list shows only custom emotes
            // here, not the Unicode grid.
            EmojiPanelFullSearchableContent(
                modifier = Modifier,
                emojiViewModel = emojiViewModel,
                height = maxWidth,
                columns = Int.MAX_VALUE,
                isVisible = false,
                isExpanded = true,
                isCompact = usesDefaultEmojis,
                customEmojis = customEmoteSections,
                onClick = onClick
            )
        } else {
            // isCompact = canExpand shows the More button only when the full panel has something
            // to show.
            QuickReactionRow(
                viewModel = emojiViewModel,
                reactions = emojis,
                height = maxWidth,
                onEmojiSelected = onClick,
                isCompact = canExpand,
                onExpand = { isExpanded.value = true }
            )
        }
    }
}

/**
 * Searchable grid of Unicode emoji sections followed by custom emote rows. The column count comes
 * from height and is capped by columns. Height must be at least 58dp (14 + 44) so that at least
 * one column exists; a column count of zero makes the row grouping and the chunked call throw.
 */
@Composable
@JvmName("EmojiPanelFullSearchableContent")
internal fun EmojiPanelFullSearchableContent(
    modifier: Modifier,
    emojiViewModel: EmojiSearchViewModel,
    height: Dp,
    columns: Int,
    isVisible: Boolean,
    isExpanded: Boolean,
    isCompact: Boolean = true,
    customEmojis: List<CustomEmojiPackSection> = emptyList(),
    sectionHeight: Dp = 0.dp,
    onClick: (String) -> Unit
) {

    val searchText by emojiViewModel.searchQueryState.collectAsState()

    // Example: a height of 320dp gives (320 - 14) / 44 = 6.95, truncated to 6. With columns =
    // Int.MAX_VALUE, minColumns is 6 and the panel is 6 * 44 + 14 = 278dp wide.
    val rowCount = ((height - SidePadding) / GridCellStride).toInt()
    val minColumns = minOf(columns, rowCount)
    val panelWidth = GridCellStride * minColumns + SidePadding

    // While the skin tone picker is open, the search field is collapsed
    var expanded by remember { mutableStateOf(false) }
    val selectedSkinTone by emojiViewModel.skinTone.collectAsState()

    Column(
        modifier = modifier.width(panelWidth)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SidePadding, vertical = SectionGap),
            horizontalArrangement = if (expanded) Arrangement.SpaceBetween else Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // expanded is inverted for the field, which is open while the tone picker is closed.
            // Tapping the collapsed field sets the local state back to false, which closes the
            // tone picker and reopens the field. The field takes the leftover width through weight
            // only in that open state.
            SearchField(
                modifier = if (!expanded) Modifier.weight(1f) else Modifier,
                expanded = !expanded,
                expand = { expanded = false },
                searchText = searchText,
                updateSearchText = emojiViewModel::updateSearch,
                isCompact = isVisible
            )
            // The tone picker appears only when the caller passes isExpanded. Choosing a tone
            // stores it in the view model and closes the picker, so the search field returns.
            if (isExpanded) {
                AnimatedContent(
                    targetState = expanded
                ) { showAllTones ->
                    SkinToneSelector(
                        modifier = Modifier,
                        expanded = showAllTones,
                        expand = { expanded = true },
                        selectedSkinTone = selectedSkinTone,
                        onSkinToneSelected = {
                            emojiViewModel.updateSkinTone(it)
                            expanded = false
                        }
                    )
                }
            }
        }

        // Recent emojis are capped at two full rows and appear only in the Unicode grid when the
        // query is blank; for example, 6 columns show at most 12. An empty recent list adds no
        // section, so no empty header appears.
        val maxRecentEmojis = minColumns * 2
        val recentSections: List<Pair<String, List<String>>> = if (isCompact && searchText.isBlank()) {
            val recentEmojis = emojiViewModel.recentEmojis.collectAsState().value
            recentEmojis.ifEmpty { null }?.let {
                listOf(stringResource(R.string.emoji_section_recent) to it.take(maxRecentEmojis))
            } ?: emptyList()
        } else {
            emptyList()
        }

        // Recent sections come before the view model's search results, and each section becomes an
        // optional title item plus rows. For example, 14 emojis in 6 columns group indexes 0–5,
        // 6–11 and 12–13 into rows of 6, 6 and 2. A section with no emojis adds nothing, and a
        // blank title adds only the rows.
        val emojiListItems: List<EmojiListItem> = if (isCompact) {
            (recentSections + emojiViewModel.searchResults.collectAsState().value.map { (title, emojis) -> title to emojis.map { it.unicode } }).flatMap { (title, emojis) ->
                if (emojis.isNotEmpty()) {
                    // Split the section into rows of minColumns emojis
                    val rows = emojis.withIndex()
                        .groupBy { it.index / minColumns }
                        .map { (_, row) -> EmojiListRow(row.map { it.value }.toImmutableList()) }
                    (if (title.isBlank()) emptyList<EmojiListItem>() else listOf(EmojiListTitle(title))) + rows
                } else {
                    emptyList()
                }
            }
        } else {
            emptyList()
        }

        // The custom emote filter uses the trimmed query, so a query of only spaces counts as
        // empty and every pack is shown. This matches the isBlank check used for recents.
        val query = searchText.trim()
        val filteredCustomEmojis = if (query.isEmpty()) {
            customEmojis
        } else {
            customEmojis.mapNotNull { section ->
                // A matching pack name keeps the whole pack
                val emotes = if ((section.displayName ?: "").contains(query, ignoreCase = true)) {
                    section.items
                } else {
                    // For each emote, the first matching shortcode in the order of
                    // emote.shortcodes wins. A match in a shortcode's body counts as well as a
                    // match in the shortcode text.
                    section.items.mapNotNull { emote ->
                        val matchingShortcode = emote.shortcodes.firstOrNull {
                            it.shortcode.contains(query, ignoreCase = true) ||
                                (it.body ?: "").contains(query, ignoreCase = true)
                        }
                        when {
                            // The matched shortcode replaces the emote's own shortcode and its info;
                            // the image, and so the mxcUrl that is shown and sent, stays the same.
                            matchingShortcode != null -> emote.copy(
                                shortcode = matchingShortcode.shortcode,
                                body = matchingShortcode.body,
                                mimeType = matchingShortcode.mimeType,
                                size = matchingShortcode.size,
                                width = matchingShortcode.width,
                                height = matchingShortcode.height
                            )

                            // When no shortcode matches, the emote is kept as it is if its own
                            // body or pack id matches.
                            (emote.body ?: "").contains(query, ignoreCase = true) ||
                                emote.packId.contains(query, ignoreCase = true) -> emote

                            else -> null
                        }
                    }
                }
                // A pack with no remaining emotes is dropped entirely, so it adds no rows.
                if (emotes.isEmpty()) null else section.copy(items = emotes)
            }
        }

        // The empty message shows when neither Unicode rows nor custom emotes remain, for example
        // when a query matches nothing anywhere.
        if (emojiListItems.isEmpty() && filteredCustomEmojis.isEmpty()) {
            Text(
                text = stringResource(R.string.emoji_search_empty),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
        } else {
            val lazyListState = rememberLazyListState()
            // Runs on the first composition and on every query change. It jumps back to the first
            // item, so new results are not left out of view at the old scroll position.
            LaunchedEffect(searchText) {
                lazyListState.scrollToItem(0)
            }

            // sectionHeight adds empty space below the last item; the default 0 adds none.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = sectionHeight)
            ) {
                // Unicode items come first and custom emote rows follow, all in one list with one
                // scroll position.
                items(emojiListItems) { item ->
                    when (item) {
                        is EmojiListTitle -> SectionHeader(item.title)

                        is EmojiListRow -> {
                            Row(modifier = Modifier.padding(horizontal = RowPadding)) {
                                item.emojis.forEach { emoji ->
                                    EmojiButton(
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        emoji = emoji,
                                        onClick = { onClick(emoji) }
                                    )
                                }
                            }
                        }
                    }
                }

                // Custom emotes are chunked pack by pack, so a row never mixes packs, and packs
                // get no title item. For example, packs of 8 and 3 emotes in 6 columns give rows
                // of 6, 2 and 3.
                val customEmoteRows = ArrayList(filteredCustomEmojis.flatMap { it.items.chunked(minColumns) })
                items(customEmoteRows) { row ->
                    Row(modifier = Modifier.padding(horizontal = RowPadding)) {
                        // A custom emote is sent as its mxcUrl, through the same onClick that
                        // receives Unicode emojis.
                        row.forEach { emote ->
                            CustomEmoteButton(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                emote = emote,
                                onClick = { onClick(emote.mxcUrl) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Rounded search box. isCompact chooses a 1dp outline in the surfaceContainerLowest color instead
 * of a filled surfaceContainerHigh background. The text field exists only while expanded is true;
 * while collapsed, the whole row is clickable and calls expand.
 */
@Composable
fun SearchField(
    modifier: Modifier,
    expanded: Boolean,
    expand: () -> Unit,
    searchText: String,
    updateSearchText: (query: String) -> Unit,
    isCompact: Boolean
) {
    val fieldBackground = if (isCompact) {
        Modifier.border(1.dp, MaterialTheme.colorScheme.surfaceContainerLowest, CircleShape)
    } else {
        Modifier.background(MaterialTheme.colorScheme.surfaceContainerHigh, CircleShape)
    }
    val fieldModifier = modifier
        .height(IntrinsicSize.Max)
        .height(40.dp)
        .clip(CircleShape)
        .then(fieldBackground)
    Row(
        modifier = if (!expanded) fieldModifier.then(Modifier.clickable { expand() }) else fieldModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The search icon shows only while the query is blank; once text is entered, a 14dp spacer
        // takes its place.
        if (searchText.isBlank()) {
            Icon(
                painter = painterResource(R.drawable.search_24px),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .size(iconSize),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else {
            Spacer(Modifier.width(14.dp))
        }
        AnimatedContent(expanded) { isExpanded ->
            if (isExpanded) {
                TextField(
                    value = searchText,
                    onValueChange = updateSearchText
                )
            }
        }
    }
}

/**
 * Section title with SidePadding on both sides. The bottom spacing is measured from the text
 * baseline, not from the bottom of the text box.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(start = SidePadding, top = 9.dp, end = SidePadding)
            .paddingFromBaseline(bottom = 9.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Horizontally scrolling row of quick reactions, with an optional More button that calls onExpand.
 * A non-null reactions list is shown as given; a null list is built from the view model's recent
 * and default emojis.
 */
@Composable
@JvmName("QuickReactionRow")
internal fun QuickReactionRow(
    viewModel: EmojiSearchViewModel,
    reactions: List<String>?,
    height: Dp,
    onEmojiSelected: (String) -> Unit,
    isCompact: Boolean,
    onExpand: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Without a fixed list, recent emojis come first, filled up with the default quick reactions
    val shownReactions = if (reactions != null) {
        reactions
    } else {
        val recentEmojis by viewModel.recentEmojis.collectAsState()
        val quickReactions by viewModel.defaultEmojis.collectAsState()
        // Uses one slot fewer than fit in height, leaving room for the More button. For example, a
        // height of 320dp fits 6, so count is 5 when there are at least 5 defaults. With a null
        // list, height must fit at least one slot (58dp), because a negative count makes take
        // throw.
        val count = minOf(quickReactions.size, ((height - SidePadding) / GridCellStride).toInt() - 1)
        // Example with count 5: recents [😀, 👍] and defaults [❤️, 👍, 👎, 😂, 🤔, ‼️] give [😀, 👍, ❤️,
        // 👎, 😂]. Defaults already among the recents are skipped, so no emoji appears twice.
        if (recentEmojis.size >= count) {
            recentEmojis.take(count)
        } else {
            (recentEmojis + quickReactions.filter { !recentEmojis.contains(it) }).take(count)
        }
    }
    // horizontalScroll keeps every item of a fixed reactions list reachable even when the list is
    // wider than the row.
    Row(
        modifier = Modifier
            .padding(horizontal = RowPadding, vertical = RowVerticalPadding)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(InnerPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        shownReactions.forEach { emoji ->
            EmojiButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                emoji = emoji
            ) {
                onEmojiSelected(emoji)
            }
        }
        if (isCompact) {
            Icon(
                imageVector = MoreIcon,
                contentDescription = stringResource(R.string.action_more),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onExpand)
                    .padding(VerticalGap),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Skin tone control with two states. Collapsed, it is one button that shows the emoji with the
 * selected tone appended and calls expand when tapped. Expanded, it shows one button per
 * EmojiSkinTone entry, highlights the selected one, and reports the tapped tone through
 * onSkinToneSelected. The caller decides when to switch between the states.
 */
@Composable
@JvmName("EmojiSkinToneSelector")
fun SkinToneSelector(
    modifier: Modifier,
    size: Dp = iconSize,
    emoji: String = "🤘",
    expanded: Boolean,
    expand: () -> Unit,
    selectedSkinTone: EmojiSkinTone,
    onSkinToneSelected: (EmojiSkinTone) -> Unit
) {
    if (!expanded) {
        EmojiButton(
            modifier = modifier,
            emoji = emoji + selectedSkinTone.tone,
            size = size,
            selected = false,
            onClick = expand
        )
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(InnerPadding),
            verticalAlignment = Alignment.Top
        ) {
            // Buttons follow the enum's declaration order.
            EmojiSkinTone.entries.forEach { tone ->
                EmojiButton(
                    modifier = Modifier,
                    emoji = emoji + tone.tone,
                    size = size,
                    selected = tone == selectedSkinTone,
                    onClick = { onSkinToneSelected(tone) }
                )
            }
        }
    }
}
