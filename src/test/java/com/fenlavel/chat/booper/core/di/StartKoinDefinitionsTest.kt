package com.fenlavel.chat.booper.core.di

import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.chat.booper.sdk.SdkTaskPayloadHandler
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.verification.VerifyAnotherDevice
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import harness.awaitUserManagerStart
import io.ktor.client.HttpClient
import notification.permission.NotificationPermissionViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start's screens resolve their view models and what those inject through the app's own
 * modules, as BooperApplication registers them (its Koin starts from the App Startup initializer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StartKoinDefinitionsTest {
    private fun koin() = ApplicationProvider.getApplicationContext<BooperApplication>().let { GlobalContext.get() }.also { awaitUserManagerStart() }

    @Test
    fun theSignedOutStartResolvesItsViewModelsAndServices() {
        val koin = koin()
        koin.get<SharedViewModel>()
        resolveWithInjections(ConnectViewModel::class.java.name)
        koin.get<GetStartedScreenViewModel>()
        koin.get<NotificationPermissionViewModel>()
        koin.get<SyncingViewModel>()
        koin.get<BooperNotifier>()
        koin.get<BeeperNavigation>()
        koin.get<HttpClient>()
        // Device verification, with the crash logger it reports handled errors through.
        resolveWithInjections(VerifyAnotherDevice::class.java.name)
        // The SDK hands its syncs to the app's processor through this.
        assertTrue(koin.get<SdkPayloadHandler>() is SdkTaskPayloadHandler)
        // The navigation installers of the root, inbox and onboarding destinations are registered,
        // the launch step's among them (the signed-out start's first screen).
        assertTrue(koin.getAll<Function1<*, *>>().size >= 16)
        assertNotNull(koin.getOrNull<Function1<*, *>>(TypeQualifier(LaunchDestination::class)))
    }

    /** Resolves the class's Koin definition and then each member it injects lazily (`by inject()`). */
    private fun resolveWithInjections(className: String, parameters: Array<Any> = emptyArray()): Any {
        val instance = koin().get<Any>(Class.forName(className).kotlin, null) { parametersOf(*parameters) }
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }.forEach { field ->
                field.isAccessible = true
                (field.get(instance) as Lazy<*>).value
            }
            type = type.superclass
        }
        return instance
    }

    @Test
    fun theSignedInInboxAndTheConversationComposerResolve() {
        val sharedViewModel = koin().get<SharedViewModel>()
        // The inbox screen's view models (Inbox4ScreenHost) and the classic inbox's, as its route
        // creates it, with what each injects.
        listOf(
            "InboxToolbarViewModel", "ChatListViewModel", "InboxContextMenuViewModel", "PopoversViewModel",
            "DeleteChatDialogViewModel", "ReminderDialogViewModel",
        ).forEach { resolveWithInjections("com.fenlavel.inbox4.viewmodel.$it") }
        val inbox = resolveWithInjections(InboxViewModel::class.java.name, arrayOf(InboxMode.HomeMode, sharedViewModel))
        // The conversation's composer factory, which the classic inbox also holds, and the
        // conversation's view model as the shared view model opens a chat (its nudges among what
        // it resolves).
        assertNotNull((inbox as InboxViewModel).chatsLazy.value)
        resolveWithInjections("com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory")
        resolveWithInjections(ConversationViewModel::class.java.name, arrayOf("!chat:beeper.local"))
        // A link preview's thumbnail, as the conversation's contents ask for its attachment view model.
        koin().get<AttachmentViewModel> { parametersOf("mxc://beeper.local/thumbnail", null) }
        koin().get<TimeFormatter>()
    }
}
