/*
 * Compose helpers that show and edit preference objects, backed by a BooperDataStore resolved
 * through Koin, in the PreferenceScope that LocalPrefScope provides (GlobalScope unless a caller
 * provides another). Reads collect settingFlow as state, seeded with the synchronous getPref so
 * the first frame already has a value, and collect isEnabledFlow seeded with true. Writes take
 * three paths: boolean switches call SettingsViewModel.updatePref, string sheets send
 * SettingsAction.SetStringPreference through handle, and the int slider calls dataStore.set
 * directly in a coroutine. hasValueForExactScopeFlow decides whether a title gets the edit icon,
 * and the suspend helpers read only the first emission, outside composition.
 */
package com.fenlavel.datastore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.chat.booper.settings.components.RawListItem
import com.fenlavel.chat.booper.settings.components.SwitchListItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import app.report2.SettingsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import kotlin.math.roundToInt

// Scope in which preferences are read and written by the composables below.
val LocalPrefScope = staticCompositionLocalOf<PreferenceScope> { PreferenceScope.GlobalScope }

@Composable
fun BeeperPreference<*>.renderPref(
    settingsViewModel: SettingsViewModel,
    onCheckedChange: (Boolean, () -> Unit) -> Unit,
) {
    // Only BeeperBoolPref has a renderer here. Every other subtype reaches the else branch, and
    // its toString is put into the message.
    when (this) {
        is BeeperBoolPref -> switch(
            settingsViewModel = settingsViewModel,
            onCheckedChange = remember(onCheckedChange) {
                { checked: Boolean, save: () -> Unit -> onCheckedChange(checked, save) }
            },
        )
        else -> qs.a_2.a.c("Don't know how to render pref $this")
    }
}

@Composable
fun BeeperBoolPref.row(
    settingsViewModel: SettingsViewModel,
    content: @Composable (pref: BeeperBoolPref, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) -> Unit,
) {
    val dataStore = koinInject<BooperDataStore>()
    val scope = LocalPrefScope.current
    // Shows getPref until settingFlow first emits.
    val checked: Boolean = dataStore.settingFlow(this, scope).collectAsState(dataStore.getPref(this, scope)).value
    // Treated as enabled until isEnabledFlow first emits.
    val enabled: Boolean = dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val context = LocalContext.current
    // The write callback is rebuilt whenever the pref, view model, scope or context changes, so a
    // toggle is saved in the scope that was current at the last composition.
    val onCheckedChange = remember(this, settingsViewModel, scope, context) {
        { value: Boolean -> settingsViewModel.updatePref(this, value, scope, context) }
    }
    // The caller draws the row itself. It receives the current value, the enabled flag and a
    // callback that persists the new value through updatePref.
    content(this, checked, enabled, onCheckedChange)
}

@Composable
fun BeeperActionPreference.clickablePrefRow(
    onClick: () -> Unit
) {
    val dataStore = koinInject<BooperDataStore>()
    // Until isEnabledFlow emits, the row counts as enabled. A disabled row stays visible, but
    // clickable ignores taps on it.
    val enabled: Boolean = dataStore.isEnabledFlow(this, LocalPrefScope.current).collectAsState(true).value
    val description = getSummary()
    // A null summary leaves RawListItem's supporting slot empty, so no blank line is drawn.
    val summary: (@Composable () -> Unit)? = if (description == null) null else { { Text(description) } }
    val modifier = Modifier.clickable(enabled = enabled, onClick = onClick)
    RawListItem(
        headline = { Text(getTitle()) },
        modifier = modifier,
        supporting = summary,
    )
}

@Composable
fun BeeperBoolPref.switch(
    settingsViewModel: SettingsViewModel,
    enabledOverride: Boolean? = null,
    onCheckedChange: (Boolean, () -> Unit) -> Unit = { _, save -> save() },
) {
    val dataStore = koinInject<BooperDataStore>()
    val scope = LocalPrefScope.current
    val checked: Boolean = dataStore.settingFlow(this, scope).collectAsState(dataStore.getPref(this, scope)).value
    // When enabledOverride is non-null, isEnabledFlow is not collected at all.
    val enabled: Boolean = enabledOverride ?: dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val isOverridden = isScopeOverridden()
    val context = LocalContext.current
    val description = getSummary()
    val summary: (@Composable () -> Unit)? = if (description == null) null else { { Text(description) } }
    // The save closure captures the same value that onCheckedChange receives, so an intercepting
    // caller can only persist the toggled state, never a different one.
    val onChange = remember(this, onCheckedChange, settingsViewModel, scope, context) {
        { value: Boolean ->
            onCheckedChange(value) { settingsViewModel.updatePref(this, value, scope, context) }
        }
    }
    // The switch shows checked from the store rather than local state, so the switch changes only
    // after the stored value does.
    SwitchListItem(
        title = { titleWithOptionalSwitch(getTitle(), isOverridden) },
        supporting = summary,
        enabled = enabled,
        checked = checked,
        onCheckedChange = onChange,
    )
}

@Composable
fun BeeperIntPref.RenderedAsSliderPref(
    labelOf: ((Int) -> String)? = Int::toString,
    onValueChange: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    val dataStore = koinInject<BooperDataStore>()
    val scope = LocalPrefScope.current
    val value = readIntValue(scope)
    val enabled: Boolean = dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val coroutineScope = rememberCoroutineScope()
    // The local slider state is reset when the scope or the range changes. It is not keyed on
    // value, so during a drag it can differ from the stored value.
    var sliderValue by remember(scope, minValue, maxValue) { mutableIntStateOf(value) }
    // Follow the stored value whenever it changes
    LaunchedEffect(value) {
        sliderValue = value
    }
    Column {
        content()
        val description = getSummary()
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(
                    start = ComponentDefaults.ContentPadding,
                    end = ComponentDefaults.ContentPadding,
                    bottom = 12.dp,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Slider(
            value = sliderValue.toFloat(),
            onValueChange = { newValue ->
                sliderValue = newValue.roundToInt()
                onValueChange(sliderValue)
            },
            modifier = Modifier.padding(
                start = ComponentDefaults.ContentPadding,
                top = 8.dp,
                end = ComponentDefaults.ContentPadding,
            ),
            enabled = enabled,
            valueRange = minValue.toFloat()..maxValue.toFloat(),
            steps = (maxValue - minValue - 1).coerceAtLeast(0),
            // Persist only once the user releases the slider
            onValueChangeFinished = {
                if (sliderValue != value) {
                    // rememberCoroutineScope is cancelled when this composable leaves composition,
                    // so a write that is still in flight at that moment is cancelled along with
                    // it.
                    coroutineScope.launch {
                        dataStore.set(this@RenderedAsSliderPref, sliderValue, scope)
                    }
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.primary,
                activeTrackColor = MaterialTheme.colorScheme.primary,
                inactiveTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
            ),
        )
        // Passing null for labelOf removes the whole label row. The default prints raw integers.
        if (labelOf != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ComponentDefaults.ContentPadding,
                        end = ComponentDefaults.ContentPadding,
                        bottom = 8.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The three labels show the minimum, the current drag value (not the stored one)
                // and the maximum, pushed to the edges and the centre by SpaceBetween.
                Text(
                    text = labelOf(minValue),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = labelOf(sliderValue),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = labelOf(maxValue),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeeperStringPref.row(
    settingsViewModel: SettingsViewModel,
    trailing: (@Composable (String) -> Unit)?,
    sheetContent: @Composable (onSave: (String) -> Unit) -> Unit,
) {
    val dataStore = koinInject<BooperDataStore>()
    val scope = LocalPrefScope.current
    val value: String = dataStore.settingFlow(this, scope).collectAsState(dataStore.getPref(this, scope)).value
    val enabled: Boolean = dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val isOverridden = isScopeOverridden()
    var showSheet by remember { mutableStateOf(false) }
    val description = getSummary()
    val summary: (@Composable () -> Unit)? = if (description == null) null else { { Text(description) } }
    val modifier = Modifier.clickable(enabled = enabled, onClick = { showSheet = true })
    // The trailing slot gets the currently stored string, so it updates as soon as the store emits
    // a new value.
    val trailingContent: (@Composable () -> Unit)? = if (trailing == null) null else { { trailing(value) } }
    RawListItem(
        headline = { titleWithOptionalSwitch(getTitle(), isOverridden) },
        modifier = modifier,
        supporting = summary,
        trailing = trailingContent,
    )
    // The sheet state is remembered outside the if, so it is created on every composition of the
    // row, whether or not the sheet is showing.
    val sheetState = rememberModalBottomSheetState()
    if (showSheet) {
        val context = LocalContext.current
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f),
        ) {
            // The onSave passed to sheetContent dispatches the new string in the row's current
            // scope and then closes the sheet. A dismiss without saving writes nothing.
            sheetContent { newValue ->
                settingsViewModel.handle(SettingsAction.SetStringPreference(this@row, newValue, scope), context)
                showSheet = false
            }
        }
    }
}

@Composable
fun titleWithOptionalSwitch(title: String, isOverridden: Boolean) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title)
        if (isOverridden) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Always reads the global scope and ignores LocalPrefScope. Because it is not composable, it can
 * be used outside composition.
 */
fun <T> BeeperPreference<T>.globalFlow(dataStore: PrefRepository): Flow<T> =
    dataStore.settingFlow(this, PreferenceScope.GlobalScope)

@Composable
fun BeeperIntPref.readIntValue(scope: PreferenceScope = LocalPrefScope.current): Int =
    readValue(scope).coerceIn(minValue, maxValue)

@Composable
fun BeeperColorPref.readColorValue(scope: PreferenceScope = LocalPrefScope.current): Color? {
    val value = readValue(scope)
    // A stored value of 1 means no colour is set
    return if (value == 1) null else Color(value)
}

suspend fun <T> BeeperPreference<T>.firstOrDefault(
    dataStore: PrefRepository,
    scope: PreferenceScope = PreferenceScope.GlobalScope,
): T {
    // Suspends until settingFlow emits once and uses only that first value. A null emission falls
    // back to defaultValue.
    return dataStore.settingFlow(this, scope).first() ?: defaultValue
}

suspend fun <T> BeeperPreference<T>.firstOrDefaultWithPretty(dataStore: BooperDataStore, scope: PreferenceScope): Pair<T, String> {
    val first = dataStore.settingFlow(this, scope).first() ?: defaultValue
    // The second element is stringify applied to the same resolved value, so the display text
    // always matches the returned value, including when defaultValue was used.
    return first to stringify(first)
}

@Composable
fun BeeperPreference<*>.isScopeOverridden(scope: PreferenceScope = LocalPrefScope.current): Boolean {
    val dataStore = koinInject<BooperDataStore>()
    if (scope == PreferenceScope.GlobalScope) {
        return false
    }
    // A sender scope or themed bubble scope whose parent is global reports false without asking
    // the store. Deeper scopes fall through to hasValueForExactScopeFlow.
    if (scope is PreferenceScope.MessageSenderRole) {
        if (scope.parentScope == PreferenceScope.Global) {
            return false
        }
    } else if (scope is PreferenceScope.ThemedMessageBubble && scope.parentScope == PreferenceScope.Global) {
        return false
    }
    return dataStore.hasValueForExactScopeFlow(this, scope).collectAsState(false).value
}

@Composable
fun BeeperPreference<*>.isOverridden(scope: PreferenceScope): Boolean {
    val dataStore = koinInject<BooperDataStore>()
    return dataStore.hasValueForExactScopeFlow(this, scope).collectAsState(false).value
}

@Composable
fun <T> BeeperPreference<T>.rememberState(): State<T> {
    val localPrefScope = LocalPrefScope.current
    val inspectionMode = LocalInspectionMode.current
    // In a preview, the default value is returned without resolving Koin, so previews need no data
    // store.
    if (inspectionMode) {
        return remember { mutableStateOf(defaultValue) }
    }
    val dataStore = koinInject<BooperDataStore>()
    // Returns the State itself rather than its value, so a caller that reads .value later in
    // composition subscribes at that point instead of here.
    return dataStore.settingFlow(this, localPrefScope).collectAsState(dataStore.getPref(this, localPrefScope))
}

/** readValue as most screens call it, with the preference as the first argument. */
@Composable
@JvmName("readPrefValue")
fun <T> readValue(pref: BeeperPreference<T>, scope: PreferenceScope = LocalPrefScope.current): T = pref.readValue(scope)

/**
 * readValue under the name the shipped callers use (Java callers pass the scope as null, with the
 * default bit set, for the local scope).
 */
@Composable
fun <T> rememberPrefValue(pref: BeeperPreference<T>, scope: PreferenceScope? = null): T =
    pref.readValue(scope ?: LocalPrefScope.current)

@Composable
fun <T> BeeperPreference<T>.readValue(scope: PreferenceScope = LocalPrefScope.current): T {
    if (LocalInspectionMode.current) {
        return defaultValue
    }
    val dataStore = koinInject<BooperDataStore>()
    // The flow is remembered per pref and scope, so collectAsState sees the same flow instance
    // across recompositions and keeps collecting it rather than starting over.
    val flow = remember(this, scope) { dataStore.settingFlow(this, scope) }
    return flow.collectAsState(dataStore.getPref(this, scope)).value
}
