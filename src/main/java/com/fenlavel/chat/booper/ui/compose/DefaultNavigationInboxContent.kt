/*
 * Supplies the inbox destination content. It decodes optional highlight and forwarded arguments
 * from the back stack entry, then chooses default or forwarding mode from whatever forwarded
 * content exists. It creates the inbox view model through Koin and starts the database and search
 * effects. It then passes remembered callback objects into the adaptive inbox and conversation
 * layout.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.intent.IntentData
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.adaptive.AdaptiveInboxConversationLayout
import com.fenlavel.conversation.core.di.ConversationModule
import com.fenlavel.database.persistent.serialization.bsonJson
import com.fenlavel.media.ForwardedShareContent
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf

internal fun defaultNavigationInboxContent(
	search: Boolean,
	lifecycleOwner: LifecycleOwner,
	intentData: IntentData?,
	bubbled: Boolean,
	navController: NavHostController,
	isDirectShare: Boolean,
	sharedViewModel: SharedViewModel,
	context: Context,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
	val highlight =
		entry.arguments?.getString("highlight")?.let { bsonJson.decodeFromString(ListSerializer(String.serializer()), it) }?.toImmutableSet()
	val forwarded = entry.arguments?.getString("forwarded")?.let { bsonJson.decodeFromString(ForwardedShareContent.serializer(), it) }

	loadKoinModules(ConversationModule)

	// Content from the route wins; the intent's content is only used when this is not a direct share.
	val forwardedContent = forwarded ?: intentData?.takeIf { !isDirectShare }?.content
	val inboxMode = if (forwardedContent == null) InboxMode.Default else InboxMode.Forwarding(0)

	val inboxViewModel = koinViewModel<InboxViewModel> {
		parametersOf(inboxMode, sharedViewModel)
	}.apply {
		setForwardedContent(forwardedContent)
		highlight?.let {
			setHighlight(it)
		}
	}

	val databaseOpened = sharedViewModel.dbOpened
	val databaseOpenedNavigation = remember(databaseOpened, context, sharedViewModel) {
		DatabaseOpenedNavigation(
			databaseOpened = databaseOpened,
			context = context,
			sharedViewModel = sharedViewModel,
		)
	}
	LaunchedEffect(Unit, block = databaseOpenedNavigation)
	val searchNavigationEffect = remember(search, inboxViewModel) {
		SearchNavigationEffect(
			search = search,
			viewModel = inboxViewModel,
		)
	}
	LaunchedEffect(search, block = searchNavigationEffect)
	val navigateHighlight = remember(navController) { NavigateBackHandler(navController) }
	val reportBug = remember(sharedViewModel) { ReportBugInboxProvider(sharedViewModel) }
	val clearInbox = remember(sharedViewModel) { ClearInboxProvider(sharedViewModel) }
	val dismissInbox = remember(sharedViewModel) { DismissInboxProvider(sharedViewModel) }
	val navigate = remember(navController) { NavigateInboxProvider(navController) }
	val intent = remember(intentData) { IntentInboxProvider(intentData) }

	AdaptiveInboxConversationLayout(
		lifecycleOwner = lifecycleOwner,
		navigateHighlight = navigateHighlight,
		sharedViewModel = sharedViewModel,
		inboxViewModel = inboxViewModel,
		reportBug = reportBug,
		clearInbox = clearInbox,
		dismissInbox = dismissInbox,
		navigate = navigate,
		intent = intent,
		bubbled = bubbled,
	)
}
