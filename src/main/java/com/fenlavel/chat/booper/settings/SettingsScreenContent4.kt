/*
 * Builds the settings screen from state captured in the constructor and shown by calling the
 * instance as a composable. A scaffold draws the title, wires back navigation to onSwitchClicked,
 * takes its toolbar actions from SettingsScreenContent5, and fills its body with
 * SettingsColumnContent2. That body receives the same settingsState, acceptedState and dialogState
 * objects that the tap-tracking effect uses, so both work on shared state. A web view bottom sheet
 * is drawn over the scaffold only while settingsConfig carries one.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.report2.BugReportState
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.ui.compose.components.WebViewBottomSheet
import kotlinx.coroutines.CoroutineScope

class SettingsScreenContent4(
    private val onSwitchClicked: () -> Unit,
    private val settingsConfig: BugReportState?,
    private val settingsState: MutableIntState,
    private val acceptedState: MutableState<DisplayableWarning?>,
    private val dialogState: MutableLongState,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val billingManager: UserProfileState,
    private val billingState: SubscriptionInfo?,
    private val onEasterEgg: (Boolean) -> Unit,
    private val recoveryKeyState: RecoveryKeyState?,
    private val coroutineScope: CoroutineScope,
    private val recoveryKeyStorageUseCase: RecoveryKeyStorageUseCase,
) {
    @Composable
    operator fun invoke(triggerEasterEgg: (Boolean) -> Unit) {
        // Restarts whenever the counter in settingsState changes.
        LaunchedEffect(settingsState.value) {
            // The callback here is the triggerEasterEgg parameter of invoke, not the onEasterEgg
            // field, which goes only to the column content. Changing the key cancels the running
            // call before a new one starts.
            trackEasterEggTaps(triggerEasterEgg, settingsState, acceptedState, dialogState)
        }
        SettingsScreenScaffold(
            title = stringResource(R.string.pref_category_settings),
            onBackClick = { onSwitchClicked() },
            actions = { SettingsScreenContent5(viewModel, context) },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            content = {
                SettingsColumnContent2(
                    viewModel = viewModel,
                    billingManager = billingManager,
                    billingState = billingState,
                    onEasterEgg = onEasterEgg,
                    recoveryKeyState = recoveryKeyState,
                    context = context,
                    coroutineScope = coroutineScope,
                    recoveryKeyStorageUseCase = recoveryKeyStorageUseCase,
                    acceptedState = acceptedState,
                    dialogState = dialogState,
                    settingsState = settingsState,
                )
            },
        )
        // Copying the sheet into a local val lets the null check smart-cast it. A null
        // settingsConfig also yields null, so no sheet is drawn.
        val webViewBottomSheet = settingsConfig?.webViewBottomSheet
        if (webViewBottomSheet != null) {
            WebViewBottomSheet(
                url = webViewBottomSheet.url,
                title = webViewBottomSheet.title,
                onPageLoadedJs = webViewBottomSheet.onPageLoadedJs,
                onDismiss = remember(viewModel, context) { SettingsActionInvoker(viewModel, context, 0) },
            )
        }
    }
}
