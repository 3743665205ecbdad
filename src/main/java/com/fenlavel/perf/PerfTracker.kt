/*
 * Records battery readings and app foreground changes into a database through one background
 * consumer. Callers hand events to dispatch, which routes each one to one of two channels. A
 * coroutine started at construction merges both channels and turns each event into one or more DAO
 * inserts. Battery snapshots pair the capacity property with a charge kind from getChargeKind.
 * Tracking runs only if diagnostics or the labs battery-stats setting is on, and these are read
 * once at startup.
 */
package com.fenlavel.perf

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.BatteryMeasurePointEntity
import com.fenlavel.perf.database.ChargeKind
import com.fenlavel.perf.database.PerfDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.concurrent.Executors

class PerfTracker(
    private val application: Application,
    private val database: PerfDao,
    private val dataStore: BooperDataStore,
) {
    /**
     * This is null when the service lookup fails or returns another type; readers then fall back
     * to a null level or to the sticky broadcast.
     */
    private val batteryManager = application.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager

    /**
     * It starts true, so events dispatched before the startup check finishes are queued rather
     * than ignored.
     */
    private var enabled = true
    /**
     * The channel is unbounded, so trySend on it does not fail for lack of space.
     */
    private val actionChannel = Channel<PerfEvent>(Channel.UNLIMITED)
    /**
     * At most 10 events can wait here; further sends fail while it is full, and those events are
     * logged as dropped.
     */
    private val priorityChannel = Channel<PerfEvent>(10)

    init {
        // A single thread makes the consumer's DAO inserts run one at a time, in the order they
        // leave the merged flow.
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        val scope = CoroutineScope(dispatcher)
        scope.launch {
            // Both flows are read once with first(), so a later settings change has no effect on
            // this instance.
            enabled = dataStore.diagnosticsEnabledFlow().first() ||
                    dataStore.settingFlow(LabsPrefs.batteryStats, PreferenceScope.GlobalScope).first()

            Logger2.tag(TAG)
            Logger2.v("Enabled: $enabled")

            // When tracking is disabled, nothing ever collects from either channel.
            if (!enabled) return@launch

            // merge keeps the order within each channel but sets no order between the two.
            merge(
                actionChannel.receiveAsFlow(),
                priorityChannel.receiveAsFlow(),
            )
                .collect {
                if (it is PerfEvent.AppForegroundChange) {
                    database.insertForegroundEvent(
                        AppForegroundEventEntity(
                            ts = it.ts,
                            foregroundKind = it.foregroundKind,
                            serviceName = it.serviceName,
                            isForegrounded = it.isForegrounded,
                            currentForegroundCount = it.currentForegroundCount
                        )
                    )
                }
                // Two rows are written: first the charge state reported by the event with no
                // level, then a full snapshot taken now.
                if (it is PerfEvent.OnBatteryChanged) {
                    Logger2.tag(TAG)
                    Logger2.i("OnBatteryChanged: ${it.isCharging}")
                    database.insertMeasurement(BatteryMeasurePointEntity(
                        ts = it.ts,
                        batteryLevelPercent = null,
                        chargeKind = getChargeKind(isCharging = it.isCharging),
                    ))
                    Logger2.tag(TAG)
                    Logger2.i("Triggered reading OnBatteryChanged")
                    database.insertMeasurement(createSnapshot())
                    return@collect
                }
                if (it is PerfEvent.ActionEvent) {
                    Logger2.tag(TAG)
                    Logger2.i("Triggered reading")
                    database.insertMeasurement(createSnapshot())
                    return@collect
                }
            }
        }
    }

    private fun createSnapshot(): BatteryMeasurePointEntity {
        val time = System.currentTimeMillis()
        // getIntProperty reports Int.MIN_VALUE for an unsupported property; that value and a
        // missing manager both become null.
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.takeIf { it != Int.MIN_VALUE }?.toFloat()
        if (batteryLevel == null) {
            Logger2.tag(TAG)
            Logger2.d("Failed to read battery level")
        }
        var kind = getChargeKind(batteryManager)
        return BatteryMeasurePointEntity(ts = time, batteryLevelPercent = batteryLevel, chargeKind = kind)
    }

    /**
     * Charging state is resolved in order from the explicit flag, then the manager's isCharging,
     * then the broadcast status. For example, no flag, no manager, status FULL and plugged USB
     * give CHARGING_USB.
     */
    private fun getChargeKind(batteryManager: BatteryManager? = null, isCharging: Boolean? = null): ChargeKind {
        var isCharging = isCharging ?: batteryManager?.isCharging
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null.
        val batteryStatus: Intent? = application.registerReceiver(null, ifilter)
        isCharging = isCharging ?: run {
            // Fall back to the sticky battery broadcast's status
            val status: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            if (status == -1) {
                null
            } else {
                // FULL counts as charging, so a full battery on power is not reported as
                // discharging.
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            }
        }

        if (isCharging == null) {
            return ChargeKind.UNKNOWN
        }
        if (!isCharging) {
            return ChargeKind.DISCHARGING
        }

        // The plug type always comes from the broadcast, even when the caller supplied isCharging;
        // a missing extra gives -1 and so CHARGING_UNKNOWN.
        val plugged: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        return when (plugged) {
            BatteryManager.BATTERY_PLUGGED_AC -> ChargeKind.CHARGING_AC
            BatteryManager.BATTERY_PLUGGED_USB -> ChargeKind.CHARGING_USB
            else -> ChargeKind.CHARGING_UNKNOWN
        }
    }

    fun trackForeground(
        foregroundKind: AppForegroundKind,
        serviceName: String,
        isForegrounded: Boolean,
        currentForegroundCount: Int,
    ) {
        // The timestamp is taken on the caller's thread at dispatch time, not when the row is
        // written.
        dispatch(PerfEvent.AppForegroundChange(System.currentTimeMillis(), foregroundKind, serviceName, isForegrounded, currentForegroundCount))
    }

    fun dispatch(event: PerfEvent) {
        // This returns silently once startup has found tracking disabled.
        if (!enabled) return

        // Events flagged dropIfBusy go to the bounded channel and can be lost under load; all
        // others go to the unbounded one.
        val channel = if (event.dropIfBusy) priorityChannel else actionChannel

        channel.trySend(event).onFailure {
            Logger2.tag(TAG)
            Logger2.d("Dropped action $event")
        }
    }

    private companion object {
        private const val TAG = "PerfTracker"
    }
}
