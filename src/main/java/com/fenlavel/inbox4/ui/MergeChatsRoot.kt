package com.fenlavel.inbox4.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionEvent
import com.fenlavel.inbox4.viewmodel.MergeChatsMode
import com.fenlavel.inbox4.viewmodel.MergeChatsViewModel
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The merge chats screen of the merge routes (written from SharedUtils' calls): with [chatId] the
 * merged chat is edited, without one a new merge is made. The union's name, a search over the
 * chats, the chosen chats, the suggested merges (picking one fills the selection) and the recent
 * chats or the search results, each chat toggled by a tap; the check button saves the merge
 * (MergeChatsViewModel.confirmMerge, at least two rooms) and goes back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MergeChatsRoot(chatId: Int? = null) {
    val viewModel = koinViewModel<MergeChatsViewModel>()
    val navigator = LocalBeeperNavigation.current
    LaunchedEffect(chatId) { viewModel.dispatch(MergeChatSuggestionEvent.Initialize(chatId)) }
    val mode by viewModel.mode.collectAsState()
    val name by viewModel.name.collectAsState()
    val query by viewModel.query.collectAsState()
    val selected by viewModel.selectedChats.collectAsState()
    val selectedRoomIds by viewModel.selectedRoomIds.collectAsState()
    val suggestions by viewModel.suggestedMerges.collectAsState()
    val recent by viewModel.recentChats.collectAsState()
    val ready by viewModel.isInitialized.collectAsState()
    val saving by viewModel.isSaving.collectAsState()
    val results = viewModel.searchResults.collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val toggle: (MergeChatCandidate) -> Unit = { viewModel.dispatch(MergeChatSuggestionEvent.ToggleRoom(it)) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (mode == MergeChatsMode.Create) R.string.merge_chats_title else R.string.edit_merged_chat_title)) },
                navigationIcon = {
                    IconButton(onClick = navigator::pop) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.accessibility_back))
                    }
                },
            )
        },
        floatingActionButton = {
            if (ready && !saving && selectedRoomIds.size >= 2) {
                FloatingActionButton(onClick = { scope.launch { if (viewModel.confirmMerge() != null) navigator.pop() } }) {
                    Icon(Icons.Filled.Check, stringResource(R.string.action_merge_chats))
                }
            }
        },
    ) { padding ->
        if (!ready || saving) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Scaffold
        }
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                OutlinedTextField(
                    value = name,
                    onValueChange = { viewModel.dispatch(MergeChatSuggestionEvent.UpdateName(it)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    label = { Text(stringResource(R.string.merge_chats_name_hint)) },
                    singleLine = true,
                )
            }
            item {
                OutlinedTextField(
                    value = query,
                    onValueChange = { viewModel.dispatch(MergeChatSuggestionEvent.UpdateQuery(it)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    leadingIcon = { Icon(Icons.Filled.Search, null) },
                    singleLine = true,
                )
            }
            items(selected, key = { "selected/${it.preview.id}" }) { MergeCandidateRow(it, true) { toggle(it) } }
            if (query.isBlank()) {
                val suggested = suggestions.orEmpty()
                if (suggested.isNotEmpty()) {
                    item {
                        Text(
                            stringResource(R.string.merge_chats_merge_suggestions_title),
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    items(suggested, key = { "suggestion/${it.id}" }) { suggestion ->
                        ListItem(
                            headlineContent = { Text(suggestion.preview.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                            supportingContent = { Text(suggestion.networkTitles.joinToString(", "), maxLines = 1, overflow = TextOverflow.Ellipsis) },
                            modifier = Modifier.clickable { viewModel.dispatch(MergeChatSuggestionEvent.SelectSuggestion(suggestion)) },
                        )
                    }
                }
                items(recent.orEmpty().filter { it.preview.roomId !in selectedRoomIds }, key = { "recent/${it.preview.id}" }) {
                    MergeCandidateRow(it, false) { toggle(it) }
                }
            } else {
                items(results.itemCount) { index ->
                    results[index]?.let { MergeCandidateRow(it, it.preview.roomId in selectedRoomIds) { toggle(it) } }
                }
            }
        }
    }
}

/** A chat to merge: avatar, title, network and account, and whether it is chosen. */
@Composable
internal fun MergeCandidateRow(candidate: MergeChatCandidate, selected: Boolean, onToggle: () -> Unit) {
    val chat = candidate.preview
    ListItem(
        headlineContent = { Text(chat.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(listOfNotNull(candidate.networkTitle, candidate.outgoingAccountName).joinToString(" · "), maxLines = 1) },
        leadingContent = { Avatar(avatar = chat.avatar ?: AvatarTypes.fromNameAndUrl(chat.title, chat.avatarUrl), size = 40.dp) },
        trailingContent = { Checkbox(checked = selected, onCheckedChange = { onToggle() }) },
        modifier = Modifier.clickable(onClick = onToggle),
    )
}
