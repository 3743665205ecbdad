/*
 * Renders the privacy and security settings page and routes its actions to the shared
 * SettingsViewModel. The diagnostics switch reflects uiState.shareDiagnostics. Both the switch and
 * the FAQ entry first send a tracking call, then pass a SettingsAction and the captured context to
 * handle. Whenever the state holds a web view sheet, a web view dialog is drawn after the page,
 * and dismissing it goes back through the view model. Switch is a reusable row with an icon, a
 * label, a trailing toggle and a divider.
 */
package com.fenlavel.chat.booper.settings

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.InsertChart
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.settings.components.BeeperSwitch
import com.fenlavel.chat.booper.ui.compose.components.WebViewDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.compose.koinViewModel
import org.koin.core.annotation.KoinInternalApi
import app.report2.SettingsAction

@Composable
@OptIn(ExperimentalMaterial3Api::class, KoinInternalApi::class)
internal fun PrivacyAndSecurity(
	// Resolved against the hosting activity so the settings screens share one view model
	settingsViewModel: SettingsViewModel = (LocalContext.current as ComponentActivity).let { activity ->
		koinViewModel(viewModelStoreOwner = activity, scope = activity.getKoinScope())
	},
	navigate: (Route) -> Unit,
	onBackPressed: () -> Unit,
) {
	// Read here during composition because LocalContext.current cannot be read inside the click
	// lambdas below, which pass it to handle.
	val context = LocalContext.current
	// Each new value emitted by uiState triggers recomposition, so the switch and the dialog
	// follow the view model without holding local state.
	val uiState by settingsViewModel.uiState.collectAsState()

	TitledSettingsPage(
		title = stringResource(id = R.string.banner_settings_privacy_and_security),
		onBackPressed = { onBackPressed() },
	) {
		// The toggle ignores the Boolean it receives and sends the negation of the current state
		// to both calls: with shareDiagnostics true, both tracking and DiagnosticsShareToggled get
		// false.
		Switch(
			text = stringResource(id = R.string.settings_anonymous_reporting),
			checked = uiState.shareDiagnostics,
			icon = Icons.Outlined.InsertChart,
			onCheckedChanged = {
				settingsViewModel.trackSettingToggled(
					"Share Diagnostics",
					!uiState.shareDiagnostics
				)

				settingsViewModel.handle(SettingsAction.DiagnosticsShareToggled(!uiState.shareDiagnostics), context)
			},
		)
		ToplevelEntry(
			icon = painterResource(id = R.drawable.outline_shield_24),
			title = stringResource(id = R.string.settings_faq_support),
			showChevron = true,
			onClick = {
				settingsViewModel.trackSettingsButtonClick(
					"Security FAQ",
				)
				settingsViewModel.handle(SettingsAction.SecurityFAQ, context)
			},
		)
	}

	// The first commit's sheet (SecuritySettings' drawer, drawn outside the titled page): shown
	// while the view model holds a web view sheet (FAQ and support).
	uiState.webViewBottomSheet?.let { state ->
		WebViewDialog(
			onDismiss = remember(settingsViewModel, context) { { SettingsMenuAction(settingsViewModel, context, 2).invoke() } },
			title = state.title,
			url = state.url,
		)
	}
}

/**
 * Emits the row and then a divider, so each call adds two children to the caller's layout.
 */
@Composable
internal fun Switch(
	modifier: Modifier = Modifier,
	text: String,
	checked: Boolean,
	icon: ImageVector,
	onCheckedChanged: (Boolean) -> Unit,
) {
	Row(
		modifier = modifier
			.height(56.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Because contentDescription is null, accessibility services announce only the Text label
		// for this row.
		Icon(
			modifier = Modifier.padding(horizontal = 24.dp),
			imageVector = icon,
			contentDescription = null,
		)
		Text(
			text = text,
			style = MaterialTheme.typography.bodyMedium
		)
		// Weight 1f takes all the width left after the icon, the label and the fixed end gap,
		// which pushes the toggle to the trailing edge.
		Spacer(modifier = Modifier.weight(1f))
		BeeperSwitch(
			checked = checked,
			onCheckedChange = { onCheckedChanged(it) },
		)
		Spacer(modifier = Modifier.width(17.dp))
	}
	HorizontalDivider()
}
