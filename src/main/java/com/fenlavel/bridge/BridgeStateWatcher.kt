/*
 * Turns bridge account state changes into disconnection notifications or their removal. The
 * constructor starts collecting the state flow on an IO scope. It groups each emission per network
 * to see whether several accounts share this device, then passes each account to
 * handleBridgeStateUpdate. Error states go through notifyBridgeDisconnection, which records a row
 * before showDisconnectionNotification posts. Any other state deletes that row and cancels the
 * notification, using the same id that was derived from the bridge and account pair.
 */
package com.fenlavel.bridge

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteConstraintException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.getSessionState
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationDao
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationEntity
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs

class BridgeStateWatcher internal constructor(
    private val stateStore: BridgeDisconnectNotificationDao,
    changes: BridgeAccountStateChanges,
    private val sdk: BeeperSdk,
    @JvmField val context: Context,
    private val analytics: Analytics,
) : org.koin.core.component.KoinComponent {
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(context) }

    init {
        // Collection starts when the watcher is constructed, so updates arrive as long as the flow
        // keeps emitting.
        changes.state
            .onEach { result ->
                if (result is Change.Placeholder) return@onEach
                val bridgeAccountStates: List<BridgeAccountState> = result.item.values.flatten()
                val deviceID = sdk.getSessionState().value.deviceId

                // Accounts are keyed by network name if present, else by bridge, and only accounts
                // whose devices include this device id are counted. Example: two WhatsApp accounts
                // both listing this device give a count of 2, so each is flagged as multiple.
                val bridgeNetworks = bridgeAccountStates.groupBy { it.network?.name ?: it.bridge }
                val bridgeNetworkDeviceVersions = bridgeNetworks.mapValues { (_, instances) ->
                    instances.count { it.devices?.contains(deviceID) == true }
                }

                bridgeAccountStates.forEach { state ->
                    handleBridgeStateUpdate(
                        state,
                        (bridgeNetworkDeviceVersions[state.network?.name ?: state.bridge] ?: 0) > 1,
                    )
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    private suspend fun handleBridgeStateUpdate(state: BridgeAccountState, isMultiple: Boolean) {
        val logger = qs.a_2.a
        val bridge = state.bridgeID
        val accountId = state.accountID
        val network = state.bridge
        logger.m("BridgeStateWatcher")
        logger.a("bridge state update:  $bridge, $accountId -> ${state.state?.state} - error: ${state.state?.error}")

        // A null state, or any event other than these two errors, goes to the else branch and is
        // treated as recovered.
        when (val remoteState = state.state?.state) {
            RemoteStateEvent.BAD_CREDENTIALS,
            RemoteStateEvent.UNKNOWN_ERROR -> {
                // Only gmessages with BAD_CREDENTIALS and one of these codes counts as
                // self-recovering; UNKNOWN_ERROR never does.
                val canRecoverWithoutUserIntervention = bridge == "gmessages" &&
                    remoteState == RemoteStateEvent.BAD_CREDENTIALS &&
                    state.state?.error in listOf(
                        "gm-not-logged-in",
                        "gm-unpaired",
                        "gm-switched-to-google-login",
                        "gm-unpaired-gaia",
                        "gm-unpaired-entity-not-found",
                        "gm-phone-not-responding",
                    )

                // This check runs first, so while the app is in the foreground nothing is posted
                // and the phone-not-responding analytics event below is not tracked either.
                if (sdk.isAppForegrounded()) {
                    logger.m("BridgeStateWatcher")
                    logger.k("App is foregrounded, skipping notification for $network -> $remoteState}")
                    return
                }

                if (canRecoverWithoutUserIntervention) {
                    logger.m("BridgeStateWatcher")
                    logger.k(
                        "bad state but can reconnect without user intervention, not showing the connection interruption notification.  $network -> $remoteState"
                    )
                    if (state.state?.error == "gm-phone-not-responding") {
                        analytics.track("Google Messages Phone Not Responding", "notification shown" to false)
                    }
                    return
                }
                notifyBridgeDisconnection(state, isMultiple)
            }

            else -> {
                // Deleting the record lets a later error for this pair insert again and notify
                // again.
                stateStore.delete(bridge, accountId)
                // This must match the id in notifyBridgeDisconnection so the cancel hits the
                // posted notification. The id is never positive: even abs(Int.MIN_VALUE) stays
                // negative, and so does its negation.
                val notificationId = -abs((bridge to accountId).hashCode())
                logger.m("NotifSanityDbg")
                logger.a("Cancelling bridge state notification $notificationId for $bridge, $accountId")
                notificationManager.cancel(notificationId)
            }
        }
    }

    suspend fun notifyBridgeDisconnection(state: BridgeAccountState, isMultiple: Boolean) {
        val logger = qs.a_2.a
        val bridge = state.bridgeID
        val accountId = state.accountID
        try {
            // Insert the notification to check if the user has been notified of the disconnection of this account
            stateStore.insert(BridgeDisconnectNotificationEntity(bridge, accountId, System.currentTimeMillis()))
            // Falls back to the connector's display name for the bridge type when the state has no
            // network.
            val networkDisplayName = state.network?.displayName
                ?: BridgeType.getConnector(BridgeType.fromTypeNameOrDefault(bridge)).getDisplayName()

            logger.m("BridgeStateWatcher")
            logger.k("Notifying bridge disconnection:  $bridge, $accountId -> ${state.state?.state}")
            val notificationId = -abs((bridge to accountId).hashCode())
            showDisconnectionNotification(
                notificationId,
                bridge,
                accountId,
                networkDisplayName,
                if (isMultiple) state.displayName else null,
            )
        } catch (e: SQLiteConstraintException) {
            // there's already a disconnection warning for this account
            logger.m("BridgeStateWatcher")
            logger.k("Notifying bridge disconnection: there's already a disconnection warning for $bridge, $accountId")
        }
    }

    fun showDisconnectionNotification(
        id: Int,
        bridge: String,
        accountId: String,
        bridgeDisplayName: String,
        accountDisplayName: String? = null,
    ) {
        val logger = qs.a_2.a
        logger.m("BridgeStateWatcher")
        logger.a("Trying to show bridge disconnection notification")
        // Returns before building anything when POST_NOTIFICATIONS is not granted.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            logger.m("BridgeStateWatcher")
            logger.a("Permission granted. Notifying.")
        } else {
            logger.m("BridgeStateWatcher")
            logger.k("Cannot notify user. Missing permission.")
            return
        }

        // A tap opens MainActivity with this action and the bridge and account ids as extras.
        val intent = Intent(context, MainActivity::class.java).apply {
            action = "com.fenlavel.action.OPEN_CND"
            putExtra("bridge_id", bridge)
            putExtra("account_id", accountId)
        }

        // Using the notification id as the request code gives each bridge and account its own
        // PendingIntent. Intents that differ only in extras would otherwise share one and open the
        // wrong account.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        // The BRIDGE_DISCONNECT_NOTICES channel must exist for this to show on Android 8 and
        // later.
        val builder = NotificationCompat.Builder(context, "BRIDGE_DISCONNECT_NOTICES")
            .apply {
                setContentTitle(
                    context.getString(
                        R.string.notification_bridge_disconnected_title,
                        bridgeDisplayName,
                    )
                )
                setContentText(
                    if (accountDisplayName == null) {
                        context.getString(R.string.notification_bridge_disconnected_message, bridgeDisplayName)
                    } else {
                        context.getString(
                            R.string.notification_bridge_account_disconnected_message,
                            bridgeDisplayName, accountDisplayName,
                        )
                    }
                )
                setSmallIcon(R.drawable.app_icon_small)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(pendingIntent)
                // The notification is removed when tapped. Reusing the same id for a pair replaces
                // any notification still shown for it instead of adding a second one.
                setAutoCancel(true)
            }
        val notification = builder.build()

        notificationManager.notify(id, notification)
    }
}
