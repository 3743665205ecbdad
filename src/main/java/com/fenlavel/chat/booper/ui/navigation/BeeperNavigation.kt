/*
 * Keeps one back stack of base destinations and three sub-stacks (inbox with conversations,
 * settings, onboarding) as Compose snapshot lists, so the UI recomposes whenever they change. The
 * private navigate method sends each route to the sub-stack of its graph, then raises that route's
 * base to the top of backStack through updateBackStack. pop works on the sub-stack of the top
 * base, and removes the base itself once that sub-stack is down to its root. Removal hooks report
 * when no conversation remains and drop unused label edit state. observeFeatureFlags must be
 * called for the inbox root to follow the new-inbox flags.
 */
package com.fenlavel.chat.booper.ui.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route as NewInboxDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.OnboardingBaseDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.UseNewInboxOption
import com.fenlavel.inbox4.viewmodel.EditLabelStateHolderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Owns the navigation stacks and all navigation logic.
 */
class BeeperNavigation :
    BeeperNavigationState,
    KoinComponent {
    // the initial route for the inbox stack depending on the state of the feature flag
    private var currentRoute: NavigationRoute = InboxDestination()

    /**
     * Holds base destinations, plus ROOT-graph routes; the last entry decides which sub-stack pop
     * and the settings and onboarding checks in navigate look at.
     */
    override val backStack = mutableStateListOf<NavigationRoute>(InboxAndConversationBaseDestination)
    /**
     * Built from currentRoute at construction, so it starts as InboxDestination() until
     * observeFeatureFlags first emits.
     */
    override val inboxStack = mutableStateListOf<NavigationRoute>(currentRoute)
    override val settingsStack = mutableStateListOf<NavigationRoute>(TopLevelSettingsDestination)
    /**
     * Starts empty; only push, navigate or resetOnboardingStack fill it.
     */
    override val onboardingStack = mutableStateListOf<NavigationRoute>()

    /**
     * Read by resetOnboardingStack at call time, so a new value takes effect only at the next
     * reset.
     */
    var defaultRoute: NavigationRoute = LaunchDestination
    /**
     * Called by pop when no base is left to remove, and by isChatOpen when the only inbox entry
     * matches the chat.
     */
    var onStackEmpty: () -> Unit = {}
    /**
     * Called after inbox changes whenever inboxStack holds no ConversationDestination.
     */
    var onInboxEmpty: () -> Unit = {}

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val dataStore: BooperDataStore by inject()
    private val inboxViewModel: EditLabelStateHolderRepository by inject()

    /**
     * Reports currentRoute, not inboxStack[0]; the two differ while the stack's root is not an
     * inbox route.
     */
    override val currentRoot: NavigationRoute
        get() = currentRoute

    /**
     * The same list instance as backStack, not a copy.
     */
    override val detailStack: SnapshotStateList<NavigationRoute>
        get() = backStack

    /**
     * Reports false whatever the stacks hold.
     */
    override val canPop: Boolean
        get() = false

    /**
     * Replaces the top onboarding entry instead of stacking: [A, B] plus C gives [A, C], and an
     * empty stack gets just the route. backStack is not touched.
     */
    override fun push(destination: NavigationRoute) {
        if (onboardingStack.isNotEmpty()) {
            onboardingStack.removeAt(onboardingStack.lastIndex)
        }
        onboardingStack.add(destination)
    }

    /**
     * Only the first InboxDestination that has a forwarded value is reset; any later one keeps its
     * value.
     */
    override fun clearForwarded() {
        // Forwarded logic
        val index = inboxStack.indexOfFirst { route ->
            (route as? InboxDestination)?.forwarded != null
        }
        if (index != -1) {
            val route = inboxStack.getOrNull(index) as? InboxDestination
            if (route != null) {
                inboxStack[index] = route.copy(forwarded = null)
            }
        }
    }

    /**
     * Resets every sub-stack to its root and clears all label edit holders, then navigates with
     * clearBackStack, so backStack ends with only the target's base (or the route itself for
     * ROOT).
     */
    override fun replaceTop(route: NavigationRoute) {
        inboxStack.clear()
        inboxStack.add(currentRoute)
        inboxViewModel.holders.clear()
        settingsStack.clear()
        settingsStack.add(TopLevelSettingsDestination)
        resetOnboardingStack()
        navigate(
            route,
            clearBackStack = true,
            forceOpenSettings = false,
        )
        // Asked once the target is in, so a chat opened here (a direct share into the open chat) keeps its view model.
        notifyInboxIfNoConversationOpen()
    }

    override fun navigateTo(
        route: NavigationRoute,
        forceOpenSettings: Boolean,
    ) {
        navigate(route, clearBackStack = false, forceOpenSettings = forceOpenSettings)
    }

    override fun pop() {
        Timber.tag("BeeperNavigation").v("Navigating back")
        // Null when backStack is empty; no sub-stack matches then, so the branches below fall
        // through to onStackEmpty.
        val backRoute = backStack.getOrNull(backStack.lastIndex)
        val isInbox = backRoute == InboxAndConversationBaseDestination
        val currentStack =
            when {
                isInbox -> inboxStack
                backRoute == SettingsBaseDestination -> settingsStack
                backRoute == OnboardingBaseDestination -> onboardingStack
                else -> null
            }
        // A sub-stack never loses its root here. For example, settings [Top, X] pops to [Top], and
        // the next pop removes the settings base instead.
        if (currentStack != null && currentStack.size > 1) {
            onRouteRemoved(currentStack.removeAt(currentStack.lastIndex))
        } else if (backStack.size > 1) {
            onRouteRemoved(backStack.removeAt(backStack.lastIndex))
            // The removed base's sub-stack goes back to its starting content, so opening it again
            // does not show old pages.
            if (backRoute == SettingsBaseDestination) {
                settingsStack.clear()
                settingsStack.add(TopLevelSettingsDestination)
            } else if (backRoute == OnboardingBaseDestination) {
                resetOnboardingStack()
            }
        } else {
            onStackEmpty.invoke()
        }
    }

    /**
     * Removes routes from the top of inboxStack while isCurrentChat(chatId) holds, and stops at
     * the first that does not match. A matching lone root stays in place and onStackEmpty is
     * called instead. Returns true when anything was removed or onStackEmpty ran.
     */
    override fun isChatOpen(chatId: String): Boolean {
        var hasChanges = false
        while (true) {
            val lastRoute = inboxStack.lastOrNull() ?: return false
            if (lastRoute.isCurrentChat(chatId)) {
                if (inboxStack.size > 1) {
                    val removedRoute = inboxStack.removeLastOrNull()
                    if (removedRoute != null) {
                        onRouteRemoved(removedRoute)
                    }
                    hasChanges = true
                } else {
                    onStackEmpty.invoke()
                    hasChanges = true
                    break
                }
            } else {
                break
            }
        }
        // onInboxEmpty is only checked when the stack actually changed.
        if (hasChanges) {
            notifyInboxIfNoConversationOpen()
            return true
        }
        return false
    }

    override fun resetStacks() {
        // Only onboarding is reset; the inbox, settings and back stacks are left as they are.
        resetOnboardingStack()
    }

    /** Empties the back stack of bases; the next navigation starts it again from its target. */
    override fun clear() {
        // While empty, pop goes straight to onStackEmpty, and updateBackStack appends the next
        // target.
        backStack.clear()
    }

    private fun notifyInboxIfNoConversationOpen() {
        if (inboxStack.none { it is ConversationDestination }) {
            onInboxEmpty.invoke()
        }
    }

    /**
     * If the first entry is not an inbox route, the whole stack is dropped, not just its bottom,
     * and rebuilt as [currentRoute].
     */
    private fun ensureInboxRoot(stack: MutableList<NavigationRoute>) {
        val root = stack.firstOrNull()
        val hasRoot = root is NewInboxDestination || root is InboxDestination
        if (stack.isEmpty() || !hasRoot) {
            stack.clear()
            // ensure that there is always a root destination in the inbox stack
            stack.add(currentRoute)
        }
    }

    /**
     * Either flag being true selects NewInboxDestination. Each call starts another collection on
     * coroutineScope.
     */
    fun observeFeatureFlags() {
        combine(
            dataStore.settingFlow(UseNewInboxOption, PreferenceScope.Global),
            dataStore.settingFlow(LabelsV2Pref, PreferenceScope.Global),
        ) { use, labelsV2 ->
            use || labelsV2
        }.onEach { featureEnabled ->
            // Trigger inbox recomposition
            val newRoute =
                if (featureEnabled) {
                    NewInboxDestination
                } else {
                    InboxDestination()
                }
            // A mutable snapshot makes the root swap and currentRoute change appear together,
            // on the main thread alongside navigation. A root that is not an inbox route is left
            // untouched.
            Snapshot.withMutableSnapshot {
                currentRoute = newRoute
                // replace the root destination if needed
                val root = inboxStack.getOrNull(0)
                // Only an inbox root is swapped; entries above it stay, so open conversations
                // survive a flag change.
                if (root is NewInboxDestination || root is InboxDestination) {
                    inboxStack[0] = newRoute
                }
            }
        }.launchIn(coroutineScope)
    }

    /** Hands a route over from a bubble: the shared navigation goes there and the app comes up. */
    fun launchAppToActivity(activity: Activity, route: NavigationRoute) {
        // Navigates before starting MainActivity, so the shared stacks already hold the route when
        // it comes up.
        navigate(route, clearBackStack = false, forceOpenSettings = false)
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun navigate(
        route: NavigationRoute,
        clearBackStack: Boolean,
        forceOpenSettings: Boolean,
    ) {
        Timber.tag("BeeperNavigation").v("Navigating to $route")
        // Base routes are matched before the graph switch and only raise their base, apart from
        // the sub-stack resets below.
        if (route == InboxAndConversationBaseDestination) {
            updateBackStack(InboxAndConversationBaseDestination, clearBackStack)
            return
        }
        if (route == SettingsBaseDestination) {
            // Settings keeps its open pages only when it is already the top base and non-empty;
            // otherwise it restarts at TopLevelSettingsDestination.
            if (backStack.lastOrNull() != SettingsBaseDestination || settingsStack.isEmpty()) {
                settingsStack.clear()
                settingsStack.add(TopLevelSettingsDestination)
            }
            updateBackStack(SettingsBaseDestination, clearBackStack)
            return
        }
        if (route == OnboardingBaseDestination) {
            if (backStack.lastOrNull() != OnboardingBaseDestination || onboardingStack.isEmpty()) {
                resetOnboardingStack()
            }
            // Onboarding always clears the back stack, whatever the clearBackStack argument.
            updateBackStack(OnboardingBaseDestination, clearBackStack = true)
            return
        }

        when (route.graph) {
            NavigationGraph.INBOX_CONVERSATION -> {
                // Under a new-inbox root, InboxDestination sits above the root: [New, Conv]
                // becomes [New, Inbox]. Otherwise it replaces the whole stack: [Inbox(), Conv]
                // becomes [Inbox(x)].
                if (route is InboxDestination) {
                    if (inboxStack.firstOrNull() is NewInboxDestination) {
                        while (inboxStack.size > 1) {
                            inboxStack.removeAt(inboxStack.lastIndex)
                        }
                        inboxStack.add(route)
                    } else {
                        inboxStack.clear()
                        inboxStack.add(route)
                    }
                } else if (route is ConversationDestination) {
                    // At most one conversation sits above the root: [root, Conv a, Search a] plus
                    // Conv b gives [root, Conv b].
                    ensureInboxRoot(inboxStack)
                    while (inboxStack.size > 1) {
                        inboxStack.removeAt(inboxStack.lastIndex)
                    }
                    inboxStack.add(route)
                } else if (route is ConversationSearchDestination) {
                    ensureInboxRoot(inboxStack)
                    while (inboxStack.size > 1 && inboxStack.lastOrNull() !is ConversationDestination) {
                        inboxStack.removeAt(inboxStack.lastIndex)
                    }
                    val topConversation = inboxStack.lastOrNull() as? ConversationDestination
                    if (topConversation == null || topConversation.chatId != route.chatId) {
                        while (inboxStack.size > 1) {
                            inboxStack.removeAt(inboxStack.lastIndex)
                        }
                        inboxStack.add(ConversationDestination(chatId = route.chatId))
                    }
                    inboxStack.add(route)
                } else {
                    // Any other inbox-graph route is stacked on top without trimming.
                    inboxStack.add(route)
                }
                // Runs after every inbox change, for example when an InboxDestination has replaced
                // a stack that held a conversation.
                notifyInboxIfNoConversationOpen()
                updateBackStack(InboxAndConversationBaseDestination, clearBackStack)
            }

            NavigationGraph.SETTINGS -> {
                val alreadyInSettings = backStack.lastOrNull() == SettingsBaseDestination
                // When true, the settings stack is rebuilt without TopLevelSettingsDestination
                // underneath. A ReportBug opened from the inbox gives [ReportBug], and a single
                // pop then leaves settings entirely.
                val openSettings =
                    !alreadyInSettings &&
                        (
                            forceOpenSettings ||
                                route is ReportBugDestination ||
                                route is StickerMakerDestination ||
                                (route is NewAppearanceDestination && route.chatId != null) ||
                                route is SenderAppearanceDestination
                        )
                // Inside settings, any page except the top level is stacked. Asking for the top
                // level resets the stack to [TopLevelSettingsDestination], since openSettings is
                // false here.
                if (alreadyInSettings && route !is TopLevelSettingsDestination) {
                    settingsStack.add(route)
                } else {
                    // The mutable snapshot makes the clear and the adds appear together, so no
                    // frame sees an empty settings stack.
                    Snapshot.withMutableSnapshot {
                        settingsStack.clear()
                        if (!openSettings) {
                            settingsStack.add(TopLevelSettingsDestination)
                        }
                        if (route !is TopLevelSettingsDestination) {
                            settingsStack.add(route)
                        }
                    }
                }
                updateBackStack(SettingsBaseDestination, clearBackStack)
            }

            NavigationGraph.ONBOARDING -> {
                // Coming from another base starts onboarding again from defaultRoute.
                if (backStack.lastOrNull() != OnboardingBaseDestination) {
                    resetOnboardingStack()
                }
                // A route equal to the current top is not added twice.
                if (onboardingStack.lastOrNull() != route) {
                    onboardingStack.add(route)
                }
                updateBackStack(OnboardingBaseDestination, clearBackStack)
            }

            NavigationGraph.ROOT -> {
                // A ROOT route becomes the only back stack entry itself; the sub-stacks are left
                // untouched.
                updateBackStack(route, clearBackStack = true)
            }
        }
    }

    /**
     * Called from pop and isChatOpen only; the trimming inside navigate removes routes without
     * calling it.
     */
    private fun onRouteRemoved(route: NavigationRoute) {
        if (route is ConversationDestination) {
            notifyInboxIfNoConversationOpen()
        }
        if (route is EditLabelDestination) {
            val labelKey = route.labelKey
            val stillUsed =
                inboxStack.any { (it as? EditLabelDestination)?.labelKey == labelKey }
            if (!stillUsed) {
                Timber.tag("BeeperNavigation").v("Clearing label edit state $labelKey")
                inboxViewModel.holders.remove(labelKey.labelID)
            }
        }
    }

    /**
     * With clearBackStack the stack becomes [target]. Otherwise everything above the last copy of
     * target is removed, or target is appended when absent: [Inbox, Settings, Onboarding] with
     * Inbox gives [Inbox].
     */
    private fun updateBackStack(
        target: NavigationRoute,
        clearBackStack: Boolean,
    ) {
        if (clearBackStack) {
            backStack.clear()
            backStack.add(target)
        } else {
            val index = backStack.indexOfLast { it == target }
            if (index >= 0) {
                // Remove all entries above the target if it already exists in the back stack
                while (backStack.size > index + 1) {
                    backStack.removeAt(backStack.lastIndex)
                }
            } else {
                backStack.add(target)
            }
        }
    }

    fun resetOnboardingStack() {
        onboardingStack.clear()
        onboardingStack.add(defaultRoute)
    }
}
