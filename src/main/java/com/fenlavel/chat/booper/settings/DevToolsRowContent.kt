/*
 * Builds a developer-tools panel of text buttons that is meant to be dropped into a FlowRow as its
 * content lambda. Each button either opens a screen through SettingsActions, calls an injected
 * helper directly, or launches a suspend call in the supplied coroutine scope. Most diagnostic
 * checks receive the shared logState and resultState holders, so whatever shows those holders can
 * display the check's progress and result. Dependencies are resolved with Koin during composition,
 * and two dialogs are shown or hidden through boolean state flags.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.conversation.ConversationRepository
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.MemberRepository
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.notification.NotificationDao
import com.fenlavel.datastore.BooperDataStore
import counters.CounterStore
import diagnostics.DiagnosticsTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import monitoring.Monitor
import org.koin.compose.koinInject

/**
 * Because the class implements the composable FlowRowScope extension function type, an instance
 * can be passed directly wherever FlowRow expects its content. The constructor takes the caller's
 * context, the coroutine scope that runs every suspend action, and the mutable state holders that
 * the actions write to.
 */
class DevToolsRowContent(
    private val context: Context,
    private val dbStatsVisible: MutableState<Boolean>,
    private val logState: MutableState<DevLogState?>,
    private val resultState: MutableState<String?>,
    private val actions: SettingsActions,
    private val scope: CoroutineScope
) : @Composable FlowRowScope.() -> Unit {
    /**
     * Runs as the FlowRow content and ignores its scope parameter. The buttons appear in the row
     * in the same order as they are declared here.
     */
    @Composable
    override fun invoke(columnScope: FlowRowScope) {
        // The click handler cannot suspend, so each suspend action is started with scope.launch.
        // Its lifetime therefore follows the caller's scope rather than this composition.
        TextButton(
            onClick = {
                scope.launch {
                    actions.runHealthCheck(logState, resultState)
                }
            }
        ) {
            Text(text = "Health Check")
        }
        TextButton(
            onClick = {
                scope.launch {
                    actions.runSyncCheck(logState, resultState)
                }
            }
        ) {
            Text(text = "Sync Check")
        }
        // koinInject resolves the dependency during composition, inside the composable, because it
        // cannot be called from the click lambda.
        val processor = koinInject<IncomingMessageProcessor>()
        TextButton(
            onClick = {
                scope.launch {
                    processor.reprocessLastNotification(logState, resultState)
                }
            }
        ) {
            Text(text = "Reprocess Notification")
        }
        val database = koinInject<BeeperRoomDatabase>()
        TextButton(
            onClick = {
                scope.launch {
                    actions.clearRoomCache(context, database, logState, resultState)
                }
            }
        ) {
            Text(text = "Clear Room Cache")
        }
        // Navigation-style actions are plain calls with no coroutine, so they run synchronously on
        // the click.
        TextButton(onClick = { actions.openDebugSettings() }) {
            Text(text = "Debug Settings")
        }
        TextButton(onClick = { actions.openFeatureFlags() }) {
            Text(text = "Feature Flags")
        }
        TextButton(onClick = { actions.openAccountInfo() }) {
            Text(text = "Account Info")
        }
        val diagnosticsTool = koinInject<DiagnosticsTool>()
        TextButton(onClick = { diagnosticsTool.open() }) {
            Text(text = "Diagnostics")
        }
        val monitor = koinInject<Monitor>()
        // A new DevToolsListener is constructed on each composition of this content.
        val listener = DevToolsListener(context)
        // Keeps the listener registered while this row is shown
        DisposableEffect(Unit) {
            // The DisposableEffect is keyed on Unit, so this registration runs once when the row
            // enters composition. The matching removal in onDispose runs when the row leaves
            // composition.
            monitor.addListener(listener)
            onDispose { monitor.removeListener(listener) }
        }
        // Passes the listener created in the current composition to the monitor.
        TextButton(onClick = { monitor.trigger(listener) }) {
            Text(text = "Trigger Monitor")
        }
        TextButton(onClick = { actions.showAppInfo(context) }) {
            Text(text = "App Info")
        }
        val memberRepository = koinInject<MemberRepository>()
        TextButton(
            onClick = {
                scope.launch {
                    memberRepository.refreshMembers(context)
                }
            }
        ) {
            Text(text = "Refresh Members")
        }
        TextButton(
            onClick = {
                scope.launch {
                    memberRepository.clearMembers(context)
                }
            }
        ) {
            Text(text = "Clear Members")
        }
        val counterStore = koinInject<CounterStore>()
        // collectAsState shows 0 until the flow emits its first value. Every later emission
        // recomposes the row and updates the count in the button label.
        val count = counterStore.countFlow().collectAsState(0).value
        TextButton(
            onClick = {
                scope.launch {
                    counterStore.reset()
                }
            }
        ) {
            Text(text = "Reset Counter ($count)")
        }
        TextButton(onClick = { actions.shareDebugInfo(context) }) {
            Text(text = "Share Debug Info")
        }
        TextButton(onClick = { actions.copyDeviceInfo(context) }) {
            Text(text = "Copy Device Info")
        }
        TextButton(onClick = { actions.openNotificationSettings(context) }) {
            Text(text = "Notification Settings")
        }
        val notifier = koinInject<BooperNotifier>()
        // Because the counter is wrapped in remember, it survives recomposition but restarts at 0
        // whenever this content leaves and re-enters composition.
        val notificationCount = remember { mutableIntStateOf(0) }
        TextButton(
            onClick = {
                scope.launch {
                    notifier.showTestNotification()
                }
            }
        ) {
            Text(text = "Test Notification")
        }
        TextButton(
            onClick = {
                scope.launch {
                    // Reads the counter before incrementing it, so the first press shows
                    // notification 0 and leaves the counter at 1, and the second press shows
                    // notification 1.
                    notifier.showNumberedTestNotification(notificationCount.intValue)
                    // The increment runs only after showNumberedTestNotification returns. If that
                    // call throws, the counter stays where it was.
                    notificationCount.intValue++
                }
            }
        ) {
            Text(text = "Test Numbered Notification")
        }
        // This flag is local remembered state, unlike the DB stats flag, which is owned by whoever
        // constructed this class.
        val batteryStatsVisible = remember { mutableStateOf(false) }
        TextButton(onClick = { batteryStatsVisible.value = true }) {
            Text(text = "Battery Stats")
        }
        if (batteryStatsVisible.value) {
            BatteryStatsDialog(onDismiss = { batteryStatsVisible.value = false })
        }
        // Writes the caller-owned flag, so any other code holding the same MutableState also sees
        // that the dialog is open.
        TextButton(onClick = { dbStatsVisible.value = true }) {
            Text(text = "DB Stats")
        }
        // The dialog stays in composition only while the flag is true. Its onDismiss clears the
        // flag, and the next recomposition removes the dialog.
        if (dbStatsVisible.value) {
            DbStatsDialog(onDismiss = { dbStatsVisible.value = false })
        }
        // The same data store instance serves the dev-settings reset and is also passed to the
        // bridge and notification checks further down.
        val store = koinInject<BooperDataStore>()
        TextButton(
            onClick = {
                scope.launch {
                    store.resetDevSettings()
                }
            }
        ) {
            Text(text = "Reset Dev Settings")
        }
        // Clearing pending messages goes straight to the DAO from the click, without going through
        // SettingsActions.
        val messageDao = koinInject<MessageDao>()
        TextButton(
            onClick = {
                scope.launch {
                    messageDao.clearPendingMessages()
                }
            }
        ) {
            Text(text = "Clear Pending Messages")
        }
        // memberDao is not used by the conversation check that follows; it is only passed,
        // together with the database, to the member check.
        val memberDao = koinInject<MemberDao>()
        val conversationRepository = koinInject<ConversationRepository>()
        TextButton(
            onClick = {
                scope.launch {
                    conversationRepository.checkConversations(logState, resultState)
                }
            }
        ) {
            Text(text = "Check Conversations")
        }
        TextButton(
            onClick = {
                scope.launch {
                    actions.checkMembers(database, memberDao, context, logState, resultState)
                }
            }
        ) {
            Text(text = "Check Members")
        }
        TextButton(
            onClick = {
                scope.launch {
                    actions.checkRooms(context, logState, resultState)
                }
            }
        ) {
            Text(text = "Check Rooms")
        }
        val bridgeDao = koinInject<BridgeDao>()
        TextButton(
            onClick = {
                scope.launch {
                    actions.checkBridges(bridgeDao, store, logState, resultState)
                }
            }
        ) {
            Text(text = "Check Bridges")
        }
        // Unlike the other checks, the notification check is not given logState or resultState, so
        // it reports nothing through those holders.
        val notificationDao = koinInject<NotificationDao>()
        TextButton(
            onClick = {
                scope.launch {
                    actions.checkNotifications(store, notificationDao)
                }
            }
        ) {
            Text(text = "Check Notifications")
        }
    }
}
