/*
 * Runs a data-sync foreground service that keeps the SDK alive during the first sync through
 * InitSyncKeepAliveServiceImpl. The first onStartCommand creates a coroutine scope and enters the
 * foreground with a title-only notification. It then hands the scope, stopSelf and a notify
 * callback to launchInitSyncKeepAliveLoop. Repeated starts are ignored. Both onDestroy and
 * onTimeout release the SDK foreground hold through the shared foregroundId.
 */
package com.fenlavel.chat.booper.services

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.fenlavel.chat.booper.sdk.ForegroundState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

class SyncForegroundService : Service(), KoinComponent {
    private val initSyncKeepAlive = lazy { get<InitSyncKeepAliveServiceImpl>() }
    /**
     * Holds this instance's scope. It is set once by the first onStartCommand and never cleared.
     */
    private val scopeRef = AtomicReference<CoroutineScope?>(null)
    /**
     * The same tag is used to acquire the SDK hold in the loop and to release it on destroy or
     * timeout, so both sides must use this value.
     */
    private val foregroundId = ForegroundState.ServiceTag("KeepAliveSyncForegroundService")

    companion object {
        // Foreground service types exist from API 29. Below that, 0 is passed and ServiceCompat
        // starts the foreground without a type.
        private val defaultFlags: Int
            get() =
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                } else {
                    0
                }
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        initSyncKeepAlive.value.onDestroy(foregroundId)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val keepAlive by initSyncKeepAlive
        var alreadyRunning = false
        // Only the first start creates a scope; later starts keep the running one.
        val scope = scopeRef.updateAndGet { current ->
            if (current == null) {
                CoroutineScope(SupervisorJob() + Dispatchers.Default)
            } else {
                alreadyRunning = true
                current
            }
        }
        // A later start of a running service returns without calling startForeground again. The
        // first start's notification and loop stay in place.
        if (alreadyRunning) {
            Timber.apply {
                tag("KeepAliveSyncForegroundService")
                d("Ignore repeated start, already running")
            }

            return START_NOT_STICKY
        }
        if (scope == null) {
            Timber.apply {
                tag("KeepAliveSyncForegroundService")
                e("Internal error, null scope")
            }

            return START_NOT_STICKY
        }

        try {
            // This is called before the loop is launched so the service enters the foreground
            // promptly after being started. Later notify calls reuse the same notification id, so
            // their updates replace this notification.
            ServiceCompat.startForeground(
                this,
                100000004,
                keepAlive.buildNotification(null),
                defaultFlags,
            )
        } catch (e: Exception) {
            // startForeground can throw, for example when newer Android versions forbid starting a
            // foreground service from the background. The service then stops itself without
            // launching the loop.
            Timber.apply {
                tag("KeepAliveSyncForegroundService")
                e("Failed to launch foreground service")
            }

            stopSelf()
            return START_NOT_STICKY
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        keepAlive.launchInitSyncKeepAliveLoop(
            id = foregroundId,
            scope = scope,
            stopService = ::stopSelf,
            updateNotification = { notification ->
                notificationManager.notify(100000004, notification)
            },
        )
        // With START_NOT_STICKY, the system does not recreate the service if the process is
        // killed.
        return START_NOT_STICKY
    }

    /**
     * The system calls this when the time limit for the foreground service type is reached.
     * stopSelf(startId) stops the service only if startId is the most recent start.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        Timber.apply {
            tag("KeepAliveSyncForegroundService")
            w("Got timeout for startId=$startId (type=$fgsType), stopping self...")
        }

        stopSelf(startId)
        initSyncKeepAlive.value.onDestroy(foregroundId)
        super.onTimeout(startId, fgsType)
    }
}
