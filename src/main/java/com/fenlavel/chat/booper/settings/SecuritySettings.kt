/*
 * Draws the privacy and security settings screen from SettingsViewModel state and defines the row
 * and divider pieces it is built from. The screen collects uiState and shows the link preview and
 * read receipt switches only when their show flags are set. It always shows the typing indicator
 * switch and sends each change to the model through model.show as a SettingsAction. A web view
 * dialog is added outside the page whenever uiState carries a webViewBottomSheet.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.ChecklistRtl
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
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
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.renderVoteToggleButton

@Composable
fun SecuritySettingsScreen(model: SettingsViewModel, navigate: (String) -> Unit, onBackPressed: () -> Unit) {
    val context = LocalContext.current
    // Collected as state, so each new uiState value recomposes the screen.
    val viewState by model.uiState.collectAsState()
    TitledSettingsPage(stringResource(R.string.pref_category_privacy_security), { onBackPressed() }) {
        Column(Modifier.padding(top = 10.dp)) {
            val toggle = viewState.privacyToggles
            if (toggle.showLinkPreviewsToggle) {
                SettingsSwitchRow(
                    title = stringResource(R.string.pref_category_privacy_link_preview),
                    checked = toggle.linkPreviewsEnabled,
                    icon = Icons.Outlined.Image
                ) { model.show(SettingsAction.TogglePrivacyAction.ShowLinkPreviews(it)) }
            }

            if (toggle.showReadReceiptsToggle) {
                SettingsSwitchRow(
                    title = stringResource(R.string.pref_category_privacy_send_read_receipts),
                    checked = toggle.readReceiptsEnabled,
                    icon = Icons.Outlined.ChecklistRtl,
                ) { model.show(SettingsAction.TogglePrivacyAction.SendReadReceipts(it)) }
            }

            SettingsSwitchRow(
                title = stringResource(R.string.pref_category_privacy_send_typing_indicators),
                checked = toggle.typingNoticesEnabled,
                icon = Icons.AutoMirrored.Outlined.Chat,
            ) { model.show(SettingsAction.TogglePrivacyAction.SendTypingIndicators(it)) }

            // ShowSecurityFaq is built with the captured context only when the row is clicked.
            FaqRow {
                model.show(SettingsAction.QuickNavAction.ShowSecurityFaq(context))
            }
            SettingsDivider()
        }
    }

    // Shown only while webViewBottomSheet is non-null; its title and url come from that value.
    viewState.webViewBottomSheet?.let { state ->
        WebViewDialog(
            callback = remember(model, context) {
                // Remembered with model and context as keys, so the callback is rebuilt only when
                // either changes, not on every recomposition.
                SettingsMenuAction(model, context, 2)
            },
            title = state.title,
            url = state.url
        )
    }
}

@Composable
fun FaqRow(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes before fillMaxWidth and padding, so the touch area spans the full width,
    // including the 24dp side insets.
    val clickable =
        modifier
            .height(56.dp)
            .clickable(onClick = onClick)
            .fillMaxWidth()
    Row(clickable.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(R.drawable.shield_question),
            null,
            Modifier.size(24.dp),
            LocalContentColor.current
        )
        Spacer(Modifier.width(24.dp))
        // The text and the trailing spacer both have weight 1, so they split the leftover width
        // evenly; with 200dp left, each gets 100dp and the arrow sits at the end.
        Text(stringResource(R.string.pref_security_faq_title), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.weight(1f, true))
        Icon(Icons.Default.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.outlineVariant)
    }
    SettingsDivider()
}

@Composable
fun SettingsDivider() {
    // The 72dp start inset equals FaqRow's 24dp padding plus its 24dp icon plus its 24dp spacer,
    // so the line starts under that row's text.
    HorizontalDivider(Modifier.padding(start=72.dp), thickness=.33.dp, color = MaterialTheme.colorScheme.outlineVariant)
}

@Composable
fun SettingsSwitchRow(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    icon: ImageVector,
    onCheckedChange: (Boolean) -> Unit
) {
    // Only the height is applied here; the row has no click handler, so changes come only through
    // the toggle.
    val clickable =
        modifier.height(56.dp)

    Row(clickable, verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.padding(horizontal = 24.dp))
        Text(title, style = MaterialTheme.typography.bodyLarge)
        // Takes all the leftover width, pushing the toggle toward the end, with a 17dp gap after
        // it.
        Spacer(Modifier.weight(1f, true))
        // Forwards whatever Boolean renderVoteToggleButton reports to onCheckedChange; the row
        // never changes checked itself, so the caller must update the state.
        renderVoteToggleButton(checked, { onCheckedChange(it) })
        Spacer(Modifier.size(17.dp))
    }
    SettingsDivider()
}
