/*
 * Builds the app's Compose navigation host: it picks a start destination from onboarding, setup
 * and database state plus any incoming intent, then registers the inbox, conversation, settings,
 * verification, bug-report and onboarding routes in one NavHost. Two effects react after
 * composition: one watches the bridge state flow and sends the user to login or device
 * verification, the other re-navigates whenever handledIntentCount changes so a newly handled
 * intent reaches its screen. The SharedViewModel is handed to several screens, hears every
 * destination change and drives the web view dialog. Two NavController extensions navigate by a
 * Route object and pop back or finish the activity.
 */
package com.fenlavel.chat.booper.ui.compose

import android.app.Activity
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.fenlavel.chat.booper.core.intent.IntentData
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shared.WebviewState
import com.fenlavel.chat.booper.ui.compose.components.WebViewDialog
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.koinInject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The default for sharedViewModel casts LocalContext to ComponentActivity, so this must be
 * composed inside one; chatId is the fallback conversation used when the intent carries none, and
 * handledIntentCount is only used as an effect key.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun DefaultNavigation(
    chatId: String?,
    bubbled: Boolean,
    search: Boolean = false,
    goToBugReport: Boolean = false,
    // Shared with the hosting activity so every screen sees the same instance
    sharedViewModel: SharedViewModel = (LocalContext.current as ComponentActivity).let { activity ->
        resolveViewModel(
            SharedViewModel::class,
            activity.viewModelStore,
            null,
            activity.defaultViewModelCreationExtras,
            null,
            activity.getKoinScope(),
            null,
        )
    },
    verificationViewModel: VerifyAnotherDeviceViewModel = koinViewModel<VerifyAnotherDeviceViewModel>(),
    lifecycleOwner: LifecycleOwner,
    intentData: IntentData? = null,
    handledIntentCount: Int = 0,
) {
    val webviewState by sharedViewModel.webviewState.collectAsState()
    val navController = rememberNavController()
    val context = LocalContext.current
    val dataStore = koinInject<BooperDataStore>()
    val bridgeState by sharedViewModel.bridge.stateFlow().collectAsState()
    // Kept as the StateFlow itself rather than collected: its value is read once while choosing
    // the start destination, and the flow is passed to DatabaseLoadingScreen.
    val databaseOpened = koinInject<StateFlow<Boolean>>(named("databaseOpen"))

    // The dialog shows only while the shared view model holds a WebviewState; any other value
    // shows nothing.
    val webviewDialog = webviewState as? WebviewState
    if (webviewDialog != null) {
        WebViewDialog(webviewDialog, sharedViewModel)
    }

    // Keyed on Unit, so it runs once while this composable stays in composition; the view model is
    // registered as a destination-changed listener and the controller's own back-press handling is
    // turned off.
    LaunchedEffect(Unit) {
        navController.enableOnBackPressed(false)
        navController.addOnDestinationChangedListener(sharedViewModel)
    }

    // Runs again for each new bridge state value; until onboarding is finished neither sign-out
    // nor verification can trigger.
    LaunchedEffect(bridgeState) {
        val isOnboardingFinished = dataStore.isOnboardingFinished()
        val isUserIdEmpty = bridgeState?.userId.isNullOrBlank()
        Timber.tag("BridgeState").d(
            "New BridgeState. isUserIdEmpty: " + isUserIdEmpty + " isOnboardingFinished: " + isOnboardingFinished +
                " BridgeState: " + bridgeState.toString()
        )
        // Null and blank count the same, so an empty token string also leads to sign-out.
        val isAccessTokenEmpty = bridgeState?.accessToken.isNullOrBlank()
        // Missing credentials after onboarding means the session is gone: sign out
        if ((isUserIdEmpty || isAccessTokenEmpty) && isOnboardingFinished) {
            sharedViewModel.signOut()
            if (isUserIdEmpty) {
                Timber.tag("BridgeState").d("Signing the user out-> no userId")
            } else {
                Timber.tag("BridgeState").d("Signing the user out-> no accessToken")
                // The toast is shown only in the missing-token case, where the user id is present.
                Toast.makeText(context, context.resources.getString(2131886862), Toast.LENGTH_LONG).show()
            }
            navController.navigate(Route.Onboarding.Login.route) {
                // Popping up to the graph root inclusively clears the whole back stack, so back
                // cannot return to a signed-in screen.
                popUpTo(0) { inclusive = true }
            }
        } else if (bridgeState?.verified != true && isOnboardingFinished) {
            if (bridgeState?.requiresVerification == true) {
                Timber.tag("BridgeState").d("Forcing the user to verify again")
                // A verified value of null also counts as unverified, but navigation happens only
                // when requiresVerification is true; launchSingleTop stops repeated states from
                // stacking verification screens.
                navController.navigate(Route.VerifyDevice.route) {
                    launchSingleTop = true
                }
            }
        }
        // Reached after either branch and also when nothing navigated, as long as onboarding is
        // finished.
        if (isOnboardingFinished) {
            dataStore.onBridgeStateChecked()
        }
    }

    // An intent chat id overrides the chatId parameter, for example chatId "a" with intent chat id
    // "b" targets "b".
    val isDirectShare = intentData?.chatId != null
    val conversationTarget = if (isDirectShare) {
        intentData!!.chatId
    } else {
        chatId
    }
    Timber.d("Conversation target: $conversationTarget")
    // These are the raw route patterns, so they must match the composable declarations below
    // character for character, and later comparisons test against them.
    val defaultStartDestination = if (conversationTarget == null) {
        "inbox?highlight={highlight},forwarded={forwarded}"
    } else {
        "convo/{chatId}?messageId={messageId}"
    }

    // runBlocking waits on the data store reads during composition, and the result is kept until
    // intentData or isDirectShare change. Checks run in order: onboarding, inbox readiness,
    // database open, then share actions. With all ready and a SEND intent lacking a chat id, the
    // start is the inbox even if chatId was given.
    val startDestination = remember(intentData, isDirectShare) {
        runBlocking {
            if (!dataStore.isOnboardingFinished()) {
                return@runBlocking Route.Onboarding.route
            }
            if (!dataStore.inboxReady()) {
                Route.Setup.route
            } else if (!databaseOpened.value) {
                Route.DatabaseLoading.route
            } else if (intentData?.action in listOf("android.intent.action.SEND", "android.intent.action.SEND_MULTIPLE")) {
                if (isDirectShare) defaultStartDestination else "inbox?highlight={highlight},forwarded={forwarded}"
            } else {
                defaultStartDestination
            }
        }
    }

    // Any start other than the inbox pattern marks the splash screen as cleared here.
    if (startDestination != "inbox?highlight={highlight},forwarded={forwarded}") {
        Timber.tag("ColdStartDBG").d("Clear splash screen because start destination is not the inbox route")
        sharedViewModel.splashScreenCleared = true
    }

    // Also runs on first composition with count 0; goToBugReport is checked first, so it navigates
    // even then, while other intents navigate only once the count is positive.
    LaunchedEffect(handledIntentCount) {
        if (goToBugReport) {
            Timber.d("Conversation route for intent " + handledIntentCount + ": reportBug")
            navController.navigate(Route.BugReport())
        } else if (handledIntentCount > 0) {
            // The verification action wins over the start destination and skips the route mapping
            // below.
            if (intentData?.action == "com.fenlavel.action.VERIFY_DEVICE") {
                Timber.d("Conversation route for intent " + handledIntentCount + ": IncomingVerification")
                navController.navigate(Route.IncomingVerification)
                return@LaunchedEffect
            }
            // Turns the pattern into a concrete route, for example target "abc" gives
            // "convo/abc?messageId=null"; the conversation start is only chosen when
            // conversationTarget is non-null. Onboarding, setup and database loading starts are
            // navigated as they are.
            val route = if (startDestination == "convo/{chatId}?messageId={messageId}") {
                "convo/" + conversationTarget!! + "?messageId=null"
            } else if (startDestination == "inbox?highlight={highlight},forwarded={forwarded}") {
                "inbox"
            } else {
                startDestination
            }
            Timber.d("Conversation route for intent $handledIntentCount: $route")
            // launchSingleTop avoids pushing a second copy when that route is already on top.
            navController.navigate(route) {
                launchSingleTop = true
            }
        }
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // highlight may be absent or null and forwarded defaults to false, so the bare "inbox"
        // path still matches.
        composable(
            "inbox?highlight={highlight},forwarded={forwarded}",
            arguments = listOf(
                navArgument("highlight") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("forwarded") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            ),
        ) {
            InboxScreen(
                sharedViewModel = sharedViewModel,
                navController = navController,
                lifecycleOwner = lifecycleOwner,
                context = context,
                search = search,
                bubbled = bubbled,
                isDirectShare = isDirectShare,
                intentData = intentData,
            )
        }
        composable(Route.DatabaseLoading.route) {
            DatabaseLoadingScreen(databaseOpened = databaseOpened, navController = navController)
        }
        composable(Route.Setup.route) {
            SetupScreen(navController = navController)
        }
        composable(
            "convo/{chatId}?messageId={messageId}",
            arguments = listOf(
                navArgument("chatId") {
                    type = NavType.StringType
                    nullable = true
                    // Falls back to the chatId parameter when the route gives none; the screen
                    // itself receives conversationTarget rather than reading this argument.
                    defaultValue = chatId
                },
                navArgument("messageId") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
        ) {
            ConversationScreen(
                sharedViewModel = sharedViewModel,
                conversationTarget = conversationTarget,
                lifecycleOwner = lifecycleOwner,
                navController = navController,
                isDirectShare = isDirectShare,
                intentData = intentData,
                context = context,
                bubbled = bubbled,
            )
        }
        composable(
            Route.ChatInfo.ROUTE,
            arguments = listOf(
                navArgument("chatId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = chatId
                },
            ),
        ) {
            ChatInfoScreen(navController = navController)
        }
        composable(Route.Settings.route) {
            SettingsScreen(navController = navController)
        }
        composable(
            "chatNetworks?smsFlow={smsFlow}",
            arguments = listOf(
                navArgument("smsFlow") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            ),
        ) {
            ChatNetworksScreen(navController = navController)
        }
        composable(Route.VerifyDevice.route) {
            VerifyDeviceScreen(navController = navController)
        }
        composable(Route.IncomingVerification.route) {
            IncomingVerificationScreen(verificationViewModel = verificationViewModel, navController = navController)
        }
        composable(Route.Account.route) {
            AccountScreen(navController = navController)
        }
        composable(Route.Appearance.route) {
            AppearanceScreen(navController = navController)
        }
        composable(Route.Notifications.route) {
            NotificationsScreen(navController = navController)
        }
        composable(Route.Privacy.route) {
            PrivacyScreen(navController = navController)
        }
        composable(Route.HelpHub.route) {
            HelpHubScreen(navController = navController)
        }
        composable(Route.About.route) {
            AboutScreen(navController = navController)
        }
        composable(Route.Labs.route) {
            LabsScreen(navController = navController)
        }
        composable(Route.Advanced.route) {
            AdvancedScreen(navController = navController)
        }
        // All three arguments are optional strings, so the route built by Route.BugReport() can
        // leave any of them out.
        composable(
            "reportBug?messageId={messageId},roomId={roomId},email={email}",
            arguments = listOf(
                navArgument("messageId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("roomId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("email") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
        ) {
            ReportBugScreen(navController = navController)
        }
        // The lambda tells the shared view model when the onboarding flow completes.
        onboardingGraph(sharedViewModel, navController) {
            sharedViewModel.onOnboardingFinished()
        }
    }
}

/**
 * The route object supplies both the concrete route string and its own navigation options, such as
 * back stack behaviour.
 */
fun NavController.navigate(route: Route) {
    navigate(route.buildRoute()) {
        route.configureNavOptions(this)
    }
}

/**
 * popBackStack returns false when nothing is left to pop; the activity is then finished, and if
 * the controller's context is not an Activity nothing happens.
 */
fun NavController.popBackStackOrFinish() {
    if (!popBackStack()) {
        (context as? Activity)?.finish()
    }
}
