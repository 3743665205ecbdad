/*
 * Renders the connection settings screen from two state flows of SettingsViewModel: bridgeInfo
 * gives the handles, the default handle, the provider error and the profiles, and viewState gives
 * the push and logout status. User actions go back to the view model through setDefaultHandle,
 * trackEvent with dispatch, and logout. Back and relay refresh leave through the two callbacks,
 * and the Apple ID row starts ReloginActivity itself. Remembered local flags drive the back guard,
 * the push modal and the logout confirmation, and the logout dialog also stays open while
 * viewState reports a logout in progress.
 */
package com.fenlavel.chat.booper.settings

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import colors.switchColors
import com.fenlavel.chat.booper.auth.relogin.ReloginActivity
import com.fenlavel.chat.booper.settings.viewmodel.SettingsAction
import com.google.android.gms.internal.mlkit_common.r_2
import icons.enablePushIcon
import modifiers.screenModifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * The default view model casts LocalContext to ComponentActivity, so hosting this screen in any
 * other context throws ClassCastException. It is resolved through Koin against the activity's
 * ViewModelStore and scope, so it outlives this composable.
 */
@OptIn(ExperimentalMaterial3Api::class, KoinInternalApi::class)
@Composable
fun ManageConnectionScreen(
    settingsViewModel: SettingsViewModel = (LocalContext.current as ComponentActivity).let { activity ->
        resolveViewModel(
            SettingsViewModel::class,
            activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        )
    },
    onBackPressed: () -> Unit,
    onRefreshRelayToken: () -> Unit,
) {
    // bridgeInfo can be null, and every use below then falls back: no handles, no refresh row, no
    // selected radio and the "Connect" label.
    val bridges by settingsViewModel.bridgeInfo.collectAsState()
    val state by settingsViewModel.viewState.collectAsState()
    val handles = bridges?.handles ?: listOf()
    // This flag is never reset, so the back arrow calls onBackPressed at most once while this
    // composition lives.
    val backPressed = remember { mutableStateOf(false) }
    var showBottomSheet by remember { mutableStateOf(false) }
    val showEnablePushDialog = remember { mutableStateOf(false) }
    val logoutConfirmDisplayed = remember { mutableStateOf(false) }
    // The refresh row appears whenever registrationProviderError is non-null, whatever its
    // content.
    val needRelayRefresh = bridges?.registrationProviderError != null
    // Null bridges or null profiles both give false.
    val hasAppleIdConnected = bridges?.profiles?.let { r_2.O(it) } ?: false
    val context = LocalContext.current

    // Consume back presses while the sheet is shown or a logout is in progress
    BackHandler(enabled = showBottomSheet || state.isLoggingOut) {
        // When only isLoggingOut enables the handler, clearing the flag changes nothing; the press
        // is just swallowed, so system back cannot leave during logout.
        showBottomSheet = false
    }

    Scaffold(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.p)
            .screenModifier()
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "Manage Connection") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            // Ignore repeated presses and presses during logout
                            if (!backPressed.value && !state.isLoggingOut) {
                                // The flag is set before the callback runs, so a second tap
                                // recomposed in the same pass is ignored.
                                backPressed.value = true
                                onBackPressed()
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(MaterialTheme.colorScheme.p)
                .fillMaxSize()
        ) {
            Text(
                text = "Start chats from",
                modifier = Modifier.padding(start = 24.dp, top = 26.dp),
                style = MaterialTheme.typography.h,
            )
            Spacer(modifier = Modifier.padding(start = 24.dp).size(4.dp))
            LazyColumn(modifier = Modifier.padding(start = 24.dp)) {
                // Rows are built by index over the current list; an empty list draws nothing under
                // the heading.
                items(handles.size) { index ->
                    val h = handles[index]
                    // The replace calls hit every occurrence, not just the prefix. For example,
                    // "tel:+100" shows as "Phone: +100", "mailto:x@y" shows as "x@y", and any
                    // other scheme is shown unchanged.
                    val description = h.replace("tel:", "Phone: ").replace("mailto:", "")
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.g,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.s,
                            style = MaterialTheme.typography.j,
                        )
                        // Selection is compared with defaultHandle from the flow, so a tap only
                        // moves the dot after the view model emits updated bridgeInfo.
                        RadioButton(
                            selected = h == bridges?.defaultHandle,
                            onClick = {
                                settingsViewModel.setDefaultHandle(h)
                            },
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(24.dp))
            HorizontalDivider(thickness = 0.33.dp, color = MaterialTheme.colorScheme.A)
            // Tapping the row opens the explanatory modal. The switch inside handles the actual
            // toggle on its own.
            Row(
                modifier = Modifier
                    .height(64.dp)
                    .clickable(
                        onClick = {
                            showEnablePushDialog.value = true
                        }
                    )
                    .padding(start = 24.dp, end = 17.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Enable Push", style = MaterialTheme.typography.h)
                Spacer(modifier = Modifier.size(8.dp))
                Icon(
                    enablePushIcon(),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp).offset(y = 2.5.dp),
                )
                Spacer(modifier = Modifier.weight(1f))
                // The lambda ignores the value the Switch passes and negates state.pushEnabled
                // instead. For example, from false it tracks "Push Enabled" with true and
                // dispatches SetPushEnabled(true). The thumb moves only once viewState reflects
                // the change.
                Switch(
                    checked = state.pushEnabled,
                    onCheckedChange = {
                        settingsViewModel.trackEvent("Push Enabled", !state.pushEnabled)
                        settingsViewModel.dispatch(SettingsAction.SetPushEnabled(!state.pushEnabled), context)
                    },
                    enabled = true,
                    colors = switchColors(
                        MaterialTheme.colorScheme.d,
                        Color.i,
                        MaterialTheme.colorScheme.s,
                        MaterialTheme.colorScheme.s,
                        Color.i,
                        MaterialTheme.colorScheme.s,
                    ),
                )
            }
            HorizontalDivider(thickness = 0.33.dp, color = MaterialTheme.colorScheme.A)
            // This row exists only while a provider error is reported. It hands off to the caller
            // and does not clear the error itself.
            if (needRelayRefresh) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.p)
                        .clickable { onRefreshRelayToken() }
                        .height(64.dp),
                    verticalArrangement = Arrangement.e,
                ) {
                    Text(
                        text = "Refresh iMessage Registration Code",
                        modifier = Modifier.padding(start = 24.dp),
                        style = MaterialTheme.typography.h,
                    )
                }
                HorizontalDivider(thickness = 0.33.dp, color = MaterialTheme.colorScheme.A)
            }
            // The label is the only difference; both cases launch the same relogin activity.
            val buttonText = if (!hasAppleIdConnected) "Connect Apple ID" else "Refresh Apple ID"
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.p)
                    .clickable {
                        val intent = Intent(context, ReloginActivity::class.java)
                        // A fresh Intent starts with no flags, so adding equals setting CLEAR_TOP.
                        // If ReloginActivity is already in the task, the activities above it are
                        // finished instead of a second copy being stacked.
                        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // The context is the hosting activity, the same one the default parameter
                        // cast relies on, so no new-task flag is needed.
                        context.startActivity(intent)
                    }
                    .height(64.dp),
                verticalArrangement = Arrangement.e,
            ) {
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(start = 24.dp),
                    style = MaterialTheme.typography.h,
                )
            }
            HorizontalDivider(thickness = 0.33.dp, color = MaterialTheme.colorScheme.A)
        }
        // This full-size Box is drawn over the column rather than inside it, so the logout block
        // is placed independently of how many handle rows there are.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .background(MaterialTheme.colorScheme.p)
                    .align(Alignment.h)
            ) {
                HorizontalDivider(thickness = 0.33.dp, color = MaterialTheme.colorScheme.A)
                Spacer(modifier = Modifier.size(24.dp))
                // The button only raises the confirmation; nothing is logged out until the
                // dialog's onConfirm runs.
                Button(
                    onClick = { logoutConfirmDisplayed.value = true },
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF1416))
                ) {
                    Text(text = "Log out")
                }
            }
        }
        if (showEnablePushDialog.value) {
            // The modal owns its dismissal and clears the local flag through this callback.
            EnablePushModal(onDismiss = { showEnablePushDialog.value = false })
        }
        // After confirm, the local flag is cleared but the dialog stays up with isLoggingOut true
        // until viewState reports the logout finished. Dismissing it is then impossible, because
        // the second condition keeps it shown.
        if (logoutConfirmDisplayed.value || state.isLoggingOut) {
            LogoutConfirmDialog(
                isLoggingOut = state.isLoggingOut,
                onDismiss = { logoutConfirmDisplayed.value = false },
                onConfirm = {
                    logoutConfirmDisplayed.value = false
                    settingsViewModel.logout(context)
                }
            )
        }
    }
}
