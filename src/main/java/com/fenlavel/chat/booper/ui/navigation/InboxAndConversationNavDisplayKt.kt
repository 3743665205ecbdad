package com.fenlavel.chat.booper.ui.navigation

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.appearance.AppearanceComposables2
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.adaptive.calculateAdaptiveLayout
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.readValue
import org.koin.compose.viewmodel.koinViewModel

/**
 * Side-by-side container for the inbox list + active conversation.
 *
 * The scene strategy goes two-pane when the adaptive directive allows more than one
 * partition, and stays single-pane otherwise. The primary-pane fraction is restored per
 * orientation and provided through [ListDetailLayout.DividerLocal].
 */
@Composable
fun InboxAndConversationNavDisplay(
    backStack: List<Any>,
    onBack: () -> Unit,
    sceneTransition: SceneTransitionLambda,
    enterTransition: SceneEnterTransition,
    appearance: AppearanceComposables2,
    contentPadding: z0_2,
    showBottomBar: Boolean,
) {
    val sharedViewModel = koinViewModel<SharedViewModel>()
    val drag = ListDetailLayout.PaneMaxWidth
    val enableTwoPane = readValue(AppPrefs.enableTwoPaneLayout)

    val windowInfo = currentWindowAdaptiveInfo()

    val directive = calculateAdaptiveLayout(showBottomBar, windowInfo, enableTwoPane)
    val maxPartitions = directive.maxHorizontalPartitions

    // One partition, or none, keeps the single-pane layout.
    val isTwoPaneEligible = maxPartitions > 1
    val logger = qs.a_2.a
    logger.m("InboxConversationScene")
    logger.a(
        "Strategy: bubble=%b enableTwoPane=%b width=%s height=%s maxPartitions=%d directive=$directive",
        showBottomBar, enableTwoPane, windowInfo.windowSizeClass.a, windowInfo.windowSizeClass.b, maxPartitions,
    )
    // Keyed on the directive, so any change to it builds a new strategy, while other
    // recompositions reuse the same instance.
    val listDetailStrategy = remember(directive, isTwoPaneEligible) {
        ListDetailSceneStrategy<Any>(isTwoPaneEligible)
    }

    // Any orientation other than portrait, including square or undefined, selects the second value
    // of the saved pair.
    val isPortrait = LocalConfiguration.current.orientation ==
        Configuration.ORIENTATION_PORTRAIT

    // Pick the saved fraction for the current orientation; values outside [0, 1] are ignored.
    // `rememberSaveable` keeps the value across configuration changes, keyed on orientation.
    val primaryFraction = sharedViewModel.dividerPosition
        ?.let { if (isPortrait) it.first else it.second }
        ?.takeIf { it in 0f..1f }
    // A saved fraction outside 0..1, such as 1.4, starts as null here rather than being clamped.
    val dividerFraction = rememberSaveable(isPortrait) { mutableStateOf(primaryFraction) }

    // Re-apply the saved fraction whenever the orientation changes.
    LaunchedEffect(isPortrait) {
        // Unlike the initial value, this clamps, so a saved 1.4 becomes 1.0. A missing pair sets
        // the fraction back to null.
        val saved = sharedViewModel.dividerPosition
            ?.let { if (isPortrait) it.first else it.second }
            ?.coerceIn(0f, 1f)
        dividerFraction.value = saved
    }

    // The state holder itself is provided, so updates from the effect above reach readers without
    // providing a new value.
    CompositionLocalProvider(ListDetailLayout.DividerLocal provides dividerFraction) {
        NavDisplay(
            backStack = backStack,
            onBack = onBack,
            sceneStrategy = listDetailStrategy,
            sceneTransition = sceneTransition,
            enterTransition = enterTransition,
            appearance = appearance,
            contentPadding = contentPadding,
        )
    }
}

/**
 * Placeholder shown in the conversation pane while no chat is open.
 */
@Composable
fun EmptyConversationPane() {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        Column(
            Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.message_24),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Chats will open on this side",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
