/*
 * Shows a summary card with a close button above either the summary text or, while the text is
 * null, a loading spinner. Once text is present, Archive and Mark as Read buttons appear below the
 * card. Null content is therefore the loading state, and the action buttons cannot be pressed
 * before a summary exists. Callbacks go straight to the buttons, and the only state kept is the
 * text's scroll position.
 */
package com.fenlavel.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import icons.summaryIcon
import resources.loadString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * Summary icon whose content description is a loaded string.
 */
@Suppress("MagicNumber")
internal val summaryLambda1: @Composable () -> Unit = {
    Icon(
        summaryIcon(),
        contentDescription = loadString(2131886124),
    )
}

@Suppress("MagicNumber")
internal val summaryLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886115),
    )
}

@Suppress("MagicNumber")
internal val summaryLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886154),
    )
}

/**
 * Stacks two calls, one with sample text above one with null text.
 */
internal val summaryLambda4: @Composable () -> Unit = {
    Column {
        summaryUI(
            text = "The brown fox jumped over the lazy dog.",
            onClicked = {},
            onMark = {},
            onArchive = {},
        )
        summaryUI(
            text = null,
            onClicked = {},
            onMark = {},
            onArchive = {},
        )
    }
}

@Composable
fun SummaryUI(
    content: String?,
    onArchive: () -> Unit,
    onMarkAsRead: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // RoundedCornerShape(16) takes an Int, so each corner is 16 percent of the shorter side
        // rather than 16dp; on a 120dp-tall card that is about 19dp.
        Surface(
            modifier = Modifier.wrapContentHeight(Alignment.Top),
            shape = RoundedCornerShape(16),
            color = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            shadowElevation = 8.dp,
        ) {
            // requiredHeightIn holds the card's content between 120dp and 300dp even when the
            // parent offers less or more room; longer text scrolls inside this limit.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(min = 120.dp, max = 300.dp)
                    .padding(8.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Closing only calls onDismiss; hiding the card is up to the caller.
                    IconButton(onClick = onDismiss) {
                        Icon(
                            painterResource(R.drawable.ic_close),
                            contentDescription = "Close"
                        )
                    }
                }
                // Null content means loading: instead of text, a spinner is centered with 32dp of
                // padding on each side.
                if (content != null) {
                    Text(
                        text = content,
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(32.dp)
                    )
                }
            }
        }

        // The action row uses the same null check, so the buttons appear together with the text.
        // Weight 1 on each button splits the width equally around an 8dp gap.
        if (content != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Button(
                    onClick = onArchive,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("Archive")
                }
                Button(
                    onClick = onMarkAsRead,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Mark as Read")
                }
            }
        }
    }
}

@Preview
@Composable
private fun SummaryUIPreview() {
    BooperTheme {
        // padding(8.dp, bottom = 24.dp) fills start positionally, so start is 8dp, bottom is 24dp,
        // and top and end stay 0.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp, bottom = 24.dp)
        ) {
            // The weighted spacer takes all free height, which pushes the summary to the bottom of
            // the preview.
            Spacer(Modifier.weight(1f))
            SummaryUI("Summary content", {}, {}, {})
        }
    }
}
