/*
 * Builds the set-profile content inside a ConstraintLayout scope: an optional onboarding title
 * pinned to the top, and below it, centred horizontally, either a spinner or an editor. The editor
 * has an avatar preview, a name field, a row of actions and up to three rows of preset avatars.
 * Each call to invoke writes contentTracker, may mark compositionSource as Content, and rebuilds
 * the references. After the composition commits, it sends a Unit on channel. Edits go out through
 * onNameChanged and onAvatarSelected, and picking new media goes through pickerVm.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.fenlavel.conversation.ui.components.messagecomposer.MediaPickerViewModel
import kotlinx.coroutines.channels.Channel
import theme.AppTextStyles
import v3.SetProfileState

/**
 * Content block of the ConstraintLayout in `SetProfileScreen`: the onboarding
 * header and, below it, the profile editor for the current state.
 */
class ConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Unit?>,
    private val end: MutableState<Unit?>,
    private val channel: Channel<Unit>,
    private val isOnboarding: Boolean,
    private val state: SetProfileState,
    private val onNameChanged: (String) -> Unit,
    private val avatarPaths: List<String>,
    private val pickerVm: MediaPickerViewModel,
    private val onAvatarSelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Writes Unit into contentTracker on every composition, so holders of that state can tell
        // the content block has run.
        contentTracker.value = Unit

        // The first composition of the content marks where the constraints come from.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears references left by the previous composition so createRefs starts from an empty
        // set instead of piling up new ones.
        scope.reset()
        with(scope) {
            // Two references: the header box and the content box below it.
            val (headerRef, contentRef) = createRefs()

            Box(modifier = Modifier.constrainAs(headerRef) {
                top.linkTo(parent.top)
            }) {
                // When not onboarding, the header box has no children, so the content box hangs
                // directly from the parent's top.
                if (isOnboarding) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The 72dp spacer plus the text's 25dp top padding puts the title 97dp
                        // below the top.
                        Spacer(Modifier.height(72.dp))
                        Text(
                            text = "Your profile",
                            modifier = Modifier.padding(start = 32.dp, top = 25.dp, end = 32.dp),
                            style = AppTextStyles.title.copy(color = Color(0xFF7451FF)),
                        )
                    }
                }
            }

            // Width is capped at 326dp, with 59dp above and 68dp below the editor.
            Box(modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(headerRef.bottom)
                    // Here start and end are the constrain scope's anchors, not the class fields;
                    // linking both to the parent centres the box.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .widthIn(max = 326.dp)
                .padding(top = 59.dp, bottom = 68.dp))
            {
                // Loaded shows the editor, Loading shows a spinner, and any other state leaves the
                // box empty.
                when (state) {
                    is SetProfileState.Loaded -> {
                        Column(modifier = Modifier.widthIn(256.dp, 342.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            // The image is loaded from the selected avatar's path, scaled with
                            // FILL and cropped to a 176dp circle so it always covers the circle.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(state.selectedAvatar?.path)
                                        .scale(Scale.FILL)
                                        .build()
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(176.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                            Spacer(Modifier.height(15.dp))
                            // The field shows state.name and forwards each edit to onNameChanged,
                            // so the text only changes once the caller updates the state; the
                            // decoration box adds no hint or border.
                            BasicTextField(
                                value = state.name,
                                onValueChange = { onNameChanged(it) },
                                modifier = Modifier.widthIn(256.dp, 342.dp),
                                textStyle = AppTextStyles.resolve(
                                    MaterialTheme.typography.headlineMedium.copy(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                    )
                                ),
                                maxLines = 1,
                                cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
                                decorationBox = { innerTextField -> innerTextField() },
                            )
                            Spacer(Modifier.height(49.dp))
                            // The existing avatar counts as selected only if it equals the
                            // selected path and does not contain "my-google-avatar". The fallback
                            // slots are never selected and ignore clicks.
                            Row(modifier = Modifier.widthIn(256.dp, 342.dp)) {
                                // First avatar slot: the existing avatar, else the selected one, else the first preset.
                                state.existingAvatarPath?.let { path ->
                                    AvatarItem(
                                        path,
                                        path == state.selectedAvatar?.path && !path.contains("my-google-avatar"),
                                        { state.existingAvatarPath?.let { onAvatarSelected(it) } },
                                    )
                                } ?: state.selectedAvatar?.let { avatar ->
                                    AvatarItem(avatar.path, false, {})
                                } ?: avatarPaths.firstOrNull()?.let { path ->
                                    AvatarItem(path, false, {})
                                }
                                Spacer(Modifier.width(16.dp))
                                // Both action buttons call pickerVm.pick().
                                CircularActionButton(
                                    2131231413,
                                    { pickerVm.pick() },
                                )
                                Spacer(Modifier.width(16.dp))
                                CircularActionButton(
                                    2131231415,
                                    { pickerVm.pick() },
                                )
                                Spacer(Modifier.width(16.dp))
                                // Empty 70dp box fills the fourth slot so this row lines up with
                                // the four-wide preset rows.
                                Box(modifier = Modifier.size(70.dp)) {}
                            }
                            Spacer(Modifier.height(12.dp))

                            // At most 12 presets are shown, in rows of four; for example, 10 paths
                            // give rows of 4, 4 and 2, and presets past the twelfth are dropped.
                            for (row in avatarPaths.take(12).chunked(4)) {
                                Row(modifier = Modifier.widthIn(256.dp, 342.dp)) {
                                    row.forEachIndexed { index, path ->
                                        if (index != 0) {
                                            Spacer(Modifier.width(8.dp))
                                        }
                                        // Selected when its path equals the selected avatar's
                                        // path; a click passes that same path to onAvatarSelected.
                                        AvatarItem(
                                            path,
                                            state.selectedAvatar?.path == path,
                                            { onAvatarSelected(path) },
                                        )
                                        if (index != row.lastIndex) {
                                            Spacer(Modifier.width(8.dp))
                                        }
                                    }
                                }
                                Spacer(Modifier.height(12.dp))
                            }
                        }
                    }

                    SetProfileState.Loading -> CircularProgressIndicator()

                    else -> {}
                }
            }
        }

        // SideEffect runs only after the composition is applied. trySend does not suspend, and its
        // failure result is ignored.
        SideEffect {
            channel.trySend(Unit)
        }
    }
}
