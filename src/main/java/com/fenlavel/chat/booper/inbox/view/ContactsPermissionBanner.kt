/*
 * Renders a contacts banner whose label and tap action depend on contacts permission. Without
 * permission, the tap requests it; with permission, the tap reloads contacts and records that it
 * did. The banner appears with no transition and shrinks vertically when hidden.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

@Composable
internal fun ContactsBanner(
    hasContactsPermission: Boolean,
    onRequestContactPermission: () -> Unit,
    lastContactLookup: Long,
    forceReloadContacts: () -> Unit,
) {
    // This flag lasts as long as this call stays in composition. After one reload tap the banner
    // stays hidden, whatever lastContactLookup says, until the composable leaves and re-enters
    // composition.
    var didForceReload by remember { mutableStateOf(false) }

    val label: String
    val onClick: () -> Unit
    val context = LocalContext.current
    // The 30-second check reads the clock only when this recomposes. For example, with permission,
    // a lookup 45,000 ms ago and no tap, the banner shows, but it never appears just because time
    // passes.
    if (hasContactsPermission) {
        label = stringResource(R.string.action_reload_contacts)

        onClick = remember(forceReloadContacts, context) {
            {
                forceReloadContacts()
                didForceReload = true
            }
        }
    } else {
        label = stringResource(R.string.action_add_your_contacts)
        onClick = onRequestContactPermission
    }

    // Without permission the banner always shows; otherwise only when the last lookup is older than 30 seconds.
    AnimatedVisibility(
        !hasContactsPermission || !didForceReload && System.currentTimeMillis() - lastContactLookup > 30_000,
        enter = EnterTransition.None,
        exit = shrinkVertically(),
    ) {
        ContactsBannerContent(label, onClick)
    }
}
