package com.fenlavel.chat.booper.settings.appearance

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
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
import com.fenlavel.chat.booper.settings.components.SettingsRow
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.ColorPreference
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.collectColor
import com.fenlavel.datastore.collectValue
import com.fenlavel.datastore.isModified
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.relatedScopes
import com.google.mlkit.common.sdkinternal.b_2
import java.io.File
import kotlinx.coroutines.launch
import settingsui.SectionHeader
import settingsui.SelectCards
import settingsui.SelectOption
import settingsui.SwitchPreference

/**
 * Settings screen for appearance, scoped to prefScope. Every change goes through viewModel with
 * that scope, so the same content edits either global or per-scope overrides.
 */
class AppearanceSettingsContent2(
    val selectedChatRoomId: MutableState<Int>,
    val density: Density,
    val newAppearanceDestination: NewAppearanceDestination,
    val navigationState: BeeperNavigationState,
    val viewModel: AppearanceSettingsViewModel2,
    val prefScope: PreferenceScope,
    val datastore: BooperDataStore,
) {
    @Composable
    operator fun x_2.invoke(paddingValues: PaddingValues) {
        // The preview is drawn after the Column inside this Box, so it sits over the top of the
        // scrolling list instead of scrolling with it.
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Leaves room for the preview drawn on top of the list; its height is measured below.
                Spacer(Modifier.height(with(density) { selectedChatRoomId.value.toDp() }))

                // Back handling is wired only when the destination supplies onBack. Even then, it
                // navigates through navigationState rather than calling onBack.
                if (newAppearanceDestination.onBack != null) {
                    b_2.d { navigationState.navigateBack() }
                }

                SectionHeader(stringResource(R.string.pref_category_theme))

                // The theme section is one rounded card. This row has the top corners, themeMode
                // has the bottom ones, and darkTheme keeps the default shape between them.
                AppearancePrefs.useSystemTheme.let { pref ->
                    val isChecked = pref.collectValue()
                    val isModified = pref.isModified()
                    val description = pref.description()
                    SwitchPreference(
                        backgroundColor = p2_2.a.current.F,
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                        title = { bbpr_SettingsText(title = pref.title(), isModified = isModified) },
                        description = description?.let { text -> { Text(text = text) } },
                        checked = isChecked,
                        onCheckedChange = { checked -> viewModel.setPref(pref, checked, prefScope) },
                    )
                }
                AppearancePrefs.darkTheme.let { pref ->
                    val isChecked = pref.collectValue()
                    // Starts as enabled until the store reports whether darkTheme is editable in
                    // this scope.
                    val isEnabled by datastore.isEditable(pref, prefScope).collectAsState(initial = true)
                    val isModified = pref.isModified()
                    val description = pref.description()
                    SwitchPreference(
                        backgroundColor = p2_2.a.current.F,
                        title = { bbpr_SettingsText(title = pref.title(), isModified = isModified) },
                        description = description?.let { text -> { Text(text = text) } },
                        enabled = isEnabled,
                        checked = isChecked,
                        onCheckedChange = { checked -> viewModel.setPref(pref, checked, prefScope) },
                    )
                }

                val themeMode = AppearancePrefs.themeMode.collectValue()
                val isThemeModeModified = AppearancePrefs.themeMode.isModified()
                // Not keyed, because the SDK level cannot change while running. The dynamic
                // options are offered only on Android 12 (S) and later.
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
                            title = AppearancePrefs.themeMode.title(),
                            isModified = isThemeModeModified,
                        )
                    },
                    preview = AppearancePreviewComposables.themeModePreview,
                    backgroundColor = p2_2.a.current.F,
                    shape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp),
                    selectedValue = themeMode,
                    options = supportedModes,
                    onSelect = { mode -> viewModel.changeThemeMode(mode, prefScope) },
                )
                // This repeats the S check. A stored mode of 4 on an older device therefore never
                // shows the variant picker, since that option is not offered there.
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

                // The chat customization rows form a single card. The first row takes topShape,
                // the inner rows middleShape, and the last row bottomShape. Keep that order if
                // rows are added or removed.
                val containerColor = p2_2.a.current.F
                val topShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                val middleShape = RoundedCornerShape(0.dp)
                val bottomShape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)

                SettingsRow(
                    content = AppearancePreviewComposables.lambdaTwo,
                    modifier =
                        Modifier.clickable(
                            onClick = { navigationState.openChatCustomizations(newAppearanceDestination) },
                        ),
                    backgroundColor = containerColor,
                    shape = topShape,
                )

                val backgroundColorPref = AppearancePrefs.backgroundColor
                val backgroundColor = backgroundColorPref.collectColor()
                val coroutineScope = rememberCoroutineScope()

                val currentImage = AppearancePrefs.wallpaperPath.collectValue()
                // A stored path whose file no longer exists counts as having no background image.
                // When there is no image, the color and pattern controls are enabled.
                val hasBackground = currentImage.isNotEmpty() && File(currentImage).exists()

                val context = LocalContext.current
                val canReadImages by viewModel.imageAccess.collectAsState()

                // Keyed on currentImage, so the wallpaper folder is listed again after a
                // selection. mkdirs makes the folder exist on first use. listFiles can still
                // return null, which falls back to an empty list. Sorting by name keeps the order
                // stable between listings.
                val defaultWallpaperOptions =
                    remember(currentImage) {
                        val wallpaperDirectory = File(context.filesDir, "wallpapers")
                        wallpaperDirectory.mkdirs()
                        wallpaperDirectory.listFiles(ImageFileFilter())?.sortedBy { it.name } ?: emptyList()
                    }

                val imagePicker =
                    rememberLauncherForActivityResult(g.b_2()) { uri ->
                        viewModel.setBackgroundImage(uri, prefScope)
                    }

                BackgroundImageSettings(
                    imagePath = currentImage,
                    hasBackground = hasBackground,
                    defaultWallpaperOptions = defaultWallpaperOptions,
                    canReadImages = canReadImages,
                    backgroundColor = containerColor,
                    shape = middleShape,
                    onOpenBackgroundPicker = { imagePicker.launch("image/*") },
                    onSelectWallpaper = { wallpaper -> viewModel.selectWallpaper(wallpaper, prefScope) },
                    onBlurChange = { blur -> viewModel.setBackgroundBlur(blur, prefScope) },
                )

                Box(modifier = Modifier.fillMaxWidth().clip(middleShape)) {
                    ColorPreference(
                        backgroundColorPref,
                        !hasBackground,
                        backgroundColor = containerColor,
                        onReset = {
                            coroutineScope.launch { datastore.reset(backgroundColorPref, prefScope) }
                        },
                    )
                }

                // Pattern settings are shown only on Android 13 (TIRAMISU) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val backgroundPattern = AppearancePrefs.backgroundPattern.collectValue()
                    BackgroundPatternSettings(
                        backgroundPattern,
                        backgroundColor,
                        !hasBackground,
                        containerColor,
                        middleShape,
                        { pattern -> viewModel.setBackgroundPattern(pattern, prefScope) },
                    )
                }

                BackgroundOptions(datastore, containerColor, bottomShape)

                // Only scopes other than the global one can hold overrides to reset.
                if (prefScope != PreferenceScope.Global) {
                    // Checks overrides across every scope related to prefScope. It starts as
                    // false, so the reset row stays disabled until the store reports otherwise.
                    val hasOverrides =
                        datastore.hasOverrides(*relatedScopes(prefScope).toTypedArray())
                            .collectAsState(initial = false)
                    Spacer(Modifier.size(20.dp))
                    SettingsRow(
                        content = { ResetOverridesTitle(enabled = hasOverrides.value) },
                        modifier =
                            Modifier.clickable(
                                enabled = hasOverrides.value,
                                onClick = { viewModel.resetOverrides(prefScope) },
                            ),
                        enabled = hasOverrides.value,
                        backgroundColor = containerColor,
                        shape = RoundedCornerShape(16.dp),
                        trailingContent = AppearancePreviewComposables.resetRowIcon,
                    )
                }

                Spacer(Modifier.height(24.dp))
            }

            // The height reported here includes the vertical padding, because onSizeChanged comes
            // before padding. That height is written to selectedChatRoomId, which sizes the top
            // Spacer so the first setting starts below the preview. Each change to the preview's
            // size recomposes the list.
            AppearancePreview(
                Modifier.onSizeChanged { size -> selectedChatRoomId.value = size.height }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                true,
            )
        }
    }
}
