/*
 * Shows a migration screen that the user cannot back out of, in one of two modes picked by the
 * route's isDatabase flag. In database mode it watches an injected "databaseOpen" boolean flow.
 * When that flow turns true, it logs completion, tells the shared view model that init is done and
 * replaces the top destination with the inbox. In inbox mode it hands the same completion steps as
 * a callback to MigratingScreenViewModel and shows progress text built from that model's state.
 * Both modes offer a way to open the bug report destination.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.compose.BackHandler
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.login.BugReportScreens
import com.fenlavel.chat.booper.onboarding.login.MigratingScreenViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.serialization.Serializable

@Composable
fun MigrationRoute(route: MigrationDestination) {
    val beeperNavigation = LocalBeeperNavigation.current

    val sharedViewModel = koinViewModel<SharedViewModel>()
    val analytics = koinInject<Analytics>()

    // The empty handler consumes back presses, so the user cannot leave this screen before
    // migration finishes.
    BackHandler {}

    if (route.isDatabase) {
        val openDatabase =
            koinInject<StateFlow<Boolean>>(named("databaseOpen"))
                .collectAsStateWithLifecycle()

        // Keyed on the flag, so the effect runs again on each change: false logs a start event,
        // and true logs completion and moves on to the inbox.
        LaunchedEffect(openDatabase.value) {
            if (openDatabase.value) {
                analytics.track("Migration Screen Completed", "type" to "database", "bi" to true)
                sharedViewModel.onAppInitComplete()
                beeperNavigation.replaceTop(InboxAndConversationBaseDestination)
            } else {
                analytics.track("Migration Screen Started", "type" to "database", "bi" to true)
            }
        }

        // Remembered against the navigation object, so the same lambda is reused across
        // recompositions until that object changes.
        val onComplete = remember(beeperNavigation) {
            {
                beeperNavigation.navigate(ReportBugDestination())
            }
        }

        BugReportScreens.bugReportScreen(
            "",
            onComplete,
            currentComposer,
            0,
        )
        // Returning here keeps the inbox-mode view model and its effects from being created in
        // database mode.
        return
    }

    // ViewModel parameters are applied only when the instance is first created, so the model keeps
    // the callback captured at that time.
    val onMigrationComplete = {
        analytics.track("Migration Screen Completed", "type" to "inbox", "bi" to true)
        sharedViewModel.onAppInitComplete()
        beeperNavigation.replaceTop(InboxAndConversationBaseDestination)
    }

    val migratingScreenViewModel =
        koinViewModel<MigratingScreenViewModel>(parameters = { parametersOf(onMigrationComplete) })

    val loadingMessageState by migratingScreenViewModel.state.collectAsState()

    // The Unit key runs the effect once per entry into composition, so recomposition does not log
    // the start event again.
    LaunchedEffect(Unit) {
        analytics.track("Migration Screen Started", "type" to "inbox", "bi" to true)
    }

    // With started true, progress 3 and total 10, the progress string is formatted with 3 and 10;
    // before started, the plain migration message is used.
    val loadingMessage =
        if (loadingMessageState.started) {
            stringResource(
                R.string.onboarding_inbox_migration_with_progress,
                loadingMessageState.progress,
                loadingMessageState.total
            )
        } else {
            stringResource(R.string.onboarding_inbox_migration)
        }

    val onComplete = remember(beeperNavigation) {
        {
            beeperNavigation.navigate(ReportBugDestination())
        }
    }

    BugReportScreens.bugReportScreen(
        loadingMessage,
        onComplete,
        currentComposer,
        0,
    )
}

/**
 * Serializable so it can travel as a navigation route.
 */
@Serializable
data class MigrationDestination(
    val isDatabase: Boolean,
) : NavigationRoute
