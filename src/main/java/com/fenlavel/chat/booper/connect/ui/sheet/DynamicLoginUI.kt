/*
 * Draws a login sheet whose steps come from a ConnectSheetState.Dynamic value. Each incoming state
 * is logged, then either handed to the cookie callback or remembered. The chosen state is mapped
 * to a DynamicLoginStep, and a Crossfade switches between three column layouts: a form of text
 * fields with optional image and audio attachments, a code or emoji display with Cancel, and a URL
 * display with open, optional app and Cancel buttons. Form input collects in a snapshot map keyed
 * by field id and is submitted as plain text. Audio plays from a temp file through a MediaPlayer
 * that a DisposableEffect releases. A state that does not fit its step shows a spinner fallback.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.util.LinkifyCompat
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.theme.NetworkFontRequester
import com.fenlavel.util.AppUtils
import com.fenlavel.util.UrlSpanClickListener
import app.auth.LoginUserInputAttachment.AttachmentInfo
import app.auth.AuthRequirements as CookieStep
import app.auth.LoginUserInputAttachment as LoginAttachment
import app.auth.Field as LoginField
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Log tag for every Timber call here; each log line sets it right before logging.
 */
private const val TAG = "DynamicLoginUI"

/**
 * Drives the dynamic bridge login UI.
 *
 * The bridge decides the steps, so the sealed state is mapped onto a [DynamicLoginStep]
 * and the matching sub-tree is cross-faded in. Cookie states are handed to
 * [onGetCookiesClicked] while the last non-cookie state keeps being shown.
 */
@Composable
fun DynamicLoginUI(
    state: ConnectSheetState.Dynamic,
    isDebuggable: Boolean,
    onSubmitFields: (Map<String, String>) -> Unit,
    onTextCopy: (String) -> Unit,
    onOpenApp: (String) -> Unit,
    onGetCookiesClicked: (Network, CookieStep) -> Unit,
    onCancel: (Network) -> Unit,
) {
    // Read once here and passed down, so the step composables and click handlers share one
    // Context.
    val context = LocalContext.current
    // Holds the last state that was not Cookies. It is seeded with the first state passed in and
    // then updated only by the effect below.
    val copiedState = remember { mutableStateOf(state) }
    // For example, UserInput A followed by Cookies C gives s = A, so the form stays on screen
    // while the effect hands C to onGetCookiesClicked. A later UserInput B gives s = B directly.
    val s = if (state is ConnectSheetState.Dynamic.Cookies)
        copiedState.value else state
    // Error and Cookies both map to UserInput. The UserInput branch only draws its form when the
    // state is a UserInput, so an Error shows its message there and other states reach the fallback.
    val step = when (s) {
        is ConnectSheetState.Dynamic.UserInput -> DynamicLoginStep.UserInput
        is ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR -> DynamicLoginStep.DisplayAndWaitSignal
        is ConnectSheetState.Dynamic.DisplayAndWait              -> DynamicLoginStep.DisplayAndWait
        is ConnectSheetState.Dynamic.Error,
        is ConnectSheetState.Dynamic.Cookies                     -> DynamicLoginStep.UserInput
        else                                                     -> DynamicLoginStep.UserInput
    }

    // Keyed on the state, so it restarts only when an unequal state arrives. Recomposing with an
    // equal Cookies state does not call onGetCookiesClicked a second time.
    LaunchedEffect(state) {
        // Timber.tag affects only the next log call on this thread, so each log call in this file
        // is preceded by its own tag call.
        Timber.tag(TAG)
        Timber.d("State=%s", state::class.java.simpleName)

        when (state) {
            is ConnectSheetState.Dynamic.UserInput -> {
                Timber.tag(TAG)
                Timber.d(
                    "UserInput network=%s fields=%d",
                    state.network.beeperBridgeType,
                    state.fields.size,
                )
            }

            is ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR -> {
                Timber.tag(TAG)
                Timber.d(
                    "DisplayAndWaitSignal network=%s",
                    state.network.beeperBridgeType,
                )
            }

            is ConnectSheetState.Dynamic.DisplayAndWait -> {
                Timber.tag(TAG)
                Timber.d(
                    "DisplayAndWait network=%s type=%s dataPresent=%s",
                    state.network.beeperBridgeType,
                    state.type,
                    state.data != null,
                )
            }

            is ConnectSheetState.Dynamic.Error -> {
                Timber.tag(TAG)
                Timber.d("Error=%s", state.message)
            }

            is ConnectSheetState.Dynamic.Cookies -> Unit
        }

        // Cookies is forwarded and never stored, which keeps copiedState on the previous
        // non-cookie state that s falls back to.
        if (state is ConnectSheetState.Dynamic.Cookies) {
            onGetCookiesClicked(state.network, state.cookieStep)
        } else {
            copiedState.value = state
        }
    }

    // The fade is keyed on the step, not the state. Two UserInput states in a row therefore update
    // in place without a fade. During a fade the outgoing step is drawn with the new state s,
    // which is why every branch below re-checks the state type.
    Crossfade(
        targetState = step,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .heightIn(min = 400.dp),
        label = "dynamic-login-step",
    ) {
        // it is the step this copy of the content is drawing, which can differ from step while a
        // fade runs.
        DynamicLoginUIContent(
            state = s,
            onSubmitFields = onSubmitFields,
            isOHTB = isDebuggable,
            onCancel = onCancel,
            context = context,
            onOpenApp = onOpenApp,
            onTextCopy = onTextCopy,
            step = it,
        )
    }
}

/**
 * Picks a column layout by step, then casts the state to the subtype that step needs. If the cast
 * fails, the branch logs a warning and shows DynamicLoginFallback instead of the layout.
 */
@Composable
private fun DynamicLoginUIContent(
    state: ConnectSheetState.Dynamic,
    onSubmitFields: (Map<String, String>) -> Unit,
    isOHTB: Boolean,
    onCancel: (Network) -> Unit,
    context: Context,
    onOpenApp: (String) -> Unit,
    onTextCopy: (String) -> Unit,
    step: DynamicLoginStep,
) {
    // Runs on every recomposition of this content, so the log follows each redraw and not just
    // each state change.
    Timber.tag(TAG)
    Timber.d("Render step=%s state=%s", step, state::class.java.simpleName)

    when (step) {
        DynamicLoginStep.UserInput -> Column(
            modifier = Modifier
                .heightIn(min = 400.dp)
                .navigationBarsPadding()
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reads the newest state passed in. The safe cast gives null for every other subtype,
            // including Error.
            val currentState = rememberUpdatedState(state)
            val input = currentState.value as? ConnectSheetState.Dynamic.UserInput
            if (input != null) {
                // Recomputed only when input changes. When isOHTB is true the
                // officialPlayStoreAppIcon is used, otherwise appIcon.
                val icon = remember(input) {
                    val network = input.network
                    if (isOHTB)
                        network.officialPlayStoreAppIcon
                    else
                        network.appIcon
                }

                NetworkLinkSheetHeader(icon)

                // Not keyed, so the entries last while this branch stays composed. Only fields the
                // user has edited get an entry. With fields a and b and typing only in b, Submit
                // sends just {b=...}. A later UserInput state that reuses an id shows the earlier
                // text.
                val fieldValues = remember { SnapshotStateMap<String, TextFieldValue>() }
                val focusRequester = remember { FocusRequester() }
                // Runs once each time this branch enters composition. requestFocus can throw when
                // no composed field holds the requester, as with an empty field list, so the
                // failure is swallowed.
                LaunchedEffect(Unit) {
                    // Focus the first input field once the step is shown.
                    runCatching { focusRequester.requestFocus() }
                }

                if (state is ConnectSheetState.Dynamic.Error) {
                    Text(
                        text = state.message,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                    )
                }

                // True only for a non-null, non-empty list. LoginAttachments drops entries without
                // content on its own.
                val hasAttachments = !input.attachments.isNullOrEmpty()
                // A non-blank instructions string wins. Otherwise the non-blank field descriptions
                // are joined by newlines. Descriptions "Phone", "" and "Code" give "Phone\nCode".
                // If everything is blank, no text is drawn.
                val instructions = input.instructions
                    .takeIf { it.isNotBlank() }
                    ?: input.fields.mapNotNull {
                        it.description.takeIf(String::isNotBlank)
                    }.joinToString("\n")

                if (instructions.isNotBlank()) {
                    val linkColor = MaterialTheme.colorScheme.primary
                    // Turn web URLs in the instructions into clickable links.
                    val annotatedInstructions = remember(instructions) {
                        val spannable = SpannableString(instructions)
                        LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS)
                        buildAnnotatedString {
                            append(instructions)
                            for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                                addLink(
                                    LinkAnnotation.Url(
                                        span.url,
                                        TextLinkStyles(style = SpanStyle(color = linkColor)),
                                        UrlSpanClickListener(context, span),
                                    ),
                                    spannable.getSpanStart(span),
                                    spannable.getSpanEnd(span),
                                )
                            }
                        }
                    }
                    Text(
                        text = annotatedInstructions,
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .padding(top = 5.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // Attachments are placed between the instructions and the fields.
                if (hasAttachments) {
                    LoginAttachments(input.attachments)
                }

                // The field list sits inside the outer Column, and wrapContentHeight lets it size
                // to its items.
                LazyColumn(modifier = Modifier.wrapContentHeight()) {
                    fieldsLazyList(input.fields, fieldValues, focusRequester)
                }

                // TextFieldValue carries selection and composition too, but only the text of each
                // entry is sent, keyed by field id.
                TextButton(
                    onClick = { onSubmitFields(fieldValues.mapValues { it.value.text }) },
                    modifier = Modifier.fillMaxWidth(0.7f),
                ) {
                    Text("Submit")
                }
            } else if (state is ConnectSheetState.Dynamic.Error) {
                // Reached when the state is an Error, which maps to this step. Only the message is
                // shown, with no fields or Submit button.
                Text(
                    text = state.message,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                )
            } else {
                // Any other subtype, for example the outgoing state of a fade or a Cookies value
                // held in copiedState, lands here.
                Timber.tag(TAG)
                Timber.w(
                    "UserInput step with unexpected state=%s",
                    currentState.value::class.java.simpleName,
                )
                DynamicLoginFallback(stringResource(com.fenlavel.android.R.string.preparing_in_progress))
            }
        }

        // Layout for DisplayAndWait: the header, instructions, then a value chosen by type and a
        // Cancel button.
        DynamicLoginStep.DisplayAndWait -> Column(
            modifier = Modifier
                .heightIn(min = 400.dp)
                .navigationBarsPadding()
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val currentState = rememberUpdatedState(state)
            val displayAndWait = currentState.value as? ConnectSheetState.Dynamic.DisplayAndWait
            if (displayAndWait != null) {
                // Same icon choice as the form step, recomputed only when this state changes.
                val icon = remember(displayAndWait) {
                    val network = displayAndWait.network
                    if (isOHTB)
                        network.officialPlayStoreAppIcon
                    else
                        network.appIcon
                }
                NetworkLinkSheetHeader(icon)

                Spacer(Modifier.size(8.dp))
                Spacer(Modifier.size(5.dp))
                Text(
                    text = displayAndWait.instructions,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.size(5.dp))
                // Only "code" and "emoji" draw a value. Any other type, or a null data, shows just
                // the instructions and Cancel.
                when (displayAndWait.type) {
                    "code" -> {
                        val data = displayAndWait.data
                        if (data != null) {
                            // Exact, case-sensitive match on the bridge type string. Only that
                            // bridge gets the extra setup rows above the code.
                            if (displayAndWait.network.beeperBridgeType == "whatsapp") {
                                WhatsAppSetupInstructions()
                            }
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = data,
                                    style = TextStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 36.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 20.sp,
                                    ),
                                )
                                Spacer(Modifier.width(8.dp))
                                // Copies through AppUtils.copyToClipboard with the label "code",
                                // not through onTextCopy.
                                IconButton(
                                    onClick = {
                                        AppUtils.copyToClipboard(
                                            context,
                                            "code",
                                            data
                                        )
                                    }
                                ) {
                                    Text("Copy")
                                }
                            }
                        }
                    }

                    "emoji" -> {
                        val data = displayAndWait.data
                        if (data != null) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Uses NetworkFontRequester's emoji font family only when
                                // isAllowedDevice is true. Otherwise the text uses the default
                                // font at the same size.
                                if (NetworkFontRequester.isAllowedDevice) {
                                    Text(
                                        text = data,
                                        style = TextStyle(
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 36.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = NetworkFontRequester.emojiFontFamily,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 20.sp,
                                        ),
                                    )
                                } else {
                                    Text(
                                        text = data,
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 36.sp,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 20.sp,
                                    )
                                }
                            }
                        }
                    }
                }

                Spacer(Modifier.size(5.dp))
                // Cancel passes back the network of the current state.
                TextButton(
                    onClick = { onCancel(displayAndWait.network) },
                    modifier = Modifier.fillMaxWidth(0.7f),
                ) {
                    Text("Cancel")
                }
            } else {
                Timber.tag(TAG)
                Timber.w(
                    "DisplayAndWait step with unexpected state=%s",
                    currentState.value::class.java.simpleName,
                )
                DynamicLoginFallback(stringResource(com.fenlavel.android.R.string.preparing_in_progress))
            }
        }

        // Layout for DisplayAndWaitForSignalQR: the URL with an Open action, fixed setup text, an
        // optional app button and Cancel.
        DynamicLoginStep.DisplayAndWaitSignal -> Column(
            modifier = Modifier
                .heightIn(min = 400.dp)
                .navigationBarsPadding()
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val currentState = rememberUpdatedState(state)
            val displayAndWait = currentState.value as? ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR
            if (displayAndWait != null) {
                // Unlike the other steps, this header always uses appIcon, whatever isOHTB is.
                NetworkLinkSheetHeader(displayAndWait.network.appIcon)

                Box(
                    modifier = Modifier
                        .heightIn(min = 60.dp)
                        .padding(horizontal = 20.dp),
                ) {
                    Text(
                        text = displayAndWait.url,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                    // The offset moves the button 20dp right and 12dp up from the box's top-end
                    // corner, past the box padding.
                    IconButton(
                        onClick = {
                            try {
                                // Any Throwable from opening the browser, for example when no app
                                // can handle the URL, falls back to passing the URL to onTextCopy.
                                AppUtils.openInBrowser(context, displayAndWait.url)
                            } catch (e: Throwable) {
                                onTextCopy(displayAndWait.url)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 20.dp, y = (-12).dp),
                    ) {
                        Text("Open")
                    }
                }

                Text(
                    text = stringResource(com.fenlavel.android.R.string.cnd_signal_link_sent_to_email),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )
                SignalSetupInstructionsColumn()
                // Checked once while this branch stays composed. A package enabled or installed
                // while the sheet is open is only noticed when the branch is composed again.
                val isSignalInstalled = remember {
                    AppUtils.isPackageEnabled(context, "org.thoughtcrime.securesms")
                }
                if (isSignalInstalled) {
                    TextButton(
                        onClick = { onOpenApp("signal") },
                        modifier = Modifier.fillMaxWidth(0.7f),
                    ) {
                        Text("Open Signal")
                    }
                }
                TextButton(
                    onClick = { onCancel(displayAndWait.network) },
                    modifier = Modifier.fillMaxWidth(0.7f),
                ) {
                    Text("Cancel")
                }
            } else {
                Timber.tag(TAG)
                Timber.w(
                    "DisplayAndWaitSignal step with unexpected state=%s",
                    currentState.value::class.java.simpleName,
                )
                DynamicLoginFallback(stringResource(com.fenlavel.android.R.string.preparing_in_progress))
            }
        }
    }
}

/**
 * One text field per login field, storing the entered values in [fieldValues];
 * the first field receives [focusRequester].
 */
private fun LazyListScope.fieldsLazyList(
    fields: List<LoginField>,
    fieldValues: SnapshotStateMap<String, TextFieldValue>,
    focusRequester: FocusRequester,
) {
    // One TextField per field, in list order. Only index 0 gets the focus requester.
    itemsIndexed(fields) { index, field ->
        val isPassword = field.type.equals("password", ignoreCase = true)
        val keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text
        // A field with no map entry shows an empty value. The first edit creates its entry under
        // field.id, and fields sharing an id share one entry.
        TextField(
            value = fieldValues[field.id] ?: TextFieldValue(),
            onValueChange = { newText: TextFieldValue ->
                fieldValues[field.id] = newText
            },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            label = { Text(field.description) },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth()
                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
        )
    }
}

/**
 * Renders login attachments (e.g., captcha images and audio verification clips).
 *
 * Each attachment contains base64-encoded data with a media type.
 * Images are base64-decoded and rendered as bitmap images;
 * audio clips show a play button using [MediaPlayer].
 *
 * @param attachments List of [LoginAttachment] to render, or null/empty to skip.
 */
@Composable
private fun LoginAttachments(attachments: List<LoginAttachment>?) {
    // A null list and a list with no content both draw nothing.
    if (attachments == null) return

    // Entries without content are dropped before logging and layout, so the logged count is the
    // number actually drawn.
    val renderable = attachments.filter { it.content != null }
    if (renderable.isEmpty()) return

    Timber.tag(TAG)
    Timber.d("LoginAttachments: rendering %d attachments", renderable.size)

    Column(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Per-entry state below is remembered inside forEach, so it is tied to each entry's
        // position in this list.
        renderable.forEach { attachment ->
            val type = attachment.type
            val filename = attachment.filename
            val base64 = attachment.content

            // Types other than "m.image" and "m.audio" draw nothing.
            when (type) {
                "m.image" -> {
                    // Decoding is cached per base64 string. Invalid base64 throws, and the catch
                    // turns that into null. Bytes that are not an image make decodeByteArray
                    // return null. Either way the placeholder box is shown.
                    val image = remember(base64) {
                        try {
                            val decoded = Base64.decode(base64, Base64.DEFAULT)
                            Timber.tag(TAG)
                            Timber.d(
                                "Image attachment: filename=%s, contentLength=%d, decodedBytes=%d, mimetype=%s",
                                filename, base64?.length ?: 0, decoded.size, attachment.info?.mimetype
                            )
                            val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                            if (bitmap != null) {
                                Timber.tag(TAG)
                                Timber.d("Image decoded: %dx%d", bitmap.width, bitmap.height)
                                bitmap.asImageBitmap()
                            } else {
                                Timber.tag(TAG)
                                Timber.w("BitmapFactory.decodeByteArray returned null")
                                null
                            }
                        } catch (e: Exception) {
                            Timber.tag(TAG)
                            Timber.e(e, "Failed to decode image attachment")
                            null
                        }
                    }
                    if (image != null) {
                        Image(
                            bitmap = image,
                            contentDescription = filename ?: "Captcha image",
                            modifier = Modifier
                                .heightIn(min = 100.dp, max = 200.dp)
                                .fillMaxWidth(0.8f)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        // Placeholder at a fixed 100dp height, where a decoded image may be 100 to
                        // 200dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(100.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                        )
                    }
                }

                "m.audio" -> {
                    // In preview mode no MediaPlayer is created, so isReady never becomes true and
                    // the play button stays disabled.
                    val isInspection = LocalInspectionMode.current
                    val context = LocalContext.current
                    // The flags and player are all keyed on the content, so new audio content
                    // starts with a fresh player, not ready and not playing.
                    val isPlaying = remember(base64) { mutableStateOf(false) }
                    val isReady = remember(base64) { mutableStateOf(false) }
                    val mediaPlayer = remember(base64) {
                        if (isInspection) null else MediaPlayer()
                    }

                    // The effect that loads and prepares the audio runs only when a player exists.
                    mediaPlayer?.let { LoginAudioEffect(attachment, it, context, isReady, isPlaying) }

                    // Disabled until the player reports it is prepared. A failed load leaves it
                    // disabled for good.
                    IconButton(
                        onClick = { PlayAudioToggle(mediaPlayer, isPlaying) },
                        enabled = isReady.value,
                    ) {
                        AudioPlayButton(isPlaying)
                    }
                }
            }
        }
    }
}

/**
 * Decodes the base64 audio and writes it to a temp file in the cache directory, because the player
 * is given a file path. It then starts async preparation. The prepared and completion listeners
 * write the isReady and isPlaying flags shared with the button. When the effect leaves, the player
 * is released and the file deleted.
 */
@Composable
private fun LoginAudioEffect(
    attachment: LoginAttachment,
    mediaPlayer: MediaPlayer,
    context: Context,
    isReady: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
) {
    // Keyed on the content. A change disposes the old effect, releasing the old player, while the
    // caller's remember with the same key supplies a new one.
    DisposableEffect(attachment.content) {
        // Kept outside the try so both the catch and onDispose can delete the file.
        var tempFile: File? = null
        try {
            val audioData = Base64.decode(attachment.content, Base64.DEFAULT)
            Timber.tag(TAG)
            Timber.d(
                "Audio attachment: filename=%s, contentLength=%d, decodedBytes=%d, mimetype=%s",
                attachment.filename, attachment.content?.length ?: 0, audioData.size, attachment.info?.mimetype
            )
            val file = File.createTempFile(
                "login_audio",
                ".tmp",
                context.cacheDir,
            )
            tempFile = file
            // use closes the stream before the player reads the file, so the data has been written
            // by then.
            FileOutputStream(file).use { stream -> stream.write(audioData) }

            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.setOnPreparedListener {
                Timber.tag(TAG)
                Timber.d("Audio prepared, duration=%dms", mediaPlayer.duration)
                isReady.value = true
            }
            mediaPlayer.setOnCompletionListener {
                isPlaying.value = false
            }
            // Returns right away. isReady turns true only when the prepared listener fires later.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Timber.tag(TAG)
            Timber.e(e, "Failed to prepare audio attachment")
            // Removes a file that was created before the failure. Clearing the reference stops
            // onDispose from deleting it again.
            tempFile?.delete()
            tempFile = null
        }
        onDispose {
            // Releases the player before deleting its data file. The player is not usable
            // afterwards.
            mediaPlayer.release()
            tempFile?.delete()
        }
    }
}

/**
 * Flips between pause and start and mirrors the result in isPlaying. Starting from false sets it
 * true, and a second tap pauses and sets it false. The completion listener also resets it to
 * false, so the next tap starts again. A null player makes a tap do nothing.
 */
private fun PlayAudioToggle(
    mediaPlayer: MediaPlayer?,
    isPlaying: MutableState<Boolean>,
) {
    mediaPlayer ?: return
    if (isPlaying.value) {
        mediaPlayer.pause()
        isPlaying.value = false
    } else {
        mediaPlayer.start()
        isPlaying.value = true
    }
}

/**
 * Reads isPlaying.value, so the icon and its description swap whenever the flag changes.
 */
@Composable
private fun AudioPlayButton(isPlaying: MutableState<Boolean>) {
    Icon(
        painter = painterResource(
            if (isPlaying.value) com.fenlavel.android.R.drawable.pause_fill_24px
            else com.fenlavel.android.R.drawable.play_fill_24px
        ),
        contentDescription = if (isPlaying.value) "Pause audio" else "Play audio",
    )
}

/**
 * Five bold instruction rows from string resources. Row 1 puts a gray info icon between its two
 * parts. Rows 2 to 4 pair a text in the theme's onSurface colour with a complement in a fixed ARGB
 * colour. Row 5 is a single text.
 */
@Composable
private fun WhatsAppSetupInstructions() {
    val textColor = MaterialTheme.colorScheme.onSurface
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_1),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
            Icon(Icons.Default.Info, null, modifier = Modifier.size(20.dp), tint = Color.Gray)
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_1_comp),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_2),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_2_complement),
                color = Color(0xFF34C759),
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_3),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_3_complement),
                color = Color(0xFF34C759),
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_4),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_4_complement),
                color = Color(0xFF34C759),
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_whatsapp_instructions_5),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Four bold step texts from string resources in one centred column. The caller's modifier comes
 * first, and the 24dp padding is added after it.
 */
@Composable
fun SignalSetupInstructionsColumn(
    modifier: Modifier = Modifier,
) {
    val textColor = MaterialTheme.colorScheme.onSurface
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_signal_setup_step_1),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_signal_setup_step_2),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_signal_setup_step_3),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(com.fenlavel.android.R.string.cnd_signal_setup_step_4),
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Spinner with the given text, using the same minimum height and insets as the step layouts.
 */
@Composable
private fun DynamicLoginFallback(text: String) {
    Column(
        modifier = Modifier
            .heightIn(min = 400.dp)
            .navigationBarsPadding()
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Preview with an empty field list. Only the instructions and Submit are drawn, and the focus
 * request fails quietly because no field holds the requester.
 */
@Composable
@Preview
fun DynamicLoginPreview() {
    DynamicLoginUI(
        state =
            ConnectSheetState.Dynamic.UserInput(
                fields = listOf(),
                instructions = "Enter your phone number",
                network =
                    Network.Local(
                        beeperBridgeType = "signal",
                        bridgeKey = "signal",
                        titleLabel = "Signal",
                        appIcon = com.fenlavel.android.R.drawable.ic_app_signal,
                        officialPlayStoreAppIcon = com.fenlavel.android.R.drawable.ic_signal_network_24,
                        network = "signal",
                        tileGlyph = com.fenlavel.android.R.drawable.ic_signal_network_24,
                    ),
            ),
        isDebuggable = false,
        onSubmitFields = {},
        onTextCopy = {},
        onOpenApp = {},
        onGetCookiesClicked = { _, _ -> },
        onCancel = {},
    )
}

/**
 * Preview of the form with one default field, an image attachment from the constant below and an
 * audio attachment. In preview mode no MediaPlayer is created, so the audio button shows but stays
 * disabled.
 */
@Composable
@Preview
fun DynamicLoginUserInputWithAttachmentsPreview() {
    // isDebuggable is false here, so the header uses appIcon.
    DynamicLoginUI(
        state =
            ConnectSheetState.Dynamic.UserInput(
                fields = listOf(LoginField()),
                instructions = "Facebook requires solving a catpcha",
                network =
                    Network.Local(
                        beeperBridgeType = "signal",
                        bridgeKey = "signal",
                        titleLabel = "Signal",
                        appIcon = com.fenlavel.android.R.drawable.ic_app_signal,
                        officialPlayStoreAppIcon = com.fenlavel.android.R.drawable.ic_signal_network_24,
                        network = "signal",
                        tileGlyph = com.fenlavel.android.R.drawable.ic_signal_network_24,
                    ),
                attachments = listOf(
                    LoginAttachment(
                        type = "m.image",
                        filename = "captcha.png",
                        content = PREVIEW_IMAGE_BASE64,
                        info = AttachmentInfo("image/png", 8),
                    ),
                    LoginAttachment(
                        type = "m.audio",
                        filename = "captcha.mp3",
                        content = "AAAA",
                        info = AttachmentInfo("audio/mpeg", 14),
                    ),
                ),
            ),
        isDebuggable = false,
        onSubmitFields = {},
        onTextCopy = {},
        onOpenApp = {},
        onGetCookiesClicked = { _, _ -> },
        onCancel = {},
    )
}
// Small PNG image, base64-encoded (for preview).
private const val PREVIEW_IMAGE_BASE64 =
    "iVBORw0KGgoAAAANSUhEUgAAAAoAAAAKCAYAAACNMs+9AAAAFklEQVQYV2P8z8Dwn4EIwDiqEF8oAQBf9AoL/k2KVAAAAABJRU5ErkJggg=="
