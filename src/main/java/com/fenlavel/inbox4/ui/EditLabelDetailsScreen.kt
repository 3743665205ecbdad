/*
 * Renders a screen for editing a label's name, color and icon, backed by an EditLabelViewModel
 * that Koin resolves for the given label key. The entry composable provides that view model
 * through LocalLabelStore, and the content reads it as a MergeChatSuggestionsStore. The content
 * collects its state to draw, and sends every user edit back as an EditLabelEvent through
 * dispatch. The check button blocks a blank name by scrolling to the name field and flagging it;
 * otherwise it dispatches PersistEdits and pops the navigator.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.viewmodel.EditLabelEvent
import com.fenlavel.inbox4.viewmodel.EditLabelViewModel
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore
import kotlinx.coroutines.launch
import labelpicker.LabelColorRow
import labelpicker.LabelIconRow
import labelpicker.labelColorRows
import labelpicker.labelIconRows
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import scope.rememberViewModelStoreOwner

/** The label being edited, as the label details screen provides it to its content. */
val LocalLabelStore = staticCompositionLocalOf<MergeChatSuggestionsStore> { error("No label store provided") }

@Composable
fun EditLabelDetailsScreen(labelKey: EditLabelArgs) {
    // View model store scoped to this label key
    val viewModelStoreOwner = rememberViewModelStoreOwner(labelKey)
    // The key gives each labelId its own view model within this owner, and the parameters lambda
    // only matters when a new instance is created.
    val vm = koinViewModel<EditLabelViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = labelKey.labelId,
    ) {
        // The whole EditLabelArgs, not just labelId, is handed to the view model's constructor.
        parametersOf(labelKey)
    }
    // Reading LocalLabelStore outside this provider falls back to the default, which throws.
    CompositionLocalProvider(LocalLabelStore provides vm) {
        EditLabelDetailsContent()
    }
}

@Composable
fun EditLabelDetailsContent() {
    val store = LocalLabelStore.current
    val navigator = LocalNavigator.current
    // The delegate reads the current state value on each access, so lambdas below see the latest
    // state when they run, not the state from when they were created.
    val state by store.state.collectAsState()

    // Cleared whenever the name changes
    var textFieldError by remember(state.name) { mutableStateOf(false) }
    // The LazyColumn and the check button share this state, which lets the button scroll the list.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize().imePadding(),
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    if (state.name.isBlank()) {
                        // scrollToItem suspends, so it needs a coroutine; setting the flag after
                        // scrolling starts the border animation once the field is in view.
                        scope.launch {
                            listState.scrollToItem(0)
                            textFieldError = true
                        }
                    } else {
                        // The edits are persisted (the label saved) before the screen is left.
                        store.dispatch(EditLabelEvent.PersistEdits)
                        // The pop follows dispatch directly in the same click, with no wait on the
                        // store.
                        navigator.pop()
                    }
                },
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // The title follows the typed name and is empty while the name is empty.
            EditLabelTopBar(
                title = state.name,
                onBack = navigator::pop,
            )
            // Item order matters: the name field must stay item 0 for the blank-name scroll,
            // followed by the color rows and then the icon rows.
            LazyColumn(state = listState) {
                item {
                    EditLabelRow(
                        modifier = Modifier.fillMaxWidth(),
                        text = state.name,
                        onValueChange = { store.dispatch(EditLabelEvent.UpdateName(it)) },
                        isError = textFieldError,
                    )
                }
                // Only rows after the first get 18dp of top spacing: index 0 gets none, and index
                // 1 and later get 18dp.
                itemsIndexed(labelColorRows) { index, colors ->
                    val rowModifier = Modifier.fillMaxWidth()
                    // Toggle example: with color 3 selected, tapping 3 sends SelectColor(null),
                    // and tapping 5 sends SelectColor(5).
                    LabelColorRow(
                        colors,
                        if (index != 0) rowModifier.then(Modifier.padding(top = 18.dp)) else rowModifier,
                        state.labelColorIndex,
                        { colorIndex ->
                            // Selecting the current color again clears the selection
                            store.dispatch(
                                EditLabelEvent.SelectColor(colorIndex.takeIf { it != state.labelColorIndex })
                            )
                        },
                    )
                }
                // Unlike colors, icons have no toggle: tapping the selected icon dispatches
                // SelectIcon for it again.
                itemsIndexed(labelIconRows) { index, icons ->
                    val rowModifier = Modifier.fillMaxWidth()
                    LabelIconRow(
                        icons,
                        if (index != 0) rowModifier.then(Modifier.padding(top = 18.dp)) else rowModifier,
                        state.iconId,
                        { icon -> store.dispatch(EditLabelEvent.SelectIcon(icon)) },
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditLabelTopBar(
    title: String,
    onBack: () -> Unit,
) {
    // With zero window insets, the bar adds no inset padding of its own on top of the Scaffold
    // padding already applied to the enclosing Column.
    TopAppBar(
        title = {
            Text(text = title)
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {},
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
        ),
    )
}

@Composable
private fun EditLabelRow(
    modifier: Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
) {
    // The integer sets the corner radius as a percent of the shape's shorter side.
    val shape = RoundedCornerShape(28)
    // Modifier order sets layering: clip and background fill the rounded shape, the border is
    // drawn over it, and padding comes last so the text sits inside the border.
    Row(
        modifier = modifier
            .clip(shape)
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = shape,
            )
            .border(
                width = 2.dp,
                color = animateColorAsState(
                    if (isError) {
                        // animateColorAsState fades the border between this color and transparent
                        // when isError flips, so it appears and disappears smoothly.
                        MaterialTheme.colorScheme.error
                    } else {
                        Color.Transparent
                    }
                ).value,
                shape = shape,
            )
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The decoration box draws only the inner field, so there is no label or placeholder, and
        // singleLine stops Enter from adding line breaks to the name.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.titleSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField -> innerTextField() },
        )
    }
}
