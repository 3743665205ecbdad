/*
 * Another kind-dispatched Function0: c selects one of nineteen numbered actions on d. These cover
 * starting the fingerprint dialog activity, Compose state steps, a full reset of scheduled
 * background work, inbox, settings and reminder view-model events, and small lookups. Several
 * kinds return a value, such as a NotificationManager or a Float, rather than Unit. Any other kind
 * returns d itself cast to v2.j.
 */
package androidx.activity

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import androidx.biometric.internal.m_2
import androidx.biometric.internal.ui.FingerprintDialogActivity
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.j1_2
import androidx.lifecycle.d1_2
import androidx.work.impl.k0_2
import androidx.work.impl.y_2
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.push.NotificationBuilder
import com.fenlavel.chat.booper.settings.SettingsViewModel2
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.util.AudioFocusManager

/**
 * Runs one of several small actions on [d]; [c] selects which one.
 */
public class g_2(@JvmField public val d: Any?, @JvmField public val c: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (c) {
            0 -> o_2.i(d as o_2)
            1 -> (d as m_2).a.startActivity(Intent((d as m_2).a, FingerprintDialogActivity::class.java).addFlags(0x10000000))
            2 -> {
                (d as MagnifierNode).R1()
                Unit
            }
            3 -> (d as PagerState).let { if (it.e.b()) it.h.y() else it.j() }
            4 -> (d as SwipeableState).b()
            5 -> {
                (d as SnackbarData).c()
                Unit
            }
            6 -> {
                (d as y_2).let { androidx.work.impl.utils.c_2.a(it) }
                Unit
            }
            // Clears every scheduled job and then schedules again. On API 34 and above it also
            // cancels everything through s8.b_2. It then cancels each job returned by s8.d_2.e one
            // by one, runs the database's C().p(), and finally calls t_2.b with it.b, the database
            // and the schedulers.
            7 -> (d as k0_2).let {
                val workDatabase = it.c
                val context = it.a
                val tag = s8.d_2.p
                if (Build.VERSION.SDK_INT >= 34) {
                    s8.b_2.b(context).cancelAll()
                }
                // The scheduler service may come back null; the nullable cast allows that, and the
                // value is passed on as is.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = s8.d_2.e(context, jobScheduler)
                // A null or empty job list skips the cancel loop, but the database step and
                // rescheduling still run.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        s8.d_2.c(jobScheduler, (info as JobInfo).id)
                    }
                }
                workDatabase.C().p()
                val schedulers = it.e
                androidx.work.impl.t_2.b(it.b, workDatabase, schedulers)
                Unit
            }
            8 -> {
                (d as Function2<Any?, Any?, Any?>).invoke(SubscriptionsDestination, ListPosition(0, 0))
                Unit
            }
            9 -> ag.p_2.C(d1_2.a(d as InboxViewModel))
            // Returns the system notification service from the builder's context instead of Unit.
            10 -> (d as NotificationBuilder).let { it.context.getSystemService("notification") as NotificationManager }
            11 -> {
                (d as SettingsViewModel2).reset()
                Unit
            }
            // Scales a percentage to a fraction: if y() gives 75, the result is 0.75f.
            12 -> (d as j1_2).y() / 100.0f
            13 -> {
                (d as AttachmentViewModel).retryLoad()
                Unit
            }
            14 -> {
                (d as AudioFocusManager).requestAudioFocus2()
                Unit
            }
            15 -> {
                (d as StickerProvider).deleteSelectedSticker()
                Unit
            }
            16 -> androidx.compose.runtime.o_2.k(d as String)
            17 -> {
                (d as InboxViewModel2).onEvent(InboxEvent.FilterTap)
                Unit
            }
            18 -> {
                (d as ReminderDialogViewModel).onEvent(ReminderDialogEvent.Dismiss)
                Unit
            }
            else -> d as v2.j
        }
    }
}
