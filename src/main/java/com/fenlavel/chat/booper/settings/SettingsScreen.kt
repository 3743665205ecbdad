/*
 * Builds the Labs section of settings in Compose. LabsSettingsPage owns a boolean dialog flag and
 * hands it to both the page content and the info dialog, so the dialog shows whenever the flag
 * turns true. Each Labs switch row reads its checked, enabled and vote values as flows from the
 * injected data store. The network pref appears only if some bridge maps to the Labs network.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.view.StateToggleAction
import com.fenlavel.chat.booper.inbox.view.popover.PopoverButton
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.chat.booper.util.FeatureVoteFlow
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPrefComposable
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PrefStorage
import com.fenlavel.datastore.prefs.LabsPrefs
import networks.LabsNetwork
import org.koin.compose.koinInject
import rows.SwitchPrefRow

@Composable
fun NetworkLabsPref(model: SettingsViewModel) {
    // Collected as state, so a change to the bridge list recomposes this and the row can appear or
    // vanish.
    val bridges by model.bridges.collectAsState()
    // Only shown when one of the bridges belongs to the matching network
    if (!bridges.any { BridgeType.network(BridgeType.fromString(it.info.type)) == LabsNetwork }) return
    val context = LocalContext.current
    BeeperPrefComposable(LabsPrefs.networkPref, model, NetworkPrefContent(context))
}

@Composable
fun LabsSettingsPage(model: SettingsViewModel, onBackPressed: () -> Unit) {
    model.labsFeatures.collectAsState()
    rememberCoroutineScope()
    // Remembered so the flag survives recomposition; it starts false, so the page opens without
    // the dialog.
    val showDialog = remember { mutableStateOf(false) }
    SettingsPageScaffold(
        stringResource(R.string.pref_category_labs),
        onBackPressed,
        content = LabsPageContent(showDialog, model),
    )
    if (showDialog.value) {
        // Remembered inside the if, so one instance serves while the dialog stays open and a new
        // one is made each time it reopens.
        LabsInfoDialog(remember { StateToggleAction(showDialog, 3) })
    }
}

@Composable
fun TextAccentBar(modifier: Modifier = Modifier) {
    val textStyle = LocalTextStyle.current
    // Bar as tall as the current text's font size
    val height = with(LocalDensity.current) { textStyle.fontSize.toDp() }
    // Padding comes before the background, so only the 2dp bar is coloured and the 4dp gap after
    // it stays clear; at 16sp and font scale 1 the bar is 16dp tall.
    Spacer(
        modifier
            .padding(end = 4.dp)
            .height(height)
            .width(2.dp)
            .background(MaterialTheme.colorScheme.primary, RectangleShape)
    )
}

/**
 * onToggle gets the requested checked value and a callback that applies it; the default applies at
 * once.
 */
@Composable
fun LabsPrefRow(
    pref: BeeperBoolPref,
    model: SettingsViewModel,
    onToggle: (Boolean, () -> Unit) -> Unit = { _, apply -> apply() },
) {
    val store = koinInject<BooperDataStore>()
    // Seeded with the value read directly from the store, so the first frame shows the saved state
    // before the flow emits.
    val checked by store.prefFlow(pref, PrefStorage.Default)
        .collectAsState(store.prefValue(pref, PrefStorage.Default))
    val enabled by store.prefEnabledFlow(pref, PrefStorage.Default).collectAsState(true)
    val featureKey = pref.key
    val data = store.dataStoreOf(store.featureStore).data
    val vote by FeatureVoteFlow(data, 1, featureKey).collectAsState(FeatureVote.NONE)
    val context = LocalContext.current
    // Whether the pref differs from its default value
    val changedState = remember(checked) { mutableStateOf(checked != pref.defaultValue) }
    SwitchPrefRow(
        title = PrefTitle(pref, 1, changedState),
        summary = PrefSummary(changedState, pref, checked, vote, model, context),
        enabled = enabled,
        checked = checked,
        onCheckedChange = remember(onToggle, pref, model, context) {
            PrefToggleHandler(onToggle, pref, model, context)
        },
    )
}

@Composable
fun LabsInfoDialog(onDismiss: () -> Unit) {
    // Outside taps and back presses go to a remembered DialogAction(0); only the dismiss button
    // receives onDismiss.
    AlertDialog(
        onDismissRequest = remember { DialogAction(0) },
        confirmButton = LabsDialogContent.confirmButton,
        dismissButton = PopoverButton(1, onDismiss),
        title = LabsDialogContent.title,
        text = LabsDialogContent.text,
    )
}
