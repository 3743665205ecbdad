/*
 * Runs one bridge's network-setup keepalive loop inside an Android foreground service. Each start
 * command reads its parameters from intent extras, swaps the shared coroutine scope through a
 * replacer, posts the notification and then hands the scope to the injected keepalive helper. The
 * scope and current LaunchParams sit in atomic references; onDestroy and onTimeout both clear them
 * through stopImpl, and the loop can end the service itself through the stopSelf callback it
 * receives.
 */
package com.fenlavel.chat.booper.services

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.fenlavel.chat.booper.sdk.ForegroundState
import java.util.concurrent.atomic.AtomicReference
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Keeps one bridge's network setup alive in the foreground. It holds at most one keepalive scope
 * and one LaunchParams at a time.
 */
internal class ChatNetworkSetupForegroundService : Service(), KoinComponent {
  internal data class LaunchParams(
    val networkName: String,
    val bridgeKey: String,
    val minStateTs: Long?,
    val ignoredAccountIds: List<String>,
  )

  /**
   * Resolved from Koin on first use, normally when onStartCommand builds the notification.
   */
  private val keepAlive: ChatNetworkSetupKeepAliveImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get()
  }

  /**
   * Holds the scope given to the running loop; it is only swapped atomically, so concurrent starts
   * and stops see a single owner.
   */
  private val activeScope = AtomicReference<CoroutineScope?>(null)
  internal val launchParams = AtomicReference<LaunchParams?>(null)
  private val logTag = ForegroundState.ServiceTag("ChatNetworkSetupForegroundService")
  /**
   * Set only after a start passes its checks and never cleared, so stopImpl still reports the last
   * key.
   */
  private var bridgeKey: String? = null

  override fun onBind(intent: Intent): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    Timber.tag("ChatNetworkSetupForegroundService").d("onCreate")
  }

  override fun onDestroy() {
    Timber.tag("ChatNetworkSetupForegroundService").d("onDestroy bridgeKey=$bridgeKey")
    super.onDestroy()
    stopImpl()
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    Timber.tag("ChatNetworkSetupForegroundService").d("onStartCommand startId=$startId flags=$flags")

    val bridgeKey =
      intent.getStringExtra("bridge_key")
        ?: run {
          Timber.tag("ChatNetworkSetupForegroundService").w("Missing bridge key, cannot start foreground service")
          // This returns from onStartCommand itself, not just from run.
          return START_NOT_STICKY
        }
    val networkName = intent.getStringExtra("network_name") ?: "Unknown"
    val minStateTsExtra = intent.getLongExtra("min_state_ts", -1L)
    // -1 is the absent marker, so a passed value of -1 also becomes null.
    val minStateTs = if (minStateTsExtra == -1L) null else minStateTsExtra
    // A missing list becomes an empty one.
    val ignoredAccountIds = intent.getStringArrayListExtra("ignored_account_ids")?.toList().orEmpty()

    val params =
      LaunchParams(
        networkName = networkName,
        bridgeKey = bridgeKey,
        minStateTs = minStateTs,
        ignoredAccountIds = ignoredAccountIds,
      )
    val startedBridgeKey = params.bridgeKey
    val startedNetworkName = params.networkName

    // Mutable flags that the replacer writes, since updateAndGet returns only the new scope.
    val alreadyActive = Ref.BooleanRef()
    val replacingActive = Ref.BooleanRef()
    // Keep the running scope for a repeated start with the same params; otherwise cancel the
    // running loop and take a new scope.
    val scope = activeScope.updateAndGet(ForegroundLaunchReplacer(this, params, alreadyActive, replacingActive))

    if (alreadyActive.element) {
      Timber.tag("ChatNetworkSetupForegroundService").d(
        "Ignore repeated start for bridgeKey=$startedBridgeKey, already running"
      )
      // Returns before the notification or loop is started again.
      return START_NOT_STICKY
    }

    if (scope == null) {
      Timber.tag("ChatNetworkSetupForegroundService").e("Internal error, null scope")
      return START_NOT_STICKY
    }

    if (replacingActive.element) {
      Timber.tag("ChatNetworkSetupForegroundService").d(
        "Replacing active keepalive loop with bridgeKey=${params.bridgeKey}"
      )
    }

    // Published only after the checks above, so a repeated or failed start keeps the previous
    // params.
    launchParams.set(params)
    this.bridgeKey = startedBridgeKey

    Timber.tag("ChatNetworkSetupForegroundService").d(
      "Starting foreground service for bridgeKey=$startedBridgeKey, " +
        "networkName=$startedNetworkName, minStateTs=${params.minStateTs}, " +
        "ignoredAccountCount=${params.ignoredAccountIds.size}"
    )
    try {
      // Data-sync type from Android Q on, no type below.
      ServiceCompat.startForeground(
        this,
        100000005,
        keepAlive.buildNotification(startedNetworkName),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
          ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
        },
      )
      Timber.tag("ChatNetworkSetupForegroundService").d(
        "startForeground succeeded for bridgeKey=$startedBridgeKey"
      )
    } catch (e: Exception) {
      Timber.tag("ChatNetworkSetupForegroundService").e("Failed to launch foreground service")
      // The scope is already in activeScope; stopping runs onDestroy, whose stopImpl cancels it
      // and clears launchParams.
      stopSelf()
      return START_NOT_STICKY
    }

    // The loop gets stopSelf as a callback so it can end the service when its work is done.
    keepAlive.launchKeepAliveLoop(
      id = logTag,
      scope = scope,
      stopService = { stopSelf() },
      bridgeKey = startedBridgeKey,
      minStateTs = params.minStateTs,
      ignoredAccountIds = params.ignoredAccountIds,
    )
    Timber.tag("ChatNetworkSetupForegroundService").d(
      "Keepalive loop launched for bridgeKey=$startedBridgeKey"
    )
    // Not sticky: after the process is killed the system does not recreate the service without a
    // new start intent.
    return START_NOT_STICKY
  }

  override fun onTimeout(startId: Int, fgsType: Int) {
    Timber.tag("ChatNetworkSetupForegroundService").w(
      "Got timeout for startId=$startId (type=$fgsType), stopping self..."
    )
    // stopSelf(startId) stops only if no later start arrived, but stopImpl below cancels the loop
    // either way.
    stopSelf(startId)
    stopImpl()
    super.onTimeout(startId, fgsType)
  }

  private fun stopImpl() {
    // getAndSet(null) makes only one caller cancel a given scope; a second stopImpl, as onDestroy
    // after onTimeout, finds null.
    val scope = activeScope.getAndSet(null)
    scope?.cancel("stopImpl")
    val cancelledScope = scope != null
    launchParams.set(null)

    Timber.tag("ChatNetworkSetupForegroundService").d(
      "stopImpl bridgeKey=$bridgeKey, cancelledScope=$cancelledScope"
    )

    // Still called when no scope was cancelled, with the last bridgeKey.
    keepAlive.onDestroy(logTag, bridgeKey)
  }

  internal companion object {
    const val defaultFlags = 0

    /** Stops the keep-alive service if it runs. */
    fun cancel(context: android.content.Context) {
      // Stopping triggers onDestroy, which runs stopImpl.
      context.stopService(Intent(context, ChatNetworkSetupForegroundService::class.java))
    }
  }
}
