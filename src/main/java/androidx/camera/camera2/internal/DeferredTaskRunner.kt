/*
 * Runs one of many deferred jobs as a Runnable, picking the job by kind and casting target to the
 * type that job needs. Most branches make a single call on the target. The longer ones recreate an
 * Activity through reflection on older SDKs, check two event-table columns and add any that are
 * missing, and replay a stored hover event. The caller must pair each kind with a target of the
 * matching type, since every branch casts without checking and a mismatch throws
 * ClassCastException.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.material.carousel.CarouselLayoutManager
import pending.PendingAction
import recreator.ActivityRecreator
import recreator.RecreateStartTask
import recreator.UnregisterCallbacksTask
import sdklog.SdkLogger
import java.util.ConcurrentModificationException

class DeferredTaskRunner : Runnable {
    /**
     * Chooses the branch in run: kinds 0 to 10 each have their own branch, and any other value
     * takes the final else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            10 -> {
                val installations = target as com.google.firebase.installations.a_2
                installations.b()
            }

            9 -> {
                val sink = target as androidx.media3.exoplayer.audio.d_2
                val exoPlayer = sink.n
                // Once a0 has reached 300000, q1 on n's outer instance is set to true and a0
                // restarts from 0. Below that value nothing changes.
                if (sink.a0 >= 300000L) {
                    exoPlayer.`this$0`.q1 = true
                    sink.a0 = 0L
                }
            }

            8 -> {
                val activity = target as Activity
                // Nothing is done for an activity that is already finishing.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.mainHandler
                    val method = ActivityRecreator.relaunchMethod
                    val deviceSdk = Build.VERSION.SDK_INT
                    // SDK 28 and later always use the platform recreate; only older versions try
                    // the reflective relaunch.
                    if (deviceSdk >= 28) {
                        activity.recreate()
                    } else {
                        // Relaunches through reflection where possible; every failure ends in a plain recreate.
                        if ((deviceSdk == 26 || deviceSdk == 27) && method == null) {
                            // No relaunch method on these versions: plain recreate below
                        } else if (ActivityRecreator.stopMethodAlt != null || ActivityRecreator.stopMethod != null) {
                            // Reads two values through the reflected fields. The second is read
                            // only when the first is non-null. If either is null, there is nothing
                            // to relaunch with, so a plain recreate runs and the method returns.
                            try {
                                val resumedActivity = ActivityRecreator.tokenField[activity]
                                val stoppedActivity =
                                    if (resumedActivity == null) null else ActivityRecreator.mainThreadField[activity]
                                if (resumedActivity == null || stoppedActivity == null) {
                                    activity.recreate()
                                    return
                                }

                                val application = activity.application
                                val callbacks = ActivityRecreator.LifecycleCheck(activity)
                                // The lifecycle callbacks are registered and RecreateStartTask is
                                // posted before the relaunch call. Both outcomes later post
                                // UnregisterCallbacksTask, so the callbacks are removed either
                                // way.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                handler.post(RecreateStartTask(callbacks, resumedActivity))

                                val isOOrO1 = deviceSdk == 26 || deviceSdk == 27
                                val success = try {
                                    if (isOOrO1) {
                                        // method is non-null here, because the check above sends
                                        // SDK 26 or 27 with a null method straight to the plain
                                        // recreate.
                                        method!!.invoke(
                                            stoppedActivity, resumedActivity, null, null, 0, false, null, null,
                                            false, false,
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                    true
                                } catch (throwable: Throwable) {
                                    false
                                }
                                // On success the method returns. On failure,
                                // UnregisterCallbacksTask is posted the same way, and control then
                                // falls through to the plain recreate.
                                if (success) {
                                    handler.post(UnregisterCallbacksTask(application, callbacks))
                                    return
                                }
                                handler.post(UnregisterCallbacksTask(application, callbacks))
                            } catch (t: Throwable) {
                                // Falls through to the plain recreate below
                            }
                        }
                        // Shared fallback, reached when neither stop method is available, when SDK
                        // 26 or 27 lacks the relaunch method, or after a reflective attempt that
                        // failed or threw.
                        activity.recreate()
                    }
                }
            }

            7 -> {
                val action = target as PendingAction
                action.execute()
            }

            6 -> {
                val integration = target as io.sentry.android.core.l_2
                integration.a(null, true)
            }

            5 -> {
                val manager = target as com.rudderstack.android.sdk.core.g_2
                val db = manager.c
                try {
                    // Set when either column is added, so the no-migration message is logged only
                    // when both columns already exist. Each column is checked and added on its
                    // own, so one can be added while the other is left as it is.
                    var pending = false
                    try {
                        if (!manager.a("status")) {
                            SdkLogger.debug("DBPersistentManager: checkForMigrations: Status column doesn't exist in the events table, hence performing the migration now")
                            manager.f("status")
                            pending = true
                        }

                        if (!manager.a("dm_processed")) {
                            SdkLogger.debug("DBPersistentManager: checkForMigrations: dm_processed column doesn't exist in the events table, hence performing the migration now")
                            manager.f("dm_processed")
                            pending = true
                        }

                        if (!pending) {
                            SdkLogger.debug("DBPersistentManager: checkForMigrations: Status and dm_processed column exists in the table already, hence no migration required")
                        }
                    } catch (e: SQLiteDatabaseCorruptException) {
                        SdkLogger.error("DBPersistentManager: checkForMigrations: ${e.localizedMessage}")
                    } catch (e: ConcurrentModificationException) {
                        SdkLogger.error("DBPersistentManager: checkForMigrations: ${e.localizedMessage}")
                    } catch (e: NullPointerException) {
                        SdkLogger.error("DBPersistentManager: checkForMigrations: ${e.localizedMessage}")
                    }
                } finally {
                    // Corrupt-database, concurrent-modification and null-pointer errors are logged
                    // and swallowed. Any other exception propagates, but db.release() runs in
                    // every case.
                    db.release()
                }
            }

            4 -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                carouselLayoutManager.c1()
            }

            3 -> {
                val callback = target as androidx.media3.common.p0_2.c_2
                callback.h()
            }

            2 -> {
                val view = target as AndroidComposeView
                // d1 is cleared before the check, so it stays false even when the exception is
                // thrown. V0 must be non-null or the !! throws. An action of 10
                // (ACTION_HOVER_EXIT) is passed to Y, and any other action throws
                // IllegalStateException.
                view.d1 = false
                val event = view.V0!!
                if (event.actionMasked == 10) {
                    view.Y(event)
                } else {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }

            1 -> {
                val restoreHost = target as androidx.camera.camera2.internal.compat.z_2.a_2
                androidx.camera.camera2.internal.compat.a_2.a(restoreHost.b)
            }

            0 -> {
                val session = target as androidx.camera.core.c1_2
                session.f()
            }

            else -> {
                val renderer = target as androidx.media3.exoplayer.video.d_2
                // Every kind outside 0 to 10 lands here and lowers u by one.
                renderer.u--
            }
        }
    }
}
