/*
 * Shows a contacts row in the inbox. Its button either asks for contact permission or, once
 * permission is granted, forces a contact reload and shows a toast. The permission status picks
 * both the button title and the remembered click action. A local flag hides the row after a reload
 * click, with a shrinking animation.
 */
package com.fenlavel.chat.booper.inbox.view

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.ui.ContactPermissionRequestState
import com.fenlavel.ui.requestContactsPermission
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ReloadContactsInboxItem(
    contactPermissionRequestState: ContactPermissionRequestState,
    lastAddressBookContactRefresh: Long,
    reloadContactsIfNecessary: () -> Unit,
    forceReloadContacts: () -> Unit,
) {
    // The flag survives recomposition but resets when the item leaves composition. It only matters
    // while permission is granted.
    var clickedReload by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val permissionState = contactPermissionRequestState.permissionState
    val actionTitle: String
    val action: () -> Unit
    if (permissionState.status.isGranted) {
        actionTitle = stringResource(R.string.reload_contacts_button_title)
        // Keyed on the callback and context, so the lambda is rebuilt only when one of them
        // changes. It writes clickedReload through the delegated state.
        action = remember(forceReloadContacts, context) {
            {
                clickedReload = true
                forceReloadContacts()
                Toast.makeText(context, context.getString(2131887154), Toast.LENGTH_LONG).show()
            }
        }
    } else {
        actionTitle = stringResource(R.string.request_contacts_permission_title)
        // reloadContactsIfNecessary is handed to the permission request as its follow-up. The 2 is
        // passed through unchanged.
        action = remember(reloadContactsIfNecessary, contactPermissionRequestState) {
            {
                requestContactsPermission(contactPermissionRequestState, reloadContactsIfNecessary, 2)
            }
        }
    }
    // With permission granted, the item only shows up again once the last refresh is older than 30 seconds
    AnimatedVisibility(
        visible = !permissionState.status.isGranted ||
            !clickedReload && System.currentTimeMillis() - lastAddressBookContactRefresh > 30000L,
        enter = EnterTransition.None,
        exit = shrinkVertically(),
    ) {
        // The heading text stays the same in both permission states. Only the button label and the
        // action change.
        InboxActionItem(
            stringResource(R.string.contacts_denied_title),
            actionTitle,
            action,
            Modifier.padding(vertical = 16.dp),
        )
    }
}
