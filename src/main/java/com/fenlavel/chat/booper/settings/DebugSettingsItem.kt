/*
 * Supplies the composable body of the debug settings section as a LazyItemScope lambda.
 * Dependencies are resolved from Koin during composition, and nothing is drawn unless the view
 * model is a SettingsViewModel. Each row binds a DebugPrefs entry to viewModel through switchPref
 * or actionPref. Every callback object is created inside remember, keyed on what it captures, so
 * recompositions reuse one instance until those inputs change. The caller-owned showDialog and
 * showPermissionDialog states are passed into the database and test-data actions and are not read
 * here.
 */
package com.fenlavel.chat.booper.settings

import contactlookup.AddressBookDao
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.actionPref
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.switchPref
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DraftRepository
import kotlinx.coroutines.CoroutineScope
import modifiers.clickableRow
import org.koin.compose.koinInject
import settingsui.SettingsSectionHeader
import settingsui.SettingsTextItem

/** Item content of the debug section; its entries are only shown for a [SettingsViewModel]. */
fun debugSettingsItem(
  viewModel: SettingsViewModel2,
  context: Context,
  scope: CoroutineScope,
  bus: (Any?) -> Unit,
  showDialog: MutableState<Boolean>,
  showPermissionDialog: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
  val roomCache = koinInject<RoomCache>()

  if (viewModel is SettingsViewModel) {
    // These lookups sit inside the type check, so they run only when the section is drawn.
    // roomCache above is resolved either way.
    val roomDatabase = koinInject<BeeperRoomDatabase>()
    val previews = koinInject<ChatPreviewRepository>()
    val draftRepository = koinInject<DraftRepository>()
    val addressBookDao = koinInject<AddressBookDao>()
    val roomDao = koinInject<RoomDao2>()

    Column(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // Every switch in this column writes through the same viewModel, which is the narrowed
      // SettingsViewModel.
      switchPref(
        pref = DebugPrefs.debugSectionToggle,
        settingsViewModel = viewModel,
      )
      // Keyed on viewModel and context, so a new Context produces a new action instead of keeping
      // the old one.
      val onClearPermissions = remember(viewModel, context) {
        ClearRequestedPermissionsAction(viewModel, 0, context)
      }
      SettingsTextItem("Clear requested permissions", Modifier.clickableRow(onClick = onClearPermissions))

      SettingsSectionHeader("Invalidate DB")
      // Both invalidate actions use scope and roomDao as keys. The dialog states are captured but
      // are not keys, so swapping only those state objects does not rebuild the action.
      val onInvalidateDbFirst = remember(scope, roomDao) {
        InvalidateDbFirstAction(roomDao, scope, showDialog, showPermissionDialog)
      }
      actionPref(DebugPrefs.invalidateDbFirst, onInvalidateDbFirst)
      val onInvalidateDbSecond = remember(scope, roomDao) {
        InvalidateDbSecondAction(roomDao, scope, showDialog, showPermissionDialog)
      }
      actionPref(DebugPrefs.invalidateDbSecond, onInvalidateDbSecond)

      SettingsSectionHeader("Debug overlays")
      switchPref(pref = DebugPrefs.debugOverlayFirst, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.debugOverlaySecond, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.debugOverlayThird, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.debugOverlayFourth, settingsViewModel = viewModel)

      SettingsSectionHeader("Delays")
      switchPref(pref = DebugPrefs.delayFirst, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.delaySecond, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.delayThird, settingsViewModel = viewModel)

      SettingsSectionHeader("Performance test data")
      // Attached as the onChange handler of the perfTestAddressBook switch. It is rebuilt only
      // when scope or addressBookDao changes.
      val onPerfTestAddressBook = remember(scope, addressBookDao) {
        PerfTestAddressBookChange(scope, 0, addressBookDao)
      }
      switchPref(
        pref = DebugPrefs.perfTestAddressBook,
        settingsViewModel = viewModel,
        onChange = onPerfTestAddressBook,
      )
      switchPref(pref = DebugPrefs.perfTestDataExtra, settingsViewModel = viewModel)
      // The keys list scope plus every injected dependency the action captures. A different Koin
      // instance for any of them therefore rebuilds the handler.
      val onPerfTestRooms = remember(scope, roomDatabase, roomCache, previews, draftRepository) {
        PerfTestRoomsChange(roomDatabase, roomCache, previews, draftRepository, scope, showDialog, showPermissionDialog)
      }
      switchPref(
        pref = DebugPrefs.perfTestRooms,
        settingsViewModel = viewModel,
        onChange = onPerfTestRooms,
      )

      SettingsSectionHeader("Failure testing")
      switchPref(pref = DebugPrefs.failureTesting, settingsViewModel = viewModel)

      SettingsSectionHeader("Other testing")
      // Depends only on bus, the caller's event sink, so it survives recomposition unless a
      // different bus is passed in.
      val onSignalBusStress = remember(bus) { SignalBusStressAction(bus, 0) }
      SettingsTextItem("Signal bus stress", Modifier.clickableRow(onClick = onSignalBusStress))
      switchPref(pref = DebugPrefs.otherTestingFirst, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.otherTestingSecond, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.otherTestingThird, settingsViewModel = viewModel)
      // Follows the same pattern for the chat preview switch: it is rebuilt only when scope or
      // previews changes.
      val onChatPreviewTesting = remember(scope, previews) {
        ChatPreviewTestingChange(previews, scope, showDialog, showPermissionDialog)
      }
      switchPref(
        pref = DebugPrefs.chatPreviewTesting,
        settingsViewModel = viewModel,
        onChange = onChatPreviewTesting,
      )
      switchPref(pref = DebugPrefs.otherTestingFourth, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.otherTestingFifth, settingsViewModel = viewModel)
      switchPref(pref = DebugPrefs.otherTestingSixth, settingsViewModel = viewModel)
    }
  }
}
