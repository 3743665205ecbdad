package com.fenlavel.chat.booper.onboarding.notificationpermission

import android.Manifest
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The onboarding step that asks for the notification permission: the allow button requests it,
 * and [onResult] gets whether it was granted (at once when it already is, or when the system
 * needs no permission for notifications, before Android 13).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionScreen(onResult: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT < 33) {
        LaunchedEffect(Unit) { onResult(true) }
        return
    }
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted -> onResult(granted) }
    LaunchedEffect(Unit) {
        if (permissionState.status.isGranted) onResult(true)
    }
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.onboarding_notification_permission_title),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    stringResource(R.string.onboarding_notification_permission_body),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Button(
                    onClick = { permissionState.launchPermissionRequest() },
                    modifier = Modifier
                        .testTag("allowNotificationsButton")
                        .widthIn(256.dp, 325.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_allow_notifications))
                }
                Spacer(Modifier.height(56.dp))
            }
        }
    }
}
