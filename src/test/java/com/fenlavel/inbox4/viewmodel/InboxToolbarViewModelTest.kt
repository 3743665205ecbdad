package com.fenlavel.inbox4.viewmodel

import android.app.Application
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox toolbar: the spaces popup's actions and the space bar's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxToolbarViewModelTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun addAccountsOpensTheChatAccountsPageAndSettingsTheSettingsList() {
        val toolbar = chat.koin.get<InboxToolbarViewModel>()
        val navigation = chat.koin.get<BeeperNavigation>()

        toolbar.onEvent(InboxEvent.SpacesPopupItemTap(InboxMenuEvent.InboxMenuAction.AddAccounts))
        assertNotNull("settings stack ${navigation.settingsStack.toList()}", chat.await { navigation.settingsStack.lastOrNull() as? ChatAccountsDestination })

        toolbar.onEvent(InboxEvent.SpacesPopupItemTap(InboxMenuEvent.InboxMenuAction.Settings))
        assertNotNull("settings stack ${navigation.settingsStack.toList()}", chat.await { navigation.settingsStack.toList().takeIf { it == listOf(TopLevelSettingsDestination) } })
    }

    @Test
    fun aPersistedSpaceOrderReordersTheSpaceBar() {
        val toolbar = chat.koin.get<InboxToolbarViewModel>()
        fun order() = toolbar.spacesState().value.main.map { it.space.stableId }
        val before = chat.await { order().takeIf { it.size > 1 } }!!

        toolbar.onEvent(InboxEvent.UpdateToolbarSpacesOrder(before.reversed(), emptyList()))
        toolbar.onEvent(InboxEvent.PersistPendingToolbarSpaceChanges)
        assertNotNull("space bar ${order()}, expected ${before.reversed()}", chat.await { order().takeIf { it == before.reversed() } })
    }

    @Test
    fun aPendingSpaceOrderReordersTheSpaceBarAndFillsItsOverflow() {
        val toolbar = chat.koin.get<InboxToolbarViewModel>()
        fun menu() = toolbar.spacesState().value.let { m -> m.main.map { it.space.stableId } to m.overflow.map { it.space.stableId } }
        val before = chat.await { menu().first.takeIf { it.size > 2 } }!!
        val expected = before.drop(1).reversed() to before.take(1)

        toolbar.onEvent(InboxEvent.UpdateToolbarSpacesOrder(expected.first, expected.second))
        assertNotNull("space bar ${menu()}, expected $expected", chat.await { menu().takeIf { it == expected } })
    }
}
