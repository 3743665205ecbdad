/*
 * Shows the onboarding sync phase as full-screen Compose views chosen from a SyncingState.
 * SyncingScreen first turns off the back action in the shared onboarding top bar. It then maps
 * each state to either a progress view or an error view. A progress view is a looping Lottie
 * animation above a status line. An error view's only button hands control back to the caller
 * through a callback. All three progress views share one layout: a 128dp animation, a 16dp gap,
 * medium-weight text and a 96dp bottom spacer.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.v2_2
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.onboarding.syncing.SyncingState

@Composable
fun SyncErrorView(onAction: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_syncing_error_occured),
                color = MaterialTheme.colorScheme.error
            )

            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = { onAction() },
                content = { Text(text = stringResource(id = R.string.onboarding_syncing_error_occured_action)) }
            )
        }
    }
}

/**
 * Error view for SecretsWaitTimeout. Its button uses the login action label but only calls
 * onAction, which SyncingScreen wires to the manual recovery code callback.
 */
@Composable
fun EncryptionKeysErrorView(onAction: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_error_with_encryption_keys),
                color = MaterialTheme.colorScheme.error
            )

            Spacer(modifier = Modifier.height(16.dp))
            // widthIn comes before fillMaxWidth, so the fill stays within 256–317dp. On a
            // 360dp-wide screen the button measures 317dp; the fixed 48dp height keeps it a steady
            // tap target.
            Button(
                onClick = onAction,
                modifier = Modifier
                    .widthIn(min = 256.dp, max = 317.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                content = { Text(text = stringResource(id = R.string.onboarding_login_action)) }
            )
            // This trailing spacer pads the bottom of the centred column, so the message and
            // button sit slightly above the exact centre.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun SyncingScreen(
    state: SyncingState,
    onManualRecoveryCodeClicked: () -> Unit,
    submitBugReport: () -> Unit
) {
    val chrome = LocalProvidersHolder.current
    // With the Unit key, the effect runs once each time the screen enters composition. Later state
    // changes recompose the body but do not reassign the top bar config.
    LaunchedEffect(Unit) {
        // Writing to the shared configState is what hides the back arrow. With onBack set to null,
        // the top bar has no handler to call.
        chrome.configState.value = OnboardingTopBarConfig(showBack = false, onBack = null)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Each state draws its own full-screen view inside this surface-coloured box, so only one
        // view shows at a time.
        when (state) {
            SyncingState.WaitingForSecrets -> SettingUpEncryptionProgress()
            SyncingState.Crashed -> SyncErrorView(submitBugReport)
            SyncingState.SecretsWaitTimeout -> EncryptionKeysErrorView(onManualRecoveryCodeClicked)
            is SyncingState.WaitingSync -> SyncingInboxProgress(r2_2.a(3, 0.0f), state.roomsProcessed, state.totalRoomCount)
            SyncingState.Done -> SyncingInboxProgress(r2_2.a(3, 0.0f))
            SyncingState.WaitingForKeyBackup -> RestoringKeysProgress()
        }
    }
}

/**
 * Progress view shown while waiting for the key backup; it differs from
 * SettingUpEncryptionProgress only in its text.
 */
@Composable
fun RestoringKeysProgress(){
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition loads from the raw resource without blocking and stays null until
            // ready. Until then LottieAnimation draws nothing, but it still takes up its 128dp.
            val loadingDefault by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
            LottieAnimation(
                loadingDefault,
                modifier = Modifier.size(128.dp),
                iterations = LottieConstants.IterateForever
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.onboarding_restoring_encryption_keys_in_progress),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
            // The 96dp spacer below the text shifts the animation and text above the screen
            // centre. The other progress views use the same value so their layout matches.
            Spacer(modifier = Modifier.height(96.dp))
        }
    }
}

@Composable
fun SettingUpEncryptionProgress() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val loadingDefault by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
            LottieAnimation(
                loadingDefault,
                modifier = Modifier.size(128.dp),
                iterations = LottieConstants.IterateForever
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.onboarding_setting_up_encryption_in_progress),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(96.dp))
        }
    }
}

@Composable
fun SyncingInboxProgress(uiSpace: v2_2, rooms: Int? = null, total: Long? = null){
    // This view sets its own surface background, so it looks the same when used outside
    // SyncingScreen.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val loadingDefault by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
            LottieAnimation(
                loadingDefault,
                modifier = Modifier.size(128.dp),
                iterations = LottieConstants.IterateForever
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The status line has three cases. If rooms is null or at most 1, it shows the plain
            // text. With rooms=5 and total null or 0, it shows the count-only string. With rooms=5
            // and total=40, it shows the count and the total.
            Text(
                text = rooms?.takeIf { it > 1}?.let {
                    total?.takeIf { it > 0 }?.let {
                        stringResource(R.string.onboarding_syncing_inbox_with_count_and_total, rooms, total)
                    }?: stringResource(R.string.onboarding_syncing_inbox_with_count, rooms)
                } ?: stringResource(R.string.onboarding_syncing_inbox),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(96.dp))
        }
    }
}
