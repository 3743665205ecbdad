/*
 * Builds the inbox search header row: a leading back or menu action, then either a search text
 * field or a filter icon with filler, then a clear button that appears while the mode holds query
 * text. InboxSearchHeader owns two state flags, requestFocus and searchHasFocus, and passes them
 * to InboxSearchHeaderContent. That function turns a true request into a FocusRequester call, then
 * resets it, and writes the field's real focus back into searchHasFocus. Effects in the header
 * react to the parent's focus flags, to focus gains and to the keyboard hiding while the field is
 * focused, clearing focus and hiding the keyboard where needed.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.ui.compose.components.SearchHeaderRow
import com.fenlavel.chat.booper.ui.compose.components.SearchHeaderTextField
import com.fenlavel.ui.ImeUtils
import logging.Logger2

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InboxSearchHeader(
    modifier: Modifier,
    inboxMode: InboxMode,
    updateSearchText: (String) -> Unit,
    clearInboxMode: () -> Unit,
    onMenuClicked: () -> Unit,
    shouldAutoFocus: Boolean = false,
    shouldClearFocusNow: Boolean = false,
    isFocusRequested: Boolean,
    onFocused: () -> Unit = {},
    showMenuSlot: Boolean = false,
    onClearSearchClicked: (() -> Unit)? = null
) {
    // Focus control state for the search field
    val requestFocus = remember { mutableStateOf(false) }
    // Mirrors the text field's focus; onFocusChanged in InboxSearchHeaderContent writes it, and
    // the effects below read it.
    val searchHasFocus = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val view = LocalView.current
    // Apply programmatic focus and clear-focus requests
    LaunchedEffect(shouldAutoFocus, shouldClearFocusNow) {
        Logger2.tag("InboxSearchFocus")
        Logger2.log("shouldAutoFocus=$shouldAutoFocus, clear=$shouldClearFocusNow")
        // Clearing wins: with shouldAutoFocus=true and shouldClearFocusNow=true, focus is cleared
        // and no focus request is made.
        if (shouldClearFocusNow) {
            // The pending request is dropped before clearing, so the content's hasFocusRequest
            // effect cannot focus the field again right after clearFocus.
            requestFocus.value = false
            focusManager.clearFocus()
            ImeUtils.hideKeyboard(context, view)
        } else if (shouldAutoFocus) {
            // This only raises the flag; the LaunchedEffect(hasFocusRequest) in
            // InboxSearchHeaderContent calls requestFocus and then sets the flag back to false.
            requestFocus.value = true
        }
    }

    // Keyed on the focus flag, so onFocused runs once each time the field gains focus; losing
    // focus calls nothing.
    LaunchedEffect(searchHasFocus.value) {
        Logger2.tag("InboxSearchFocus")
        Logger2.log("onFocused: ${searchHasFocus.value}")
        if (searchHasFocus.value) {
            onFocused()
        }
    }

    // Unfocus the search field when the keyboard hides.
    //
    // Logic for detecting keyboard hide:
    // 1. Track when keyboard shows for the focused field
    // 2. When keyboard hides while that field is focused, clear focus
    val isImeVisible = WindowInsets.isImeVisible
    // Records that the keyboard was seen open while the field was focused, so a field that gains
    // focus before the keyboard opens is not treated as a keyboard hide.
    val wasImeShownForFocused = remember { mutableStateOf(false) }
    LaunchedEffect(isImeVisible, searchHasFocus.value) {
        Logger2.tag("InboxSearchFocus")
        Logger2.log("clear-focus-on-ime-hide: ime=$isImeVisible, search=${searchHasFocus.value}, wasIme=${wasImeShownForFocused.value}")
        // Trace: focus gained with the keyboard still closed takes the else branch (false); the
        // keyboard opens (true); the keyboard closes with focus held, so focus is cleared; once
        // focus is lost, the else branch resets the flag to false.
        if (isImeVisible && searchHasFocus.value) {
            wasImeShownForFocused.value = true
        } else if (!isImeVisible && searchHasFocus.value && wasImeShownForFocused.value) {
            // Keyboard hidden while our search field was focused, so clear focus
            requestFocus.value = false
            focusManager.clearFocus()
            ImeUtils.hideKeyboard(context, view)
        } else {
            wasImeShownForFocused.value = false
        }
    }

    // The trailing button uses clearInboxMode when onClearSearchClicked is null, so by default
    // both the back action and the clear action leave the mode.
    SearchHeaderRow(
        modifier = modifier,
        onClick = {
            // Reset local focus state
            requestFocus.value = false
        },
        leading = {
            InboxSearchLeadingAction(
                modifier = Modifier,
                inboxMode = inboxMode,
                onClearClicked = clearInboxMode,
                onMenuClicked = onMenuClicked,
                showBackButton = showMenuSlot
            )
        },
        content = {
            InboxSearchHeaderContent(
                rowScope = this,
                inboxMode = inboxMode,
                onSearchValueChanged = updateSearchText,
                onFocusRequested = { requestFocus.value = true },
                onResetFocusRequest = { requestFocus.value = false },
                hasFocusRequest = requestFocus.value,
                hasFocus = searchHasFocus
            )
        },
        trailing = {
            InboxSearchClearButton(
                modifier = Modifier,
                inboxMode = inboxMode,
                onClearClicked = onClearSearchClicked ?: clearInboxMode
            )
        }
    )
}

/**
 * Must be called with the row's RowScope, because Modifier.weight and SearchHeaderTextField need
 * that scope. It draws the filter icon first, then either the text field or a filler Spacer.
 */
@Composable
fun InboxSearchHeaderContent(
    rowScope: RowScope,
    inboxMode: InboxMode,
    onSearchValueChanged: (String) -> Unit,
    onFocusRequested: () -> Unit,
    onResetFocusRequest: () -> Unit,
    hasFocusRequest: Boolean,
    hasFocus: MutableState<Boolean>
) {
    // Used only as a key for the filter-entry effect, so that effect reruns when the mode switches
    // into or out of Filter, not on every change between filters.
    val isFilter = inboxMode is InboxMode.Filter
    val iconModifier = Modifier.padding(end = 8.dp)

    (inboxMode as? InboxMode.Filter)?.let { filter ->
        val filterImage = when (filter.type) {
            // No icon for space filters
            InboxMode.Filter.FilterType.MatrixSpace, InboxMode.Filter.FilterType.BridgeSpace -> null
            InboxMode.Filter.FilterType.Draft -> R.drawable.drafs_24px
            InboxMode.Filter.FilterType.Images, InboxMode.Filter.FilterType.Media -> R.drawable.image_24px
            InboxMode.Filter.FilterType.Videos -> R.drawable.video_24px
            InboxMode.Filter.FilterType.Audio -> R.drawable.audio_24px
            InboxMode.Filter.FilterType.Locations -> R.drawable.location_24px
            InboxMode.Filter.FilterType.Links -> R.drawable.link_24px
            InboxMode.Filter.FilterType.Files -> R.drawable.file_24px
            InboxMode.Filter.FilterType.Reminders -> R.drawable.outline_access_time_24
            else -> {
                // Other filter types use the network's search icon; with no network icon, a
                // warning is logged and the bug-report drawable is shown instead.
                filter.network?.getSearchIcon() ?: run {
                    Logger2.w("Missing filter icon for ${filter.type}")
                    R.drawable.ic_bug_report
                }
            }
        }
        // A null image, as for space filters, draws nothing; the icon's content description is the
        // filter's placeholder.
        filterImage?.let { Icon(painterResource(it), contentDescription = filter.placeholder(), modifier = iconModifier) }
    }

    val searchMode = inboxMode as? InboxMode.SearchInboxMode
    // The text field is shown when there is no search mode, the mode takes a query, or it is one of
    // the modes that search without filtering (share sheet, new chat, label chats: not enabled as a
    // filter). In the other case (drafts, reminders, a Matrix space) a weighted Spacer fills the row.
    if (searchMode == null || searchMode.supportsQuery || !searchMode.isEnabled()) {
        // Remembered so the same requester stays attached to the field across recompositions.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Outside a search mode the query is an empty string.
        val searchText = searchMode?.queryText ?: ""
        // Only SearchQueryState carries isRestoring; every other mode counts as not restoring.
        val isRestoredQuery = if (inboxMode is InboxMode.SearchQueryState) {
            inboxMode.isRestoring
        } else {
            false
        }
        // Initialize with the current search text from inboxMode
        var textFieldValue by remember { mutableStateOf(TextFieldValue(searchText)) }
        // Sync the field with a restored query and move the cursor to its end
        LaunchedEffect(isRestoredQuery) {
            // The local value is replaced only while restoring and only when the text differs; a
            // restored "cats" gets its cursor at index 4.
            if (searchText != textFieldValue.text && isRestoredQuery) {
                textFieldValue = TextFieldValue(
                    text = searchText,
                    selection = TextRange(searchText.length),
                )
            }
        }
        // A non-null mode placeholder is formatted into search_network; a null one falls back to
        // the all-messages hint, and non-search modes use search_beeper.
        val placeholderText = if (inboxMode is InboxMode.SearchInboxMode) {
            inboxMode.placeholder()?.let { stringResource(R.string.search_network, it) }
                ?: stringResource(R.string.search_all_messages_and_contacts)
        } else {
            stringResource(R.string.search_beeper)
        }
        // The field always shows the mode's queryText and keeps only the selection and composition
        // from local state, so typed text appears once inboxMode carries it.
        with(rowScope) { SearchHeaderTextField(
            value = textFieldValue.copy(text = searchText),
            onValueChange = {
                textFieldValue = it
                if (it.text != searchText) {
                    // Only a text change is reported; moving the cursor or the selection sends
                    // nothing.
                    onSearchValueChanged(it.text)
                }
            },
            hint = placeholderText,
            modifier = Modifier
                .testTag("searchHeaderTextField")
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    hasFocus.value = focusState.isFocused
                }
        ) }
        // Push the mode's search text while the field has focus
        LaunchedEffect(hasFocus.value) {
            // Each time the field gains focus, the mode's current query is sent again through
            // onSearchValueChanged.
            if (hasFocus.value) {
                onSearchValueChanged(searchText)
            }
        }
        // Request focus when needed
        LaunchedEffect(hasFocusRequest) {
            if (hasFocusRequest) {
                // Resetting after the request lets a later request change false to true and
                // relaunch this effect; a request left at true would never fire again.
                focusRequester.requestFocus()
                onResetFocusRequest()
            }
        }
        // Request focus when entering archive mode with an empty query
        LaunchedEffect(inboxMode) {
            // Keyed on the whole mode, so this runs on every mode change but requests focus only
            // for ArchiveMode with an exactly empty query.
            if (inboxMode is InboxMode.ArchiveMode && inboxMode.query == "") {
                onFocusRequested()
            }
        }
        // When entering filter mode, clear search field focus and reset focus request
        LaunchedEffect(isFilter) {
            // The check reads the current mode, so switching out of Filter reruns the effect
            // without clearing anything.
            if (inboxMode is InboxMode.Filter) {
                onResetFocusRequest()
                focusManager.clearFocus()
            }
        }
    } else {
        with(rowScope) {
            // Takes the remaining width so the trailing clear button stays at the row's end.
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Picks one of three leading items from the mode and animates between them: an 18dp gap, a back
 * button, or a menu button.
 */
@Composable
fun InboxSearchLeadingAction(modifier: Modifier, inboxMode: InboxMode, onClearClicked: () -> Unit, onMenuClicked: () -> Unit, showBackButton: Boolean) {
    // SpacesMode shows the back button only when isInAppForward is set.
    val isSpacesMode = inboxMode is InboxMode.SpacesMode && inboxMode.isInAppForward
    val isFilterMode = inboxMode is InboxMode.FolderMode
    val isDirectMode = inboxMode is InboxMode.DirectMode
    val showClearButton = showBackButton || isSpacesMode || isFilterMode || isDirectMode
    // The menu gap takes priority: DirectMode with no networkFilter sets both flags, and the when
    // below shows the Spacer.
    val showSearchFilterMenu = isDirectMode && inboxMode.networkFilter == null
    // The pair of flags is the animation target, so the crossfade runs only when either flag
    // changes.
    AnimatedContent(
        targetState = showClearButton to showSearchFilterMenu,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { (showClose, showMenu) ->
        // The menu slot keeps an 18dp gap; otherwise the back button clears, or the menu button opens
        // the menu (InboxSpaceFilterContent's kind 0 is the lowered form).
        when {
            showMenu -> Spacer(Modifier.width(18.dp))
            // Both buttons use the same padding and 60dp width, so switching between them keeps
            // the slot the same size.
            showClose -> IconButton(onClick = onClearClicked, modifier = Modifier.padding(end = 4.dp).width(60.dp)) {
                Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = stringResource(R.string.clear_filter))
            }
            else -> IconButton(onClick = onMenuClicked, modifier = Modifier.padding(end = 4.dp).width(60.dp)) {
                Icon(Icons.Default.Menu, contentDescription = null)
            }
        }
    }
}

@Composable
fun InboxSearchClearButton(modifier: Modifier, inboxMode: InboxMode, onClearClicked: () -> Unit) {
    // Non-search modes give null here, which fails the check below.
    val searchText = (inboxMode as? InboxMode.SearchInboxMode)?.queryText
    // An empty or absent query hides the button entirely, so it takes no space in the row.
    if (searchText?.isNotEmpty() == true) {
        IconButton(
            onClick = onClearClicked,
            modifier = modifier,
            content = {
                Icon(
                    painterResource(R.drawable.clear_24dp),
                    contentDescription = stringResource(R.string.clear_filter)
                )
            }
        )
    }
}
