/*
 * Draws the bug-report form in Compose from a snapshot of values and callbacks given to the
 * constructor. The class keeps no state of its own: edits, taps and toggles leave through the
 * callbacks, and the caller passes new values in on recomposition. The screen runs top to bottom:
 * an optional header, then a card with the description field, a row of log thumbnails, an add
 * button and a send button. Below the card come an animated list of attached logs, a disclaimer,
 * an optional message-details checkbox and guidance text. Focus moves through a FocusRequester
 * shared in a MutableState, so the card's click handler and the text field use the same requester.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.fenlavel.android.R

/**
 * Every field is read-only, so a changed description or checkbox value needs a new instance from
 * the caller before the screen shows it.
 */
class BugReportContent(
    private val includeDetailsEnabled: Boolean,
    private val onBackClick: () -> Unit,
    private val highlightDescription: Boolean,
    private val showAdvancedDetails: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: MutableState<FocusRequester>,
    private val configuration: Configuration,
    private val description: String,
    private val onDescriptionChange: (String) -> Unit,
    private val logFiles: List<String>,
    private val onLogFileClick: (String) -> Unit,
    private val context: Context,
    private val attachmentColumns: Int,
    private val maxLines: Int,
    private val imageLoader: ImageLoader,
    private val onSubmit: () -> Unit,
    private val onSendEmail: () -> Unit,
    private val onCancel: () -> Unit,
    private val attachedLogs: List<String>,
    private val includeMessageDetails: Boolean,
    private val onIncludeDetailsChange: (Boolean) -> Unit,
) {

    /**
     * As an invoke operator, an instance can be called like a composable function, for example
     * content(paddingValues), from inside a composable scope.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here: verticalScroll is outermost, so the padding scrolls with
        // the content, and imePadding keeps the form above the keyboard. The background comes
        // after the padding, so it fills only the area inside that padding.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .imePadding()
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // One shape serves both the highlight gradient and the card clip, so their rounded
            // corners line up.
            val shape = RoundedCornerShape(24.dp)
            // The header appears only when includeDetailsEnabled is true. The card's top padding
            // changes to match: 12dp below the header, or 15dp from the top without it.
            if (includeDetailsEnabled) {
                BugReportHeader(
                    Modifier.padding(start = 24.dp, top = 15.dp, end = 24.dp),
                    onBackClick
                )
            }

            val primary = MaterialTheme.colorScheme.primary
            var boxModifier = Modifier
                .padding(start = 24.dp, top = if (includeDetailsEnabled) 12.dp else 15.dp, end = 24.dp)
            // The gradient runs from transparent at the top to primary halfway down and stays
            // primary below that. It is drawn behind the whole Box, so it also shows under the
            // attached-logs list beneath the card.
            if (highlightDescription) {
                boxModifier = boxModifier.then(
                    Modifier.background(
                        Brush.verticalGradient(0f to Color.Transparent, 0.5f to primary),
                        shape
                    )
                )
            }
            Box(modifier = boxModifier) {
                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(shape)
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                            // Tapping anywhere on the card focuses the description field.
                            .clickable {
                                // requestFocus depends on the same requester being attached to the
                                // text field below. The keyboard is shown only when a controller
                                // was supplied; with null it stays hidden and only focus moves.
                                focusRequester.value.requestFocus()
                                keyboardController?.show()
                            }
                    ) {
                        // The 240dp minimum keeps the card tall when the description is empty, and
                        // SpaceBetween pushes the thumbnails and buttons to its bottom.
                        Column(
                            modifier = Modifier
                                .heightIn(min = 240.dp)
                                .padding(bottom = 10.dp),
                            verticalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The field's height is capped at the screen height minus 300dp, so an
                            // 800dp-tall screen allows at most 500dp. The decorationBox draws only
                            // the inner field, so there is no placeholder or border.
                            BasicTextField(
                                value = description,
                                onValueChange = onDescriptionChange,
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                                    .heightIn(max = (configuration.screenHeightDp - 300).dp)
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester.value),
                                textStyle = MaterialTheme.typography.titleSmall.copy(
                                    color = MaterialTheme.colorScheme.onSurface
                                ),
                                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                                minLines = 3,
                                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                                decorationBox = { innerTextField -> innerTextField() }
                            )

                            // This row shows one thumbnail per entry in logFiles and is empty when
                            // the list is empty.
                            LazyRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 20.dp, bottom = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // attachmentColumns and maxLines are passed to Coil as the
                                // requested width and height in pixels. Tapping a thumbnail passes
                                // its path to onLogFileClick.
                                items(logFiles) { filePath ->
                                    AsyncImage(
                                        model = ImageRequest.Builder(context)
                                            .data(filePath)
                                            .size(attachmentColumns, maxLines)
                                            .build(),
                                        imageLoader = imageLoader,
                                        contentDescription = null,
                                        modifier = Modifier.height(66.dp).width(40.dp).clickable { onLogFileClick(filePath) }
                                    )
                                }
                            }

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The add icon calls onSubmit directly, with no check on the
                                // description.
                                IconButton(
                                    onClick = onSubmit,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 8.dp)
                                ) {
                                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                                }
                                Box(modifier = Modifier.padding(end = 10.dp)) {
                                    // The button is disabled while the description is blank, so
                                    // text of only spaces cannot be sent. The click handler checks
                                    // this again, then calls onSendEmail before onCancel.
                                    Button(
                                        onClick = {
                                            if (description.isNotBlank()) {
                                                onSendEmail()
                                                onCancel()
                                            }
                                        },
                                        enabled = !description.isBlank(),
                                        shape = CircleShape,
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = MaterialTheme.colorScheme.primary,
                                            contentColor = MaterialTheme.colorScheme.onPrimary
                                        )
                                    ) {
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Filled.Send,
                                            contentDescription = null
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The attached logs appear, animated, only while highlightDescription is true.
                    // This is the same flag that draws the gradient behind them.
                    AnimatedVisibility(visible = highlightDescription) {
                        Column {
                            attachedLogs.forEach { log ->
                                Text(text = log)
                            }
                        }
                    }
                }
            }

            // The disclaimer is shown on every render, whatever the flags are.
            Text(
                text = stringResource(R.string.bug_report_logs_disclaimer),
                modifier = Modifier.padding(start = 32.dp, top = 12.dp, end = 32.dp),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
            // The checkbox row appears only when showAdvancedDetails is true. Its checked state
            // comes from includeMessageDetails, so a tap changes nothing on screen until the
            // caller passes in the new value.
            if (showAdvancedDetails) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = includeMessageDetails,
                        onCheckedChange = onIncludeDetailsChange,
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colorScheme.primary,
                            uncheckedColor = MaterialTheme.colorScheme.onSurface
                        )
                    )
                    Text(text = stringResource(R.string.bug_report_include_message_details))
                }
            }

            // The guidance text is left-aligned with only start and top padding, so long text can
            // reach the right edge.
            Text(
                text = stringResource(R.string.bug_report_description_guidance),
                modifier = Modifier.padding(start = 32.dp, top = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
