/*
 * Builds the main settings screen inside a column supplied by the caller. It shows, in order, the
 * profile card, an optional recovery-key reminder, a grouped list of settings rows, and then the
 * banners and version label pinned to the bottom. All inputs come through the constructor, and
 * `invoke` composes them in one pass. Most rows only navigate when a view model is present. The
 * version label writes its layout coordinates, a tap count and a tap time into three mutable
 * states that the caller owns and reads.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.os.Build
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.BubbleChart
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.LocalActivity
import androidx.compose.material.icons.outlined.PieChartOutline
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.Update
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.inbox.view.popover.SavePasswordPopover
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.rageshake.ActionButton
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AppIconPickerDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import app.report2.SettingsAction
import com.fenlavel.datastore.ColorFilterPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.designsystem.utils.HapticFeedbackType
import haptics.hapticClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything the settings body needs to render. `layoutState`, `pressedState` and
 * `interactionState` belong to the caller; this class only writes them, from the version label's
 * layout and click callbacks.
 */
class SettingsColumnContent2(
    private val viewModel: SettingsViewModel?,
    private val profile: UserProfileState,
    private val billing: SubscriptionInfo?,
    private val navigator: (NavigationRoute) -> Unit,
    private val recoveryState: RecoveryKeyState?,
    private val context: Context,
    private val scope: CoroutineScope,
    private val recoveryKeyStorage: RecoveryKeyStorageUseCase?,
    private val layoutState: androidx.compose.runtime.MutableState<Any?>,
    private val pressedState: MutableIntState,
    private val interactionState: MutableLongState
) {
    /**
     * Takes the enclosing `ColumnScope` because the bottom spacer needs `Modifier.weight`, which
     * only exists in that scope. Call it from inside a `Column` whose height is bounded, so the
     * weight has space to fill.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Falls back to empty strings for a missing display name or username. Both tapping the
        // card and its subscribe action navigate directly, even when the view model is null.
        SettingsProfileCard(
            modifier = Modifier.padding(top = 16.dp),
            title = profile.displayName ?: "",
            avatar = profile.avatar,
            plan = billing,
            username = profile.username.orEmpty(),
            onClick = { navigator(UserProfileDestination) },
            onClickSubscribe = { navigator(SubscriptionsDestination) }
        )
        // The reminder appears only when a recovery state exists and its visible flag is set.
        // Otherwise a 16dp spacer keeps the same gap between the profile card and the list.
        if (recoveryState != null && recoveryState.recoveryReminderVisible) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                val canShow = recoveryState.canShowRecoveryKey
                val isSaved = recoveryState.recoveryReminderSaved
                // Each handler launches a coroutine in `scope` and then yields `Unit`, so the
                // lambda is `() -> Unit` rather than returning the `Job`. When
                // `recoveryKeyStorage` is null, the launched coroutine does nothing.
                val saveResult = { scope.launch { recoveryKeyStorage?.saveToPasswordManager(context) }; Unit }
                val shareResult = { scope.launch { recoveryKeyStorage?.shareRecoveryCode(context) }; Unit }
                val dismissResult = { scope.launch { recoveryKeyStorage?.dismissReminder() }; Unit }
                SavePasswordPopover(
                    savePassword = isSaved,
                    isMarking = recoveryState.markingRecoveryCodeBackedUp,
                    onOpenSettingsClick = shareResult,
                    onSaveToPasswordManagerClick = saveResult,
                    onIHaveSavedItClick = dismissResult
                )
            }
        } else {
            // Stands in for the reminder box so the list does not sit directly under the profile
            // card.
            Spacer(Modifier.size(16.dp))
        }
        // Groups the rows with a 2dp gap. The first row is marked `isFirst` and the last is marked
        // `isLast`, so those two flags must move with the first and last rows if rows are
        // reordered.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Each navigation row wraps its call in `viewModel?.let`, so tapping it does nothing
            // while the view model is null. The same pattern repeats for every route-based row
            // below.
            SettingsVectorItem(
                icon = Icons.Outlined.Tune,
                title = stringResource(R.string.pref_category_preferences),
                onClick = { viewModel?.let { navigator(PreferencesDestination) } },
                isFirst = true
            )
            // Reads the color-filter preference during composition to pick the appearance screen.
            // When it is true, the row opens `NewAppearanceDestination(null)`; when it is false,
            // the row opens `AppearanceDestination`. The title and icon are the same either way.
            val showColorFilters = readValue(ColorFilterPrefs.showColorFilters)
            if (showColorFilters) {
                SettingsVectorItem(
                    icon = Icons.Outlined.Face,
                    title = stringResource(R.string.pref_category_appearance),
                    onClick = { viewModel?.let { navigator(NewAppearanceDestination(null)) } }
                )
            } else {
                SettingsVectorItem(
                    icon = Icons.Outlined.Face,
                    title = stringResource(R.string.pref_category_appearance),
                    onClick = { viewModel?.let { navigator(AppearanceDestination) } }
                )
            }
            // Builds a fresh `ChatAccountsDestination()` on every tap, unlike the object routes
            // used by most other rows.
            SettingsVectorItem(
                icon = Icons.Outlined.AccountCircle,
                title = stringResource(R.string.pref_category_chat_accounts),
                onClick = { viewModel?.let { navigator(ChatAccountsDestination()) } }
            )
            // Uses a drawable painter rather than a vector icon, so it goes through
            // `SettingsPainterItem`.
            SettingsPainterItem(
                painter = painterResource(R.drawable.icon_paintbrush),
                title = stringResource(R.string.pref_category_app_icon),
                onClick = { viewModel?.let { navigator(AppIconPickerDestination) } }
            )
            // The developer entry is shown only while the settings state lets the user toggle developer settings.
            val devKey = viewModel?.uiState?.collectAsState()?.value?.canToggleDevSettings == true
            // A null view model, a null `uiState`, or a `canToggleDevSettings` value that is not
            // true all leave `devKey` false, which hides the row.
            if (devKey) {
                SettingsVectorItem(
                    icon = Icons.Outlined.Code,
                    title = stringResource(R.string.pref_category_developer),
                    onClick = { viewModel?.let { navigator(DevToolsDestination) } }
                )
            }
            // When the sticker-packs lab flag is on, the stickers row is relabelled as the legacy
            // personal stickers section and an extra image packs row follows it. When the flag is
            // off, only the plain stickers row shows.
            val imagePacksEnabled = readValue(LabsPrefs.stickerPacks)
            val resId = if (imagePacksEnabled) R.string.legacy_personal_stickers_section else R.string.pref_category_stickers
            SettingsPainterItem(
                painter = painterResource(R.drawable.sticker_circle_outline),
                title = stringResource(resId),
                onClick = { viewModel?.let { navigator(PersonalStickersDestination) } }
            )
            // Appears only alongside the relabelled stickers row, so the two always appear or
            // disappear together.
            if (imagePacksEnabled) {
                SettingsPainterItem(
                    painter = painterResource(R.drawable.gallery_24px),
                    title = stringResource(R.string.pref_image_packs_title),
                    onClick = { viewModel?.let { navigator(ImagePacksDestination) } }
                )
            }
            // A plain navigation row to the storage screen; like the rows around it, it does
            // nothing while the view model is null.
            SettingsVectorItem(
                icon = Icons.Outlined.PieChartOutline,
                title = stringResource(R.string.pref_category_storage),
                onClick = { viewModel?.let { navigator(StorageDestination) } }
            )
            SettingsPainterItem(
                painter = painterResource(R.drawable.experiment_24px),
                title = stringResource(R.string.pref_category_labs),
                onClick = { viewModel?.let { navigator(LabsDestination) } }
            )
            // Bubbles are offered only on API level 29 and above. This row sends an action with
            // the context to the view model instead of navigating to a route.
            if (Build.VERSION.SDK_INT >= 29) {
                SettingsVectorItem(
                    icon = Icons.Outlined.BubbleChart,
                    title = stringResource(R.string.pref_category_bubbles),
                    onClick = { viewModel?.handle(SettingsAction.BubblesClick, context) }
                )
            }
            // Leads to the same destination as the profile card's subscribe action and the premium
            // banner.
            SettingsVectorItem(
                icon = Icons.Outlined.LocalActivity,
                title = stringResource(R.string.pref_category_subscriptions),
                onClick = { viewModel?.let { navigator(SubscriptionsDestination) } }
            )
            SettingsVectorItem(
                icon = Icons.Outlined.Lock,
                title = stringResource(R.string.pref_category_privacy_security),
                onClick = { viewModel?.let { navigator(PrivacyAndSecurityDestination) } }
            )
            // Creates a new `ReportBugDestination()` instance on each tap, like the chat accounts
            // row.
            SettingsVectorItem(
                icon = Icons.Outlined.BugReport,
                title = stringResource(R.string.action_bug_report),
                onClick = { viewModel?.let { navigator(ReportBugDestination()) } }
            )
            // The changelog and help rows hand a `SettingsAction` to the view model together with
            // the context, rather than calling `navigator`. The view model decides what those
            // actions open.
            SettingsVectorItem(
                icon = Icons.Outlined.Update,
                title = stringResource(R.string.pref_category_changelog),
                onClick = { viewModel?.handle(SettingsAction.ChangelogClick, context) }
            )
            // Marked `isLast` to close the row group; it must stay the final item in the column.
            SettingsVectorItem(
                icon = Icons.AutoMirrored.Outlined.HelpOutline,
                title = stringResource(R.string.pref_category_help),
                onClick = { viewModel?.handle(SettingsAction.HelpClick, context) },
                isLast = true
            )
        }
        // Pushes the banners and the version label to the bottom of the screen
        Spacer(with(columnScope) { Modifier.weight(1f, fill = true) })
        // Collecting with `initial = false` keeps the banner hidden until the flow emits true. A
        // null view model gives a null state, which also hides it.
        val premiumBannerState = viewModel?.showPremiumBanner?.collectAsState(initial = false)
        if (premiumBannerState != null && premiumBannerState.value) {
            PremiumBanner(
                onPremiumClick = { viewModel?.let { navigator(SubscriptionsDestination) } }
            )
        }
        val actionButtonState = viewModel?.showActionButton?.collectAsState(initial = false)
        // The action button follows the same rule as the banner: hidden while the view model is
        // null and until the flow emits true.
        if (actionButtonState != null && actionButtonState.value) {
            // Keyed on `Unit`, this effect runs once each time this branch enters composition. If
            // the button is hidden and then shown again, `onActionButtonShown` is called again.
            LaunchedEffect(Unit) {
                viewModel?.onActionButtonShown()
            }
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onClick = { viewModel?.onActionButtonClick(context) }
            )
        }
        // Remembered so the same interaction source survives recompositions of the label.
        val interactionSource = remember { MutableInteractionSource() }
        // On every layout, the version label stores its layout coordinates in `layoutState`. Each
        // tap adds one to `pressedState` and stamps `interactionState` with the current time in
        // milliseconds, with no haptic feedback. For example, three quick taps raise the counter
        // by 3 and leave the timestamp of the third tap.
        Text(
            text = "4.47.2",
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .onGloballyPositioned { layoutState.value = it }
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .hapticClickable(
                    interactionSource = interactionSource,
                    hapticFeedbackType = HapticFeedbackType.NO_HAPTICS,
                    onClick = {
                        pressedState.intValue++
                        interactionState.longValue = System.currentTimeMillis()
                    }
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
