/*
 * Builds the Labs settings screen in Jetpack Compose as a list of experimental switches, each read
 * from BooperDataStore and written through SettingsViewModel at global scope. renderForLabs is the
 * shared switch row, and its onChange hook receives the new value plus an apply lambda that does
 * the write, so a caller can defer, confirm or follow up that write. Local Signal defers enabling
 * by parking apply in state while a bottom sheet asks for confirmation. Restart-needing toggles
 * write at once and then raise a restart dialog. Builds on the INTERNAL channel add more toggles
 * and a list of SDK feature flags taken from the data store, which asks for a flag refresh when
 * that section first composes.
 */
package com.fenlavel.chat.booper.settings

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.BuildFlags
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.settings.components.CategoryListItem
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.chat.booper.settings.components.IntroductionCardListItem
import com.fenlavel.chat.booper.settings.components.RawListItem
import com.fenlavel.chat.booper.settings.components.SwitchListItem
import com.fenlavel.chat.booper.settings.components.WarningCardListItem
import com.fenlavel.chat.booper.ui.theme.isThemeEffectivelyDark
import com.fenlavel.datastore.renderPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.row
import com.fenlavel.datastore.PrefKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.compose.koinInject
import theme.ThemeTextStyles.emphasize

/**
 * Renders the contact-renaming switch through the pref key's row helper, which hands the block the
 * pref, its current value and a toggle callback. Turning it on writes the value and then opens the
 * restart dialog, while turning it off only writes.
 */
@Composable
fun renderContactRenaming(settingsViewModel: SettingsViewModel) {
    // Collected as state, so the row appears or disappears when the list of bridge accounts
    // changes.
    val bridges by settingsViewModel.bridgeAccountsFlow.collectAsState()

    // Only shown when at least one Signal bridge is connected
    val hasSignalBridge = bridges.any { bridgeState ->
        BridgeType.fromTypeName(bridgeState.bridge.type) == BridgeType.SIGNAL
    }
    // Returning early composes nothing below, so the remembered dialog flag leaves composition and
    // starts false again if a Signal bridge appears later.
    if (!hasSignalBridge) {
        return
    }

    val context = LocalContext.current

    BooperPrefKeys.CONTACT_RENAMING.row(settingsViewModel) { pref, enabled, _, onToggle ->
        var showRestartAppDialog by remember { mutableStateOf(value = false) }
        RawListItem(
                headline = { Text(text = pref.getTitle()) },
                trailing = {
                    Switch(checked = enabled, onCheckedChange = { checked ->
                        onToggle(checked)
                        if (checked) {
                            // The flag is remembered inside the row block, so it survives
                            // recomposition, and the dialog is composed from the trailing slot
                            // while the flag is set.
                            showRestartAppDialog = true
                        }
                    })
                    if (showRestartAppDialog) {
                        // The dialog has no other exit than its OK button, which clears this flag.
                        renderRestartAppDialog(onDismiss = { showRestartAppDialog = false })
                    }
                },
        )
    }
}

/**
 * With no model passed, the default takes the view model from the hosting activity through Koin,
 * so the LocalContext must then be a ComponentActivity or the cast throws.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderLabsSettings(
    settingsViewModel: SettingsViewModel = (LocalContext.current as ComponentActivity).getViewModel(),
    onBackPressed: () -> Unit,
) {
    settingsViewModel.uiState.collectAsState()
    // Used by dismissSheet to run the sheet's hide animation, and tied to this composable's
    // lifetime.
    val scope = rememberCoroutineScope()
    // One flag shared by the restart-required toggle and every internal feature, so several
    // changes in a row still show a single dialog.
    var promptAppRestart by remember { mutableStateOf(value = false) }
    // The sheet's visibility and the pending apply lambda are kept as plain MutableState objects
    // so they can be handed to dismissSheet, which clears both together.
    val showLocalSignalWarning = remember { mutableStateOf(value = false) }
    val localSignalWarningCallback = remember { mutableStateOf<(() -> Unit)?>(value = null) }
    TitledSettingsPage(
            title = stringResource(R.string.labs_settings_title),
            onBackPressed = onBackPressed,
    ) {
        IntroductionCardListItem(
                title = stringResource(R.string.labs_settings_intro_title),
                description = stringResource(R.string.labs_settings_intro_description),
        )
        // Enabling local Signal asks for confirmation in a bottom sheet first
        renderForLabs(BooperPrefKeys.LOCAL_SIGNAL, settingsViewModel) { enabled, apply ->
            if (enabled) {
                // Turning on is deferred: apply is stored and the sheet opens, and because the
                // switch reads its checked value from the data store, it stays off until the user
                // accepts.
                showLocalSignalWarning.value = true
                localSignalWarningCallback.value = apply
            } else {
                // Turning off writes at once, with no confirmation.
                apply()
            }
        }
        // These toggles use the default onChange, which writes immediately.
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_1, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_2, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_3, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_4, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_5, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_6, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_7, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_8, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_9, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_10, settingsViewModel)
        renderForLabs(BooperPrefKeys.LABS_TOGGLE_11, settingsViewModel)
        // Composes nothing unless a Signal bridge is connected.
        renderContactRenaming(settingsViewModel)
        // The internal section and everything in it is composed only when BuildFlags reports the
        // INTERNAL channel.
        if (BuildFlags.releaseChannel == UserReleaseChannel.INTERNAL) {
            CategoryListItem(title = stringResource(R.string.internal_experiments_title))
            WarningCardListItem(text = stringResource(R.string.internal_experiments_description))
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_1, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_2, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_3, settingsViewModel)
            renderForLabs(BooperPrefKeys.RESTART_REQUIRED_TOGGLE, settingsViewModel) { _, apply ->
                apply()
                // The write runs before the dialog flag is set, so the new value is stored by the
                // time the dialog shows.
                promptAppRestart = true
            }
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_4, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_5, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_6, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_7, settingsViewModel)
            renderForLabs(BooperPrefKeys.INTERNAL_TOGGLE_8, settingsViewModel)
            val dataStore = koinInject<BooperDataStore>()
            // Read once per composition with get() and kept only when a feature's channel is not
            // below BuildFlags.releaseChannel under UserReleaseChannel's ordering.
            val internalFeatures =
                    dataStore.features.get()
                            .filter { it.channel >= BuildFlags.releaseChannel }
            // Keyed on Unit, so the refresh runs once each time this section enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                dataStore.refreshSdkFeatureFlags()
            }
            // The subheading appears only if at least one feature passed the filter.
            if (internalFeatures.isNotEmpty()) {
                CategoryListItem(title = stringResource(R.string.internal_experiments_subtitle))
                // Each feature row writes its change and then asks for a restart, the same way the
                // restart-required toggle does.
                internalFeatures.forEach { feature ->
                    feature.renderPref(settingsViewModel) { _, apply ->
                        apply()
                        promptAppRestart = true
                    }
                }
            }
        }
    }
    // Composed outside the page content so the dialog overlays the whole screen.
    if (promptAppRestart) {
        renderRestartAppDialog(onDismiss = { promptAppRestart = false })
    }
    // skipPartiallyExpanded makes the sheet either fully open or hidden. The state is remembered
    // even while the sheet is absent, so dismissSheet hides the same instance the sheet uses.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (showLocalSignalWarning.value) {
        // Throws IllegalArgumentException if the sheet is visible without a callback. The
        // LOCAL_SIGNAL branch sets both together, and dismissSheet clears both only after the hide
        // finishes.
        require(localSignalWarningCallback.value != null) { "Callback must be set" }
        // The scrim colour is chosen by whether the theme is effectively dark.
        val scrimColor = if (isThemeEffectivelyDark()) Color(0x99222222) else Color(0x66002222)
        ModalBottomSheet(
                containerColor = MaterialTheme.colorScheme.surface,
                onDismissRequest = { dismissSheet(scope, sheetState, showLocalSignalWarning, localSignalWarningCallback) },
                sheetState = sheetState,
                scrimColor = scrimColor,
                dragHandle = null,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Accepting runs the stored apply, which writes the pref on, before the hide
                // starts; the safe call covers a callback already cleared.
                renderLocalSignalWarning(
                        onAcceptClicked = {
                            localSignalWarningCallback.value?.invoke()
                            dismissSheet(scope, sheetState, showLocalSignalWarning, localSignalWarningCallback)
                        },
                        dismiss = { dismissSheet(scope, sheetState, showLocalSignalWarning, localSignalWarningCallback) },
                )
            }
        }
    }
}

/**
 * onDismissRequest does nothing, so back presses and taps outside leave the dialog open, and only
 * the OK button, placed in the dismiss slot, calls onDismiss.
 */
@Composable
fun renderRestartAppDialog(onDismiss: () -> Unit) {
    AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            dismissButton = {
                Button(onClick = onDismiss, content = { Text(text = "OK") })
            },
            title = { Text(text = "Restart required") },
            text = { Text(text = "A restart is required for this setting to take effect") })
}

/**
 * Not composable, so it can be called from click and dismiss lambdas. The completion handler
 * clears the visibility flag and the callback after the hide animation ends, and also if the
 * coroutine is cancelled. That keeps the sheet composed, with its callback set, for the whole
 * animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun dismissSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    showLocalSignalWarning: MutableState<Boolean>,
    localSignalWarningCallback: MutableState<(() -> Unit)?>,
) {
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        showLocalSignalWarning.value = false
        localSignalWarningCallback.value = null
    }
}

/**
 * The ColumnScope receiver is needed for the align modifiers. The sheet shows a close button, an
 * illustration, a heading, four points and an OK button.
 */
@Composable
fun ColumnScope.renderLocalSignalWarning(
    onAcceptClicked: () -> Unit,
    dismiss: () -> Unit,
) {
    IconButton(
            onClick = { dismiss() },
            modifier = Modifier.align(Alignment.End).padding(all = 10.dp),
            content = { Icon(imageVector = Icons.Outlined.Close, contentDescription = "Close") })
    // The colour and radius are read here because the drawBehind lambda is not composable. The
    // 30dp radius becomes pixels at the current density, and drawCircle centres the circle on the
    // image's bounds by default.
    val circleColor = MaterialTheme.colorScheme.secondaryContainer
    val circleRadius = with(LocalDensity.current) { 30.dp.toPx() }
    Image(
            painter = painterResource(id = R.drawable.local_signal_warning_illustration),
            contentDescription = stringResource(R.string.local_signal_warning_illustration_description),
            modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .drawBehind {
                        drawCircle(color = circleColor, radius = circleRadius)
                    })
    Spacer(modifier = Modifier.size(24.dp))
    Text(
            text = stringResource(R.string.local_signal_warning_heading),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = emphasize(MaterialTheme.typography.titleLarge))
    Spacer(modifier = Modifier.size(16.dp))
    // The 32dp horizontal padding matches the OK button below, so the points and the button line
    // up.
    Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.local_signal_warning_point_1), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(text = stringResource(R.string.local_signal_warning_point_2), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(text = stringResource(R.string.local_signal_warning_point_3), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(text = stringResource(R.string.local_signal_warning_point_4), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
    }
    Spacer(modifier = Modifier.size(12.dp))
    // Only this button calls onAcceptClicked and writes the pref; the close button and the scrim
    // just dismiss.
    Button(
            onClick = { onAcceptClicked() },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            content = { Text(text = "OK") })
}

/**
 * Draws a 2dp-wide rounded bar before a title, as tall as the current text size converted to dp.
 * For example, 14.sp at a font scale of 1.0 gives a 14dp bar with a 4dp gap after it.
 */
@Composable
fun renderModifiedPrefIndicator(modifier: Modifier = Modifier) {
    val textStyle = LocalTextStyle.current
    // A thin bar as tall as the current text size
    val indicatorHeight = with(LocalDensity.current) { textStyle.fontSize.toDp() }
    Box(
            modifier = modifier
                    .padding(end = 4.dp)
                    .height(indicatorHeight)
                    .width(2.dp)
                    .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape))
}

/**
 * Shared switch row for a pref at global scope. onChange gets the tapped value and a lambda that
 * performs the write; the default writes at once, and a caller that never runs the lambda leaves
 * the stored value unchanged.
 */
@Composable
fun renderForLabs(
    prefKey: PrefKey,
    model: SettingsViewModel,
    onChange: (Boolean, () -> Unit) -> Unit = { _, apply -> apply() },
) {
    val dataStore = koinInject<BooperDataStore>()
    // The initial value comes from a synchronous getPref, so the first frame shows the stored
    // value before the flow emits.
    val enabled = dataStore.settingFlow(prefKey, PreferenceScope.GlobalScope)
            .collectAsState(initial = dataStore.getPref(prefKey, PreferenceScope.GlobalScope)).value
    // Starts true until isEnabledFlow emits, and decides whether the switch can be used.
    val isDefault = dataStore.isEnabledFlow(prefKey, PreferenceScope.GlobalScope).collectAsState(initial = true).value
    val featureVote =
            dataStore.getFeatureVote(featureKey = prefKey.sKey).collectAsState(initial = FeatureVote.NONE).value
    val context = LocalContext.current
    // Keyed on enabled, so it is recomputed on each change: it is true when the current value
    // differs from prefKey.defaultValue. For example, a default of false turned on shows the bar.
    val isModified = remember(enabled) { mutableStateOf(value = enabled != prefKey.defaultValue) }
    SwitchListItem(
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (isModified.value) {
                        renderModifiedPrefIndicator()
                    }
                    Text(text = prefKey.getTitle())
                }
            },
            supporting = {
                Text(text = prefKey.getSummary().orEmpty())
            },
            enabled = isDefault,
            checked = enabled,
            onCheckedChange = { enable ->
                onChange(enable) {
                    // The lambda captures this tap's value, so when LOCAL_SIGNAL defers it,
                    // accepting later still writes true.
                    model.updatePref(prefKey, enable, PreferenceScope.GlobalScope, context)
                }
            },
    )
}
