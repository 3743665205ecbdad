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
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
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
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.NavDisplay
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
 * orientation and provided through [LocalListDetailWidthPercentage].
 */
@Composable
fun InboxAndConversationNavDisplay(
    backStack: List<Any>,
    onBack: () -> Unit,
    transitionSpec: AnimatedContentTransitionScope<Scene<Any>>.() -> ContentTransform,
    popTransitionSpec: AnimatedContentTransitionScope<Scene<Any>>.() -> ContentTransform,
    predictivePopTransitionSpec: AnimatedContentTransitionScope<Scene<Any>>.(Int) -> ContentTransform,
    entryProvider: (Any) -> NavEntry<Any>,
    showBottomBar: Boolean,
) {
    val sharedViewModel = koinViewModel<SharedViewModel>()
    val drag = PaneMaxWidth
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
        showBottomBar, enableTwoPane, windowInfo.windowSizeClass.windowWidthSizeClass, windowInfo.windowSizeClass.windowHeightSizeClass, maxPartitions,
    )
    // Keyed on the directive, so any change to it builds a new strategy, while other
    // recompositions reuse the same instance.
    val listDetailStrategy = remember(directive, isTwoPaneEligible) {
        ListDetailSceneStrategy(isTwoPaneEligible)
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
    // A saved fraction outside 0..1, such as 1.4, starts as the even split here rather than being
    // clamped.
    val dividerFraction = rememberSaveable(isPortrait) { mutableStateOf(primaryFraction ?: 0.5f) }

    // Re-apply the saved fraction whenever the orientation changes.
    LaunchedEffect(isPortrait) {
        // Unlike the initial value, this clamps, so a saved 1.4 becomes 1.0. A missing pair sets
        // the fraction back to the even split.
        val saved = sharedViewModel.dividerPosition
            ?.let { if (isPortrait) it.first else it.second }
            ?.coerceIn(0f, 1f)
        dividerFraction.value = saved ?: 0.5f
    }

    // The state holder itself is provided, so updates from the effect above reach readers without
    // providing a new value.
    CompositionLocalProvider(LocalListDetailWidthPercentage provides dividerFraction) {
        NavDisplay(
            backStack = backStack,
            onBack = onBack,
            sceneStrategies = listOf(listDetailStrategy),
            transitionSpec = transitionSpec,
            popTransitionSpec = popTransitionSpec,
            predictivePopTransitionSpec = predictivePopTransitionSpec,
            entryProvider = entryProvider,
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
