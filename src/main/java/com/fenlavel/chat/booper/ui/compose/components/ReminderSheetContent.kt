package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlavel.android.R

/**
 * Caller owns these states. The WebView callbacks write them and this composable reads them back,
 * so title, bar and spinner follow the page.
 */
@Composable
fun WebPageSheetContent(
    onClose: () -> Unit,
    pageTitle: MutableState<String>,
    loading: MutableState<Boolean>,
    progress: MutableIntState,
    darkTheme: Boolean,
    url: String,
    script: String?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty title, including a null one from the WebView, shows the loading string.
            val title = pageTitle.value
            Text(
                text = if (title.isEmpty()) stringResource(R.string.state_loading) else title,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(onClick = onClose, modifier = Modifier.size(40.dp)) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Progress runs 0..100 and is scaled to a fraction, e.g. 45 becomes 0.45. The determinate
        // bar appears only once some progress has been reported.
        if (loading.value && progress.intValue > 0) {
            LinearProgressIndicator(
                progress = { progress.intValue / 100f },
                modifier = Modifier.fillMaxWidth()
            )
        } else if (loading.value) {
            // Loading but no progress yet shows the indeterminate bar.
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        } else {
            // Reserves a strip in place of the bar so the layout keeps a gap when loading stops.
            Spacer(modifier = Modifier.height(4.dp))
        }
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            // The factory runs once per view, so darkTheme, url and script are read only at
            // creation. Later changes to them do not reach this WebView.
            AndroidView(
                factory = WebViewFactory(darkTheme, url, pageTitle, progress, loading, script),
                modifier = Modifier.fillMaxSize()
            )
            // Centered spinner while nothing has loaded yet
            if (loading.value && progress.intValue == 0) {
                // Drawn after the WebView, so it overlays the page content.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
