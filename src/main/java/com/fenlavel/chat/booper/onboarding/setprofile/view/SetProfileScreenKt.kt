/*
 * Renders the profile-setup screen in Compose, with a name field, an autoplaying avatar slideshow,
 * and camera and gallery pickers for a picture taken from the device, plus two round building
 * blocks for avatar and icon items. SetProfileScreen keeps no profile data of its own. It draws
 * the SetProfileState it is given and reports every edit upward through callbacks: name changes,
 * gallery avatar choice, picked picture path, back and next. Both pickers share one injected
 * MediaPickerViewModel and one result handler, so a result from either picker reaches the caller
 * the same way. The only local state is whether the header is collapsed, which hides the
 * onboarding card.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.conversation.ui.components.messagecomposer.MediaPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.MultiPickerHost
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerSource
import com.fenlavel.util.getVideoCaptureUri

import org.koin.compose.koinInject

import profile.AvatarSelection
import profile.SetProfileState

/**
 * The caller owns the state and must apply the callback changes itself, or the name and selection
 * will not change on screen. isOnboarding sets both the header title and whether
 * AvailableOnAllDevicesCard may appear.
 */
@Composable
fun SetProfileScreen(
    state: SetProfileState,
    avatarPaths: List<String>,
    isOnboarding: Boolean,
    onAvatarSelected: (AvatarSelection) -> Unit,
    onPicturePathProvided: (path: String) -> Unit,
    onNameChanged: (name: String) -> Unit,
    onBackPressed: () -> Unit,
    onNextClicked: () -> Unit
) {
    // The context is used to build the camera capture URI, and getVideoCaptureUri runs again on
    // each recomposition.
    val context = LocalContext.current

    // Passes the URI of the first picked attachment on as the new picture path
    val onExternalPickerResult = remember(onPicturePathProvided) {
        { result: PickerResult ->
            if (result is PickerResult.PickedAttachments) {
                // getOrNull(0) makes an empty result do nothing instead of throwing, and only the
                // first item is used even if several come back. Any other PickerResult type is
                // ignored. The handler is remembered against onPicturePathProvided, so both hosts
                // keep the same lambda until that callback changes.
                val pickedAttachment = result.items.getOrNull(0)
                pickedAttachment?.uri?.toString()?.let { path -> onPicturePathProvided(path) }
            }
        }
    }

    // Both MultiPickerHost calls get this single view model, and each host has its own requestId.
    val pickerVm: MediaPickerViewModel = koinInject()

    // Camera picker
    MultiPickerHost(
        source = PickerSource.CameraSource(captureUri = context.getVideoCaptureUri()),
        requestId = "profile/camera",
        onResult = onExternalPickerResult,
        viewModel = pickerVm,
    )

    // Gallery picker
    MultiPickerHost(
        source = PickerSource.GallerySource(multiple = false),
        requestId = "profile/gallery",
        onResult = onExternalPickerResult,
        viewModel = pickerVm,
    )

    BooperTheme {
        // This state is set by BackgroundOverlayScaffold's onScrollChange. Because it uses
        // remember rather than rememberSaveable, it resets to expanded after a configuration
        // change.
        var isHeaderCollapsed by remember { mutableStateOf(false) }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                BackgroundOverlayScaffold(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .animateContentSize(),
                    showTitle = isOnboarding,
                    onClick = onBackPressed,
                    onScrollChange = { isCollapsed -> isHeaderCollapsed = isCollapsed },
                    optionalHeaderChildren = {
                        AnimatedVisibility(visible = isOnboarding && !isHeaderCollapsed) {
                            // The card shows only while onboarding and while the header is not
                            // collapsed. AnimatedVisibility animates it in and out, and
                            // animateContentSize on the top bar smooths the resulting height
                            // change.
                            AvailableOnAllDevicesCard()
                        }
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Reserves space equal to BoopTheme.BoopDimens.SearchBarToolbar at the top of the
                // scrolling column, before the first section.
                Spacer(modifier = Modifier.height(BoopTheme.BoopDimens.SearchBarToolbar))

                Column(modifier = Modifier.fillMaxWidth()) {
                    SectionHeader(stringResource(R.string.onboarding_set_profile_name_field_title))
                    // Submitting the field calls onNextClicked, the same callback the next action
                    // uses.
                    BoopTextField(
                        value = state.name,
                        onValueChange = onNameChanged,
                        onSubmit = onNextClicked,
                        hint = stringResource(R.string.onboarding_set_profile_name_field_hint),
                        singleLine = true,
                    )
                }

                // Autoplay slideshow
                Column(modifier = Modifier.fillMaxWidth()) {
                    SectionHeader(stringResource(R.string.onboarding_set_profile_description))
                    // selectedAvatarPath is non-null only for a Gallery selection, so a FromDevice
                    // selection leaves no slideshow item marked. With intervalMillis at 1000,
                    // autoplay moves on once a second.
                    AvatarGallerySlideshow(
                        selectedAvatarPath = (state.avatarSelection as? AvatarSelection.Gallery)?.path,
                        imagePaths = avatarPaths,
                        autoPlay = true,
                        intervalMillis = 1000L,
                        width = 180.dp,
                        height = 220.dp,
                        onSelection = {
                            onAvatarSelected(AvatarSelection.Gallery(it))
                        },
                    )

                    // Selected avatar path
                    val avatarSelection = state.avatarSelection
                    // A device picture is shown only as its path, on one ellipsized line. A null
                    // filePath is shown as "None".
                    if (avatarSelection is AvatarSelection.FromDevice) {
                        val p = avatarSelection.filePath
                        SectionHeader("Selected Avatar")
                        Text(
                            text = p ?: "None",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.labelMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .mediaBorder(),
                        )
                    }
                }

                // Adds 72dp of extra scroll room below the last section.
                Spacer(Modifier.height(72.dp))
            }
        }
    }
}

/**
 * Draws a 70dp circular avatar loaded from path with Coil. Tapping anywhere in the circle calls
 * onSelected.
 */
@Composable
fun AvatarItem(
    path: String,
    isSelected: Boolean,
    onSelected: () -> Unit
) {
    // The primary color is read here, in composable scope, and then used in the border lambda
    // below.
    val primary = MaterialTheme.colorScheme.primary
    Box(
        modifier = Modifier
            .size(70.dp)
            .run {
                // When the item is not selected, the chain is returned unchanged. Selection
                // therefore only adds a 2.5dp primary ring and never changes the item's size.
                if (isSelected) border(
                    width = 2.5.dp,
                    color = primary,
                    shape = CircleShape,
                ) else this
            }
            .clip(CircleShape)
            .clickable(onClick = { onSelected() }),
        contentAlignment = Alignment.Center
    ) {
        // Scale.FILL on the request and Crop on both the painter and the Image make the picture
        // fill the circle and cut off the overflow. A null contentDescription leaves the picture
        // out of accessibility output.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).data(path).scale(Scale.FILL).build(),
                contentScale = ContentScale.Crop,
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(CircleShape)
                .fillMaxSize()
        )
    }
}

/**
 * Takes a drawable resource id for the icon. The 64dp button sits inside a 70dp box, so it uses
 * the same space as AvatarItem.
 */
@Composable
fun CircularActionButton(
    icon: Int,
    onClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(70.dp),
        contentAlignment = Alignment.Center
    ) {
        // The background is drawn with CircleShape first. The clip that comes before clickable
        // keeps the touch ripple inside the 64dp circle.
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = CircleShape
                )
                .size(64.dp)
                .clip(CircleShape)
                .clickable {
                    onClicked()
                },
            contentAlignment = Alignment.Center
        ) {
            // The icon is tinted primary on the primaryContainer fill and has no
            // contentDescription.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
