/*
 * Runs an onboarding screen that asks for SMS send, read and receive permissions and then for
 * contacts read permission, showing SMS status as icons with explanatory text. Permission results
 * and grant changes all go into onPermissionStateChanged, which maps grant status, rationale flags
 * and whether Next was pressed onto a PermissionScreenState held in a remembered MutableState. An
 * effect keyed on that state then calls onReadyToProceed for AllGranted or launches the contacts
 * request for ContactsNeeded. The Next button branches on the same state, and the permanently
 * denied state replaces the body with a button to the app's system settings page.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.theme.booperTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import logging.Logger
import screenstate.PermissionScreenState
import typography.themedTextStyle

/**
 * Hosts the whole permission flow. onSmsPermissionsChange and onContactsPermissionChange report
 * each request result as it arrives, onNextClicked fires on every Next press before any branching,
 * and onReadyToProceed fires once the state reaches AllGranted, either from the state effect or
 * from the Next button.
 */
@ExperimentalPermissionsApi
@Composable
fun SMSContactsPermissionScreen(
    onReadyToProceed: () -> Unit,
    onNextClicked: () -> Unit,
    onSmsPermissionsChange: (Boolean) -> Unit,
    onContactsPermissionChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // One-shot flag set by both result callbacks and cleared by the effect that reads it. A
    // repeated denial leaves allPermissionsGranted and isGranted unchanged, so the grant-keyed
    // effects would not rerun; flipping this key forces a fresh evaluation after every request.
    val triggerStateCheck = remember { mutableStateOf(false) }
    // Separates "never asked" from "refused". Before the first request shouldShowRationale is also
    // false, so without this flag the screen's opening state would be read as
    // SmsPermanentlyDenied.
    val userClickedNext = remember { mutableStateOf(false) }
    val state = remember { mutableStateOf<PermissionScreenState>(PermissionScreenState.Initial) }

    // The three SMS permissions are requested as one dialog batch. The result counts as granted
    // only if no entry is false, e.g. SEND true, READ true, RECEIVE false reports false.
    val smsPermission =
        rememberMultiplePermissionsState(
            permissions =
                listOf(
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                ),
            onPermissionsResult = { permissionsStatusMap ->
                if (permissionsStatusMap.values.contains(false))
                    onSmsPermissionsChange(false) else onSmsPermissionsChange(true)
                triggerStateCheck.value = true
            },
        )

    // The contacts result is forwarded as is, then the same re-evaluation flag is raised.
    val contactsPermission =
        rememberPermissionState(
            permission = Manifest.permission.READ_CONTACTS,
            onPermissionResult = {
                if (it) {
                    onContactsPermissionChange(true)
                } else onContactsPermissionChange(false)
                triggerStateCheck.value = true
            },
        )

    // Re-evaluates the state once after a permission request returned.
    LaunchedEffect(key1 = triggerStateCheck.value) {
        // The effect also runs on first composition with the key false, and this guard skips that
        // pass. Resetting to false lets the next result change the key again.
        if (triggerStateCheck.value) {
            triggerStateCheck.value = false
            onPermissionStateChanged(
                state,
                smsPermission,
                contactsPermission,
                userClickedNext,
            )
        }
    }
    // Together with the contacts effect below, this also runs on first composition, so the opening
    // state comes from the current grants; if both are already granted the state becomes
    // AllGranted and the screen proceeds without user input.
    LaunchedEffect(key1 = smsPermission.allPermissionsGranted) {
        onPermissionStateChanged(
            state,
            smsPermission,
            contactsPermission,
            userClickedNext,
        )
    }
    LaunchedEffect(key1 = contactsPermission.status.isGranted) {
        onPermissionStateChanged(
            state,
            smsPermission,
            contactsPermission,
            userClickedNext,
        )
    }

    // Keyed on the state value, so each action runs only when the state changes; assigning the
    // same value again does not repeat the request or the proceed call.
    LaunchedEffect(key1 = state.value) {
        when (state.value) {
            PermissionScreenState.AllGranted -> {
                onReadyToProceed()
            }
            PermissionScreenState.ContactsNeeded -> {
                contactsPermission.launchPermissionRequest()
            }
            // These states wait for the user to press Next or open settings.
            PermissionScreenState.Initial, PermissionScreenState.SmsDenied -> Unit
            PermissionScreenState.SmsPermanentlyDenied -> Unit
        }
    }

    booperTheme {
        Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The SMS item follows the live grant status and switches between the enabled
                    // and disabled drawings.
                    if (smsPermission.allPermissionsGranted) SMSEnabled() else SMSDisabled()
                    PlusSeparator()
                    ContactsEnabled()
                }
                if (state.value == PermissionScreenState.SmsPermanentlyDenied) {
                    // The settings intent targets this app's own details page through a "package"
                    // URI built from the current package name.
                    SMSPermanentlyDeniedTextContent(onGoToSettingsClicked = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null),
                            ),
                        )
                    })
                } else {
                    DefaultTextContent()
                    Spacer(modifier = Modifier.height(24.dp))
                    // userClickedNext is set before the SMS request launches, so the evaluation
                    // triggered by its result treats a denial as the user's answer rather than the
                    // initial state.
                    Button(onClick = {
                        onNextClicked()
                        when (state.value) {
                            PermissionScreenState.AllGranted -> onReadyToProceed()
                            PermissionScreenState.ContactsNeeded -> contactsPermission.launchPermissionRequest()
                            else -> {
                                userClickedNext.value = true
                                smsPermission.launchMultiplePermissionRequest()
                            }
                        }
                    }) { Text(text = "Next") }
                }
            }
        }
    }
}

/**
 * Shown only for SmsPermanentlyDenied, where the system no longer shows the SMS dialog and
 * settings are the only way left to grant it.
 */
@Composable
fun SMSPermanentlyDeniedTextContent(onGoToSettingsClicked: () -> Unit) {
    Spacer(modifier = Modifier.height(32.dp))
    Text(
        text = "SMS permissions are required for iMessage. To enable, go to settings.",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )

    Spacer(modifier = Modifier.height(16.dp))
    // The button fills the available width but is clamped between 256 and 325 dp.
    Button(
        onClick = { onGoToSettingsClicked() },
        modifier = Modifier.widthIn(min = 256.dp, max = 325.dp).height(48.dp).fillMaxWidth(1f),
    ) {
        Text(text = "Go to settings")
    }
    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = "SMS access is required to set up iMessage ",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )
}

/**
 * Shown for every state except SmsPermanentlyDenied, above the Next button.
 */
@Composable
fun DefaultTextContent() {
    Spacer(modifier = Modifier.height(32.dp))
    Text(
        text = "SMS permissions are required.",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = "Relaydeck imports and converts existing SMS conversations to iMessage chats.",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = "Relaydeck cannot read messages and does not send messages to your contacts. Your contact list stays on your device.",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = "Your phone number is shared with Relaydeck for diagnostics.",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
    )
}

/**
 * Declared on RowScope so the icon can use the row's vertical align modifier; equal 29 dp gaps
 * keep it centred between the two items.
 */
@Composable
fun RowScope.PlusSeparator() {
    Spacer(modifier = Modifier.width(29.dp))
    Icon(
        painter = painterResource(id = R.drawable.add),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterVertically),
        tint = MaterialTheme.colorScheme.primary,
    )
    Spacer(modifier = Modifier.width(29.dp))
}

/**
 * Muted variant with the "notes off" drawing, used while any SMS permission is missing.
 */
@Composable
fun SMSDisabled() {
    PermissionItemColumn(permissionGranted = false, drawableId = R.drawable.speaker_notes_off, text = "SMS")
}

@Composable
fun SMSEnabled() {
    PermissionItemColumn(permissionGranted = true, drawableId = R.drawable.sms, text = "SMS")
}

@Composable
fun ContactsEnabled() {
    PermissionItemColumn(permissionGranted = true, drawableId = R.drawable.contacts, text = "Contacts")
}

/**
 * Draws an 80 dp circle with the icon on top, since the icon is the last child of the Box. Granted
 * items get the gradient image, an untinted icon (Color.Unspecified keeps the drawable's own
 * colours) and primary text; otherwise a flat inverseOnSurface circle with muted icon and text.
 */
@Composable
fun PermissionItemColumn(
    permissionGranted: Boolean,
    @DrawableRes drawableId: Int,
    text: String,
) {
    val iconTint = if (permissionGranted) Color.Unspecified else MaterialTheme.colorScheme.onSurfaceVariant
    val textColor =
        if (permissionGranted) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
    Column {
        Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) {
            if (permissionGranted) {
                Image(
                    painter = painterResource(id = R.drawable.gradient_circle),
                    contentDescription = null,
                )
            } else {
                Box(
                    modifier =
                        Modifier.size(80.dp)
                            .background(MaterialTheme.colorScheme.inverseOnSurface, CircleShape),
                ) {}
            }
            Icon(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                tint = iconTint,
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = textColor,
            style = themedTextStyle(MaterialTheme.typography.bodyLarge),
        )
    }
}

/**
 * Maps the current permission facts onto one screen state; called from the three effects in the
 * screen. Example: SMS granted, contacts denied with rationale due gives AllGranted; SMS denied,
 * no rationale, Next pressed gives SmsPermanentlyDenied.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun onPermissionStateChanged(
    state: MutableState<PermissionScreenState>,
    smsPermission: MultiplePermissionsState,
    contactsPermission: PermissionState,
    userClickedNext: MutableState<Boolean>,
) {
    // Logs the incoming state and both grant and rationale flags before any change.
    Logger.log(
        "onPermissionStateChanged PermsState: ${state.value} \n" + "SMS_is_granted:${smsPermission.allPermissionsGranted} SMS_show_rationale: ${smsPermission.shouldShowRationale} \n" + "Contacts_is_granted:${contactsPermission.status.isGranted} Contacts_show_rationale: ${contactsPermission.status.shouldShowRationale} "
    )

    // Contacts are only requested while no rationale is due; otherwise the flow proceeds without them.
    when (smsPermission.allPermissionsGranted) {
        // Both branches inside lead to AllGranted except the case where contacts are missing and
        // may still be asked.
        true -> {
            if (!contactsPermission.status.isGranted) {
                if (!contactsPermission.status.shouldShowRationale) {
                    state.value = PermissionScreenState.ContactsNeeded
                } else {
                    state.value = PermissionScreenState.AllGranted
                }
            } else {
                state.value = PermissionScreenState.AllGranted
            }
        }
        false -> {
            // A rationale flag on ungranted SMS means the user has refused at least once; it
            // becomes SmsDenied only after a Next press, otherwise the screen stays Initial.
            if (smsPermission.shouldShowRationale) {
                if (userClickedNext.value) {
                    state.value = PermissionScreenState.SmsDenied
                } else {
                    state.value = PermissionScreenState.Initial
                }
            } else {
                // Without a rationale, a refusal after Next is treated as permanent, because the
                // system stops showing the dialog; before Next the same flags just mean SMS was
                // never requested.
                if (userClickedNext.value) {
                    state.value = PermissionScreenState.SmsPermanentlyDenied
                } else {
                    state.value = PermissionScreenState.Initial
                }
            }
        }
    }
}
