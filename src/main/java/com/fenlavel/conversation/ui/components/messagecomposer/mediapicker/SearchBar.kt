/*
 * Shows a single-line GIF search field whose text drives a debounced search on the given
 * KlipyGifProvider. Each edit updates two holders: the Compose state that the text field renders,
 * and a StateFlow that a single long-lived coroutine collects. That coroutine waits for a
 * one-second pause in typing, drops empty text and then calls searchGifs with the latest query.
 * Search results are not read here.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.media.klipy.KlipyGifProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@Composable
fun SearchBar(gifProvider: KlipyGifProvider) {
    // The text survives recomposition but not configuration changes, because it is held with
    // remember and not rememberSaveable.
    var query by remember {
        mutableStateOf("")
    }

    // The flow is remembered so that the collector, started once, keeps observing the same
    // instance across recompositions.
    val searchFlow = remember { MutableStateFlow("") }

    // Searches only after the input has been idle for a second
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once and is cancelled when the bar leaves
        // composition. Its lambda keeps the gifProvider from the first composition.
        launch {
            searchFlow
                .debounce(1000)
                .collect {
                    // Clearing the field emits an empty string, and no search call is made for it.
                    if (it.isNotEmpty()) {
                        // Typing c, a, t within a second and then stopping produces one call,
                        // searchGifs("cat", false), one second after the last key.
                        gifProvider.searchGifs(it, false)
                    }
                }
        }
    }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(13.dp))
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.search),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.width(23.dp))

        // StateFlow skips a value equal to its current one, so entering the same text again starts
        // no new search.
        BasicTextField(
            value = query,
            onValueChange = {
                query = it
                searchFlow.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurface),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                innerTextField()
            },
        )
    }
}
