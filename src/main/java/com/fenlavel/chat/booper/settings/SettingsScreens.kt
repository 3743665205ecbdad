package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.c2_2
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.design.StateCache
import com.fenlavel.chat.booper.inbox.view.CardPreviewLambda

/**
 * Settings page layout with a top bar; the body is laid out with [scrollState].
 */
@Composable
fun SettingsPage(
    title: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    scrollState: c2_2 = rememberScrollState(),
    actions: @Composable () -> Unit = SettingsComposables3.actionSlot,
    containerColor: Long,
    contentColor: Long = p2_2.a.current.q,
    body: @Composable () -> Unit,
) {
    // The body is wrapped with scrollState here because SettingsSurface takes no scroll state of
    // its own.
    SettingsSurface(
        title = title,
        onBackPressed = onBackPressed,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = SettingsScreenSlot(scrollState = scrollState, body = body),
    )
}

/**
 * Same as SettingsPage with a plain string title. Default colors are read from the current theme
 * composition local at the call site.
 */
@Composable
fun TitledSettingsPage(
    title: String,
    onBackPressed: () -> Unit,
    scrollState: c2_2 = rememberScrollState(),
    actions: @Composable () -> Unit = SettingsComposables3.titleSlot,
    containerColor: Long = p2_2.a.current.p,
    contentColor: Long = p2_2.a.current.q,
    body: @Composable () -> Unit,
) {
    SettingsPage(
        title = SettingsTitleLambda(title, 0, 0),
        onBackPressed = onBackPressed,
        scrollState = scrollState,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = body,
    )
}

@Composable
internal fun SettingsSurface(
    title: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    actions: @Composable () -> Unit,
    containerColor: Long,
    contentColor: Long,
    body: @Composable () -> Unit,
) {
    // Remembered so the back-pressed flag survives recomposition. It starts false each time this
    // surface enters composition.
    val isBackPressed = remember { mutableStateOf(false) }
    // Read during composition, because composition locals cannot be read inside callbacks. It is
    // then handed to the top bar.
    val hapticFeedback = StateCache.cachedState.current

    Scaffold(
        modifier = Modifier.c(1.0f),
        topBar = SettingsSheetContent2(
            containerColor = containerColor,
            title = title,
            onBackPressed = onBackPressed,
            hapticFeedback = hapticFeedback,
            isBackPressed = isBackPressed,
            actions = actions,
        ),
        containerColor = containerColor,
        contentColor = contentColor,
        content = CardPreviewLambda(body, 1),
    )
}

/**
 * Unlike TitledSettingsPage, no scroll wrapper is applied, so the body is passed to
 * SettingsSurface unchanged.
 */
@Composable
fun TitledSettingsSurface(
    title: String,
    onBackPressed: () -> Unit,
    actions: @Composable () -> Unit = SettingsComposables3.surfaceSlot,
    containerColor: Long = p2_2.a.current.p,
    contentColor: Long = p2_2.a.current.q,
    body: @Composable () -> Unit,
) {
    // The title lambda is recreated on every recomposition and captures the current title string.
    SettingsSurface(
        title = {
            SettingsTitleText(title = title)
        },
        onBackPressed = onBackPressed,
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        body = body,
    )
}

@Composable
fun SettingsTitleText(title: String) {
    Text(
        text = title,
        style = rk_2.a.current.g,
    )
}
