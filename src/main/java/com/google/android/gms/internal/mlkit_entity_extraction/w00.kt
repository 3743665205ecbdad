/*
 * Measures how long has passed since the start time d, builds a c10 task with that delay and its
 * other fields, and hands the task to c's executor f.
 */
package com.google.android.gms.internal.mlkit_entity_extraction

import android.os.SystemClock
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

class w00(
    @JvmField val c: v10,
    @JvmField val d: Long,
    @JvmField val f: cd_2,
    @JvmField val g: vf_2<*>,
    @JvmField val n: t10,
    @JvmField val p: u10,
    @JvmField val s: Int,
) : Runnable {
    override fun run() {
        // Nanoseconds elapsed since the start time d
        val elapsed = (if (y90.a) SystemClock.elapsedRealtimeNanos() else SystemClock.elapsedRealtime() * 1000000L) - d

        // When y90.a is false the millisecond clock is scaled to nanoseconds, so 3 ms becomes
        // 3,000,000 before d is subtracted; d has to be in nanoseconds on the same clock.
        val taskRunnable =
            c10(
                f,
                g,
                n,
                p,
                s,
                elapsed,
            )

        f4.a
        val executor = e3_2.b()
        val ref = Ref.ObjectRef<Any?>()
        // The task is wrapped in a Callable that returns null and then in ig_2 before it runs on
        // c.f; ref starts out empty.
        c.f.execute(
            ig_2(
                Executors.callable(
                    e4_2(ref, executor, taskRunnable),
                    null,
                ),
            ),
        )
    }
}
