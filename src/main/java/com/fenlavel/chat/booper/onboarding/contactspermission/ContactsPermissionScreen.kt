/*
 * Shows an onboarding screen that asks for the read-contacts runtime permission and reports the
 * result through a callback. ContactsPermissionScreen holds the permission state and passes only
 * its request launcher to ContactsPermissionUI, which holds no state of its own and so can be
 * previewed. The UI has a header line, a central illustration with two explanatory paragraphs, and
 * a footer button. Tapping the button opens the system dialog, and the answer flows back through
 * the permission state to onContactsPermissionChanged. If the permission is already granted when
 * the screen first appears, the callback fires at once with true.
 */
package com.fenlavel.chat.booper.onboarding.contactspermission

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import tokens.TextStyles

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ContactsPermissionScreen(
    onContactsPermissionChanged: (Boolean) -> Unit,
) {
    // The lambda receives the user's answer after a launched request, so the caller learns of both
    // grants and denials through the same callback.
    val contactsPermission = rememberPermissionState(Manifest.permission.READ_CONTACTS) {
        onContactsPermissionChanged(it)
    }

    // Keyed on Unit, the effect runs once when the screen enters composition and not on each
    // recomposition, so an existing grant is reported only once per visit.
    LaunchedEffect(Unit) {
        // Already enabled, skip
        if (contactsPermission.status.isGranted) {
           // Here the caller gets true without any dialog being shown or the button being tapped.
           onContactsPermissionChanged(true)
        }
    }

    // Passing a method reference to the launcher keeps the UI free of permission types, which is
    // why the preview can pass an empty lambda instead.
    ContactsPermissionUI(launchContactRequest = contactsPermission::launchPermissionRequest)
}

@Composable
fun ContactsPermissionUI(
    launchContactRequest: () -> Unit,
) {
    BooperTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.surface)
            ) {
                // Only the header and content scroll, inside this layout; the footer Box below is
                // a sibling in the outer Box, so it stays aligned to the bottom and is drawn over
                // any scrolled content.
                ConstraintLayout(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(color = MaterialTheme.colorScheme.surface)
                        .padding(paddingValues = paddingValues)
                ) {
                    val (headerRef, contentRef, footerRef) = createRefs()

                    Box(
                        modifier = Modifier.constrainAs(headerRef) {
                            // The header is pinned to the parent's top and centred between its
                            // start and end.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.contactsPermissionNeededOnboarding),
                                style = TextStyles.BodyLarge.copy(color = Color(0xFF7451FF)),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(
                                        top = 72.dp,
                                        start = 72.dp,
                                        end = 72.dp,
                                    )
                            )
                        }
                    }

                    Box(
                        modifier = Modifier
                            .constrainAs(contentRef) {
                                // The content starts at the header's bottom edge, so a longer
                                // header string pushes the illustration and text further down.
                                top.linkTo(headerRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .widthIn(max = 260.dp)
                            .padding(
                                top = 80.dp,
                                bottom = 68.dp,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            ContactsEnabled()
                            DefaultTextContent()
                        }
                    }
                }
                // The surface background is painted so the scrolled content does not show through
                // behind the button.
                Box(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.surface)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // widthIn bounds the button's width before fillMaxWidth fills it, so on a
                        // 360 dp wide screen the button ends up 325 dp wide rather than the full
                        // width.
                        Button(
                            onClick = launchContactRequest,
                            modifier = Modifier
                                .widthIn(
                                    min = 256.dp,
                                    max = 325.dp,
                                )
                                .height(48.dp)
                                .fillMaxWidth()
                        ) { Text(stringResource(id = R.string.giveMatrixAccess)) }
                        // The 56 dp spacer keeps empty surface below the button inside the footer.
                        Spacer(modifier = Modifier.height(56.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun PermissionItemColumn(
    @DrawableRes icon: Int,
    title: String,
    enabled: Boolean,
) {
    // Color.Unspecified leaves the icon in its own drawable colours when enabled; otherwise it is
    // tinted onTertiaryContainer to contrast with the tertiaryContainer circle behind it.
    val iconTint = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onTertiaryContainer

    Column {
        // The 192 dp Box stacks its children centred on one another: first the background image or
        // circle, then the 96 dp icon drawn on top.
        Box(modifier = Modifier.size(192.dp), contentAlignment = Alignment.Center) {
            if (enabled) {
                Image(
                    painter = painterResource(R.drawable.img_permission_background),
                    contentDescription = null,
                    modifier = Modifier.size(260.dp)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(192.dp)
                        .background(color = MaterialTheme.colorScheme.tertiaryContainer, shape = CircleShape)
                ) {}
            }
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
                tint = iconTint
            )
        }
    }
}

@Composable
fun ContactsEnabled() {
    // With enabled fixed to true, this item always shows the background image and untinted icon.
    PermissionItemColumn(
        icon = R.drawable.ic_contact_book,
        title = stringResource(id = R.string.contactsShowPostOnboarding),
        enabled = true,
    )
}

@Composable
fun DefaultTextContent() {
    // Together the two spacers put 56 dp between the illustration and the first paragraph.
    Spacer(modifier = Modifier.height(32.dp))
    Spacer(modifier = Modifier.height(24.dp))

    Text(
        text = stringResource(id = R.string.contactsPermissionOnboardingLongformBody1),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
    )

    Spacer(modifier = Modifier.height(24.dp))

    Text(
        text = stringResource(id = R.string.contactsPermissionOnboardingLongformBody2),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
    )
}
