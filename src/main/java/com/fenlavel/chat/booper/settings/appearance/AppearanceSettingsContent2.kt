/*
 * Renders the appearance settings screen as a scrolling column of theme controls, chat
 * customization controls and an optional reset row, with a conversation preview drawn over the top
 * of that column. The class is a Function4, so a scaffold can call it with a BoxScope, padding and
 * Composer, and invoke hands the call to the composable content extension. Controls read their
 * preference for prefScope and send toggles, selections and wallpaper actions to the view model as
 * events. The background color reset instead calls the datastore directly. The preview reports its
 * measured height into selectedChatRoomId, and the column reads that value to size its top spacer.
 */
package com.fenlavel.chat.booper.settings.appearance

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Rendered
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.flattenScopes
import com.fenlavel.datastore.isScopeOverridden
import com.fenlavel.datastore.readColorValue
import com.fenlavel.datastore.readValue
import com.fenlavel.datastore.titleWithOptionalSwitch as bbpr_SettingsText
import com.fenlavel.datastore.prefs.AppearancePrefs
import androidx.compose.runtime.lowered.runComposable
import java.io.File
import kotlinx.coroutines.launch
import com.fenlavel.chat.booper.settings.components.CategoryListItem as SectionHeader
import settingsui.SelectCards
import settingsui.SelectOption
import settingsui.SwitchPreference

/**
 * Holds what the screen needs across recompositions. selectedChatRoomId carries the preview's
 * height in pixels from the onSizeChanged callback to the top spacer, and density converts that
 * value to dp.
 */
class AppearanceSettingsContent2(
    val selectedChatRoomId: MutableState<Int>,
    val density: Density,
    val newAppearanceDestination: NewAppearanceDestination,
    val navigationState: BeeperNavigationState,
    val viewModel: AppearanceSettingsViewModel2,
    val prefScope: PreferenceScope,
    val datastore: BooperDataStore,
) : Function4<BoxScope, PaddingValues, Composer, Int, Unit> {
    // The scaffold runs its body as this lambda, with the passed Composer.
    override fun invoke(scope: BoxScope, paddingValues: PaddingValues, composer: Composer, changed: Int) =
        runComposable(composer, changed) { scope(paddingValues) }

    /**
     * Builds the whole screen in one Box. The column is emitted first and the preview last, so the
     * preview draws over the start of the scrolled list.
     */
    @Composable
    @JvmName("content")
    operator fun BoxScope.invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The 2dp spacing leaves thin gaps between cards. The cards in each group round only
            // their outer corners, so together they read as one block.
            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Leaves room for the preview drawn on top of the list; its height is measured below.
                Spacer(Modifier.height(with(density) { selectedChatRoomId.value.toDp() }))

                // The back handler is registered only when a chatId is present, and then back
                // presses go through navigationState.goBack.
                if (newAppearanceDestination.chatId != null) {
                    BackHandler { navigationState.goBack() }
                }

                SectionHeader(stringResource(R.string.pref_category_theme))

                // This is the first card of the theme group, so only its top corners are rounded.
                // isModified marks the title when this scope overrides the value.
                AppearancePrefs.followSystemDarkMode.let { pref ->
                    val isChecked = pref.readValue()
                    val isModified = pref.isScopeOverridden()
                    val description = pref.getSummary()
                    SwitchPreference(
                        backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                        title = { bbpr_SettingsText(title = pref.getTitle(), isOverridden = isModified) },
                        description = description?.let { text -> { Text(text = text) } },
                        checked = isChecked,
                        onCheckedChange = { checked -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.SetBoolPreference(pref, checked, prefScope)) },
                    )
                }
                AppearancePrefs.manualDarkMode.let { pref ->
                    val isChecked = pref.readValue()
                    // The datastore decides whether manual dark mode can be changed in this scope.
                    // The initial value of true keeps the switch enabled until the flow emits.
                    val isEnabled by datastore.isEnabledFlow(pref, prefScope).collectAsState(initial = true)
                    val isModified = pref.isScopeOverridden()
                    val description = pref.getSummary()
                    SwitchPreference(
                        backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                        title = { bbpr_SettingsText(title = pref.getTitle(), isOverridden = isModified) },
                        description = description?.let { text -> { Text(text = text) } },
                        enabled = isEnabled,
                        checked = isChecked,
                        onCheckedChange = { checked -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.SetBoolPreference(pref, checked, prefScope)) },
                    )
                }

                // The selected option is matched against the option values by SelectCards.
                // isThemeModeModified flags the title in the same way as the switches above.
                val themeMode = AppearancePrefs.appColorTheme.readValue()
                val isThemeModeModified = AppearancePrefs.appColorTheme.isScopeOverridden()
                // The option list is remembered without keys, so it is built once per composition.
                // Value 5 is always offered, and values 3 and 4 are added only on API 31 (S) or
                // higher. For example, on API 30 the cards show a single option.
                val supportedModes = remember {
                    buildList {
                        add(SelectOption(5, R.string.pref_theme_beeper))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(SelectOption(3, R.string.pref_theme_dynamic))
                            add(SelectOption(4, R.string.pref_theme_dynamic_custom))
                        }
                    }
                }
                SelectCards(
                    title = {
                        bbpr_SettingsText(
                            title = AppearancePrefs.appColorTheme.getTitle(),
                            isOverridden = isThemeModeModified,
                        )
                    },
                    preview = AppearancePreviewComposables.themeModePreview,
                    backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp),
                    selectedValue = themeMode,
                    options = supportedModes,
                    onSelect = { mode -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.ThemeSelection(mode, prefScope)) },
                )
                // The variant picker needs both API 31 or higher and a theme value of 4. A stored
                // 4 on an older device shows nothing. Selecting 4 on API 31 animates the picker
                // into view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AnimatedVisibility(visible = themeMode == 4) {
                        DynamicVariantPref.Composable(
                            prefScope = prefScope,
                            viewModel = viewModel,
                        )
                    }
                }

                Spacer(Modifier.size(20.dp))
                SectionHeader(stringResource(R.string.pref_conversation_chat_customizations))

                // These shapes are shared by the chat customization group. The bubble row takes
                // the top shape, the wallpaper, color and pattern rows take the middle shape, and
                // the chat preview takes the bottom shape.
                val containerColor = MaterialTheme.colorScheme.surfaceContainer
                val topShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                val middleShape = RoundedCornerShape(0.dp)
                val bottomShape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)

                // Opens the bubble colors screen for the current chatId, which may be null.
                ListItemContent(
                    headlineContent = { Text(stringResource(R.string.pref_message_bubbles_title)) },
                    modifier =
                        Modifier.clickable(
                            onClick = { navigationState.navigate(AdvancedMessageBubbleColorsDestination(newAppearanceDestination.chatId)) },
                        ),
                    color = containerColor,
                    shape = topShape,
                )

                // The color value is read once here and reused by the pattern row below. The
                // coroutine scope is tied to this composition and runs the color reset.
                val backgroundColorPref = AppearancePrefs.conversationBackgroundColor
                val backgroundColor = backgroundColorPref.readColorValue()
                val coroutineScope = rememberCoroutineScope()

                val currentImage = AppearancePrefs.conversationBackgroundImage.readValue()
                // An empty path short-circuits before any disk check. A stored path whose file no
                // longer exists also counts as having no background, so a deleted wallpaper file
                // shows as unset.
                val hasBackground = currentImage.isNotEmpty() && File(currentImage).exists()

                val context = LocalContext.current
                // The view model's uiState is used directly as the loading flag for the wallpaper
                // picker.
                val isLoading by viewModel.uiState.collectAsState()

                // The list is keyed on currentImage, so the wallpapers directory is rescanned
                // whenever the chosen image changes. mkdirs creates the directory on first use.
                // listFiles returns null on an I/O error, which becomes an empty list. Sorting by
                // name keeps the order stable between scans.
                val defaultWallpaperOptions =
                    remember(currentImage) {
                        val wallpaperDirectory = File(context.filesDir, "wallpapers")
                        wallpaperDirectory.mkdirs()
                        wallpaperDirectory.listFiles(ImageFileFilter())?.sortedBy { it.name } ?: emptyList()
                    }

                // GetContent gives a null uri when the user backs out of the picker, and that case
                // sends no event.
                val imagePicker =
                    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                        if (uri != null) viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperSelected(uri, prefScope))
                    }

                // currentUri is null unless a valid background file exists. The default wallpaper
                // section is shown only when the directory scan found at least one file.
                BackgroundImageSettings(
                    currentUri = currentImage.takeIf { hasBackground },
                    isLoading = isLoading,
                    customImages = defaultWallpaperOptions,
                    showDefaults = defaultWallpaperOptions.isNotEmpty(),
                    backgroundColor = containerColor,
                    shape = middleShape,
                    onAddNewClicked = { imagePicker.launch("image/*") },
                    onCurrentValueChanged = { wallpaper -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperChosen(wallpaper, prefScope)) },
                    onImageRemoved = { path -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperDeleted(path, prefScope)) },
                )

                // Clipping to the middle shape keeps the color row's drawing inside the grouped
                // card. The row receives !hasBackground, tying it to the absence of a valid
                // wallpaper.
                Box(modifier = Modifier.fillMaxWidth().clip(middleShape)) {
                    // Reset removes the scoped color value from the datastore on the composition's
                    // coroutine scope and does not go through the view model.
                    backgroundColorPref.Rendered(
                        !hasBackground,
                        backgroundColor = containerColor,
                        onReset = {
                            coroutineScope.launch { datastore.remove(backgroundColorPref, prefScope) }
                        },
                    )
                }

                // The pattern row exists only on API 33 (TIRAMISU) or higher. It receives the
                // current background color and the same !hasBackground flag as the color row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val backgroundPattern = AppearancePrefs.conversationShader.readValue()
                    ColorOptionRow(
                        backgroundPattern,
                        backgroundColor,
                        !hasBackground,
                        containerColor,
                        middleShape,
                        { pattern -> viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.ShaderSelection(pattern, prefScope)) },
                    )
                }

                // The chat preview closes the customization group with the bottom-rounded shape.
                ChatPreview(datastore, containerColor, bottomShape)

                // Only scopes other than the global one can hold overrides to reset.
                if (prefScope != PreferenceScope.Global) {
                    // Overrides are checked across every scope that prefScope flattens to, spread
                    // as varargs. The initial value of false keeps the reset row disabled until
                    // the flow emits.
                    val hasOverrides =
                        datastore.hasScopedSettingOverridesFlow(*prefScope.flattenScopes().toTypedArray())
                            .collectAsState(initial = false)
                    Spacer(Modifier.size(20.dp))
                    // The row's look, its click handling and its enabled state all follow the same
                    // hasOverrides value, so a disabled row cannot send a reset event.
                    ListItemContent(
                        headlineContent = { ResetOverridesTitle(enabled = hasOverrides.value) },
                        modifier =
                            Modifier.clickable(
                                enabled = hasOverrides.value,
                                onClick = { viewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.ResetChatCustomizations(prefScope)) },
                            ),
                        enabled = hasOverrides.value,
                        color = containerColor,
                        shape = RoundedCornerShape(16.dp),
                        trailing = AppearancePreviewComposables.resetRowIcon,
                    )
                }

                // Bottom spacing, so the last card is not flush with the end of the scroll.
                Spacer(Modifier.height(24.dp))
            }

            // onSizeChanged sits outside the padding, so the reported height includes the 12dp top
            // and bottom padding. For example, at density 2, a 200px preview reports 200 + 48 =
            // 248px. The spacer then converts that back to 124dp. Writing the state triggers the
            // column to recompose with the new offset.
            ConversationPreviewItem(
                Modifier.onSizeChanged { size -> selectedChatRoomId.value = size.height }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                true,
            )
        }
    }
}
