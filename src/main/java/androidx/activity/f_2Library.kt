package androidx.activity

import android.app.Activity
import androidx.biometric.internal.i_2
import androidx.compose.foundation.f2_2
import androidx.compose.foundation.layout.h3_2
import androidx.compose.foundation.q1_2
import androidx.compose.foundation.r1_2
import androidx.compose.runtime.State
import androidx.room.InvalidationTracker
import androidx.work.Worker
import coil3.ImageLoader
import com.fenlavel.billing.ManageSubscriptionsViewModel

// Library branches of the R8-merged holder f_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4, 5, 6, 7, 8, 9, 14, 15, else are copies of library lambdas (activity's ComponentActivity,
// biometric, foundation, text input, Room's InvalidationTracker and paging, WorkManager's Worker,
// coil's ImageLoader, activity-compose's result launcher, kotlinx.serialization's polymorphic
// descriptor), which the served artifacts hold; f_2.kt keeps the app's cases.
/**
 * Runs one of several small actions on [d]; [c] selects which one.
 */
public class f_2Library(@JvmField public val d: Any?, @JvmField public val c: Int) : Function0<Any?> {
    /**
     * Ignores model and selects case 11, so this instance only opens the Play Store subscription
     * page for activity.
     */
    public constructor(activity: Activity?, model: ManageSubscriptionsViewModel) : this(activity, 11)

    override fun invoke(): Any? {
        return when (c) {
            0 -> o_2.g(d as o_2)
            1 -> {
                (d as i_2).d.c()
                Unit
            }
            2 -> {
                val node = d as f2_2
                // node.A is null whenever no value is found, so both fields always describe the
                // same lookup.
                val value = androidx.compose.ui.node.d_2.a(node, r1_2.a) as q1_2?
                node.z = value
                node.A = value?.a()
                Unit
            }
            3 -> {
                (d as androidx.compose.foundation.text.input.internal.m_2).w.w()
                true
            }
            // Only a strictly positive value gives true; 0 and negative values give false.
            4 -> ((d as State).value as Number).toFloat() > 0.0f
            5 -> (d as InvalidationTracker).let { !it.a.m() || it.a.q() }
            6 -> {
                (d as androidx.room.paging.a_2).h?.h(null)
                Unit
            }
            // This case always throws IllegalStateException and never returns.
            7 -> error("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`")
            8 -> ImageLoader.Builder.b(d as kotlin.coroutines.e_2)
            9 -> {
                (d as androidx.activity.compose.v_2).a(arrayOf<String>("image/*", "video/*"))
                Unit
            }
            14 -> ag.p_2.C(d as String)
            15 -> {
                (d as Function1<Any?, Any?>).invoke(true)
                Unit
            }
            else -> {
                val serializer = d as vp.d_2
                val descriptor = xp.i_2.c("kotlinx.serialization.Polymorphic", xp.c_2.a_2.a, arrayOf<xp.e_2>(), h3_2(serializer, 13))
                xp.b_2(descriptor, serializer.a)
            }
        }
    }
}
