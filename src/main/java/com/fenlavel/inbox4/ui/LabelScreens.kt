/*
 * Builds the screen for editing which chats belong to a label. EditLabelMembersScreen resolves a
 * view model scoped to the label and provides it through LocalSuggestionPickerViewModel;
 * LabelContent must run inside that provider because it reads the local. LabelContent collects the
 * view model's flows and hands them to a scaffold holding a save button and the list. In the list,
 * typing in SearchBar sends query updates, an empty query shows members and suggestions, and any
 * other query shows paged search results. Each row tap sends a toggle intent, and the new
 * selection flows back to mark rows as selected.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.FloatingActionButton
import androidx.paging.compose.LazyPagingItems
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.inbox4.ui.components.ConversationItem
import com.fenlavel.inbox4.viewmodel.EditLabelState
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.LocalNavigationState
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.viewmodel.EditLabelMembersViewModel
import com.fenlavel.theme.BeeperDimens
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import scope.LocalSuggestionPickerViewModel
import scope.rememberViewModelStoreOwner

@Composable
fun EditLabelMembersScreen(labelKey: EditLabelArgs) {
    // The view model lives in a store scoped to this label key.
    val viewModelStoreOwner = rememberViewModelStoreOwner(labelKey)
    // Keying by labelId gives each label its own instance in the store, and the args reach the
    // view model's constructor as a Koin parameter.
    val viewModel = koinViewModel<EditLabelMembersViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = labelKey.labelId,
        parameters = { parametersOf(labelKey) },
    )
    // Descendants reach the view model only through this local, not through a parameter.
    CompositionLocalProvider(LocalSuggestionPickerViewModel provides viewModel) {
        LabelContent(labelKey)
    }
}

@Composable
fun LabelContent(labelKey: EditLabelArgs) {
    val viewModel = LocalSuggestionPickerViewModel.current
    val navigationState = LocalNavigationState.current

    val lazyListState = rememberLazyListState()
    // A null selection means the members have not loaded yet; the save button and the members
    // section both stay hidden until then.
    val selection by viewModel.selectedRooms.collectAsState()
    val query by viewModel.query.collectAsState()
    // Starts as null, so the header title is empty until the first state arrives.
    val state by viewModel.state.collectAsState(initial = null)
    val candidates = viewModel.previewFlow.collectAsState().value
    // Paged results only matter while the query is non-empty; EditLabelMembersList ignores them
    // otherwise.
    val pagedItems = viewModel.searchResults.collectAsLazyPagingItems()

    Scaffold(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        floatingActionButton = {
            EditLabelMembersSaveButton(candidates, navigationState, labelKey, selection)
        },
    ) { innerPadding ->
        EditLabelMembersList(
            labelKey,
            navigationState,
            viewModel,
            candidates,
            lazyListState,
            selection,
            query,
            state,
            pagedItems,
            innerPadding,
        )
    }
}

@Composable
fun SearchBar(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
) {
    // A 28.dp radius on a row at least 56.dp tall gives a fully rounded pill, and clipping keeps
    // children inside that outline.
    val shape = RoundedCornerShape(28.dp)
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .clip(shape)
            .background(colorScheme.surfaceContainerHigh, shape)
            .heightIn(min = 56.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.search_24px),
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(24.dp),
            tint = colorScheme.onSurfaceVariant,
        )
        // The field holds no text of its own: every keystroke goes out through onValueChange, and
        // the caller must pass the new text back in.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            singleLine = true,
            cursorBrush = SolidColor(colorScheme.primary),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The hint is drawn first, so the text field, drawn next in the same Box, sits
                    // on top of it.
                    if (text.isEmpty()) {
                        Text(stringResource(R.string.search_participants_hint))
                    }
                    innerTextField()
                }
            },
        )
        // Clearing sends an empty string through onValueChange; in the members list this becomes
        // UpdateQuery(""), which switches the list back from search results to members and
        // suggestions.
        if (text.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.close_24px),
                contentDescription = stringResource(R.string.action_clear),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onValueChange("") }
                    .padding(8.dp)
                    .size(24.dp),
                tint = colorScheme.onSurfaceVariant,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledHeader(
    title: String,
    onNavigateBack: () -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    // Zero window insets mean the bar adds no system-bar padding of its own; its position comes
    // from the enclosing layout's padding.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {},
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorScheme.surface,
            navigationIconContentColor = colorScheme.onSurface,
            titleContentColor = colorScheme.onSurface,
        ),
    )
}

@Composable
fun LabelText(
    text: String,
) {
    // Horizontal padding from BeeperDimens lines the section labels up with the screen's edge
    // padding.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = BeeperDimens.screenPadding, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Closes the members picker: the toggled members already stand in the label's edit state. */
@Composable
private fun EditLabelMembersSaveButton(
    candidates: ImmutableList<InboxPreview>,
    navigationState: BeeperNavigationState,
    labelKey: EditLabelArgs,
    selection: ImmutableList<InboxPreview>?,
) {
    // Until the members are loaded there is nothing to keep.
    if (selection == null) return
    FloatingActionButton(onClick = { navigationState.pop() }) {
        Text(stringResource(R.string.action_save), modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The label's name, the search bar, then either the members and the suggested chats (empty query)
 * or the search results; a tap on a chat toggles its membership.
 */
@Composable
private fun EditLabelMembersList(
    labelKey: EditLabelArgs,
    navigationState: BeeperNavigationState,
    viewModel: SuggestionPickerViewModel,
    candidates: ImmutableList<InboxPreview>,
    lazyListState: LazyListState,
    selection: ImmutableList<InboxPreview>?,
    query: String,
    state: EditLabelState?,
    pagedItems: LazyPagingItems<InboxPreview>,
    innerPadding: PaddingValues,
) {
    // Membership is matched by chatId, not by object identity, so a search result for chat "a"
    // shows as selected when the selection holds a different preview with chatId "a". A chat with
    // a null chatId is never a member, and nothing is a member while the selection is null.
    val isMember = { chat: InboxPreview -> chat.chatId != null && selection?.any { it.chatId == chat.chatId } == true }
    Column(Modifier.padding(innerPadding)) {
        // The back arrow pops the stack just like the save button does.
        TitledHeader(title = state?.name.orEmpty(), onNavigateBack = { navigationState.pop() })
        SearchBar(
            text = query,
            onValueChange = { viewModel.onIntent(SearchEvent.UpdateQuery(it)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        LazyColumn(state = lazyListState) {
            // Only an exactly empty query shows members and suggestions; a query of a single space
            // already switches to paged search results.
            if (query.isEmpty()) {
                // With no members, the list starts directly at the suggestions header, which is
                // always shown, even when there are no candidates.
                if (!selection.isNullOrEmpty()) {
                    item { LabelText(stringResource(R.string.label_members_selected)) }
                    items(selection.size) { index ->
                        val chat = selection[index]
                        // Every row here is a member, so tapping it toggles that chat out of the
                        // selection.
                        ConversationItem(chat = chat, isSelected = true, onItemClick = { viewModel.onIntent(SearchEvent.ToggleRoom(chat)) })
                    }
                }
                item { LabelText(stringResource(R.string.label_members_suggested)) }
                // A suggested chat that is already a member shows up in both sections and is
                // marked selected in each.
                items(candidates.size) { index ->
                    val chat = candidates[index]
                    ConversationItem(chat = chat, isSelected = isMember(chat), onItemClick = { viewModel.onIntent(SearchEvent.ToggleRoom(chat)) })
                }
            } else {
                // Reading pagedItems[index] is what prompts paging to load more pages as the list
                // scrolls.
                items(pagedItems.itemCount) { index ->
                    val chat = pagedItems[index] ?: return@items
                    ConversationItem(chat = chat, isSelected = isMember(chat), onItemClick = { viewModel.onIntent(SearchEvent.ToggleRoom(chat)) })
                }
            }
        }
    }
}
