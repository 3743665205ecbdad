/*
 * Lays out settings pages, and every public entry point ends in SettingsSurface. SettingsSurface
 * builds a full-size Scaffold whose top bar is SettingsTopBar and whose content slot receives the
 * Scaffold padding. String titles become SettingsTitleText before reaching it. SettingsSurface
 * owns the back-tap guard and reads the haptic object, then passes both to the top bar, so the
 * guard lasts as long as that surface stays in composition. The entry points differ mainly in how
 * they wrap the body and whether they apply the padding for it.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.design.StateCache

/**
 * Settings page layout with a top bar; the body is laid out with [scrollState].
 */
@Composable
@JvmName("SettingsPage")
fun SettingsPage(
    title: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    actions: @Composable () -> Unit = {},
    containerColor: Color,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    body: @Composable () -> Unit,
) {
    // The body is handed to SettingsScreenSlot together with scrollState, rather than receiving
    // the Scaffold padding directly.
    SettingsSurface(
        title = title,
        onBackPressed = onBackPressed,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = SettingsScreenSlot(scrollState = scrollState, content = { body() }),
    )
}

@Composable
@JvmName("TitledSettingsPage")
fun TitledSettingsPage(
    title: String,
    onBackPressed: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    actions: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    body: @Composable () -> Unit,
) {
    // Only turns the title string into a SettingsTitleText slot. Every other argument passes
    // through unchanged, except that containerColor gets the theme surface as its default here.
    SettingsPage(
        title = { SettingsTitleText(title = title) },
        onBackPressed = onBackPressed,
        scrollState = scrollState,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = body,
    )
}

@Composable
@JvmName("SettingsSurface")
internal fun SettingsSurface(
    title: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    actions: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color,
    body: @Composable (PaddingValues) -> Unit,
) {
    // Remembered, so it keeps its value across recompositions. Nothing here resets it, so back
    // fires at most once per surface instance.
    val isBackPressed = remember { mutableStateOf(false) }
    val hapticFeedback = StateCache.cachedState.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SettingsTopBar(
                containerColor = containerColor,
                title = title,
                onBackPressed = onBackPressed,
                hapticFeedback = hapticFeedback,
                isBackPressed = isBackPressed,
                actions = actions,
            )
        },
        containerColor = containerColor,
        contentColor = contentColor,
        content = body,
    )
}

@Composable
@JvmName("TitledSettingsSurface")
fun TitledSettingsSurface(
    title: String,
    onBackPressed: () -> Unit,
    actions: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    body: @Composable () -> Unit,
) {
    // Unlike SettingsScaffold, this applies the Scaffold padding itself by wrapping the body in a
    // padded Box, so the body needs no padding handling.
    SettingsSurface(
        title = {
            SettingsTitleText(title = title)
        },
        onBackPressed = onBackPressed,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = { padding -> Box(modifier = Modifier.padding(padding)) { body() } },
    )
}

@Composable
fun SettingsTitleText(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * The settings pages' top bar: the title, a back button (a tap plays the haptic tick once and
 * goes back; further taps while leaving do nothing) and the page's actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsTopBar(
    containerColor: Color,
    title: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    hapticFeedback: app.ui.design.HapticFeedback,
    isBackPressed: androidx.compose.runtime.MutableState<Boolean>,
    actions: @Composable () -> Unit,
) {
    // The bar uses the page's containerColor, so the bar and the body share one background colour.
    TopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = {
                if (!isBackPressed.value) {
                    // The flag is set before the haptic tick and the callback, so a second tap
                    // that arrives before recomposition already sees true and is ignored.
                    isBackPressed.value = true
                    hapticFeedback.perform()
                    onBackPressed()
                }
            }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = { actions() },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
    )
}

/**
 * The settings page scaffold as the lowered pages call it (`SettingsScreensKt.SettingsScaffold`):
 * title, back action, top-bar actions, container and content colours (packed; the theme's surface
 * and onSurface where the defaults mask has bit 3 or 4) and the body, which gets the Box scope and
 * the Scaffold's padding; then the passed Composer, its changed mask and the defaults mask.
 */
fun SettingsScaffold(
    title: String,
    onBackPressed: () -> Unit,
    actions: ((Composer, Int) -> Unit)?,
    containerColor: Long,
    contentColor: Long,
    body: Function4<BoxScope, PaddingValues, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    defaults: Int,
): Unit = runComposable(composer, changed) {
    // The colours are chosen by the defaults mask. For example, defaults = 24 has bits 3 and 4
    // set, so both theme colours are used, while defaults = 0 unpacks both Long arguments with
    // colorOf. The body's Box fills the size but has no padding; the padding is handed to body,
    // which must apply it. A null actions gives an empty actions slot.
    SettingsSurface(
        title = { SettingsTitleText(title = title) },
        onBackPressed = onBackPressed,
        actions = { actions?.invoke(currentComposer, 0) },
        containerColor = if (isDefault(defaults, 3)) MaterialTheme.colorScheme.surface else colorOf(containerColor),
        contentColor = if (isDefault(defaults, 4)) MaterialTheme.colorScheme.onSurface else colorOf(contentColor),
        body = { padding -> Box(modifier = Modifier.fillMaxSize()) { body.invoke(this, padding, currentComposer, 0) } },
    )
}
