/*
 * Implements several unrelated callback interfaces in one class; kind is read only by invoke.
 * apply packs an f0_2 into a Bundle, g rebuilds an h_2 from a Bundle, and
 * parseRegistrationResponse reads a registration Bundle from a completed Task. The companion holds
 * static helpers for string building, casts, blend modes and descriptors.
 */
package unnamed

import app.media.util.ListenerSet
import app.tasks.TaskCallback
import android.app.Person
import android.graphics.BlendMode
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import androidx.camera.camera2.internal.s0_2
import androidx.compose.runtime.g_2
import androidx.media3.common.f0_2
import com.google.android.exoplayer2.h_2
import com.google.android.exoplayer2.i0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbl
import com.google.common.base.Function
import io.sentry.android.core.q0_2
import java.io.IOException
import le.PlayerEventListener
import app.util3.MediaListenerSet
import mj.FieldDescriptor
import p5.MediaEventListener
import ph.Task
import ph.TaskContinuation
import qs.Logger2
import app.beeper.util.Assertions

/** Shared callback implementation; [kind] selects the behaviour. */
class TaskAdapter(val kind: Int) : TaskContinuation, s0_2.f_2.a_2, g_2,
    Function<Any?, Any?>, h_2.a_2<h_2>,
    ListenerSet.Event, MediaListenerSet.Event {

    /**
     * The secondary constructors keep none of their arguments and only fix kind: 14, 1, the given
     * kind, 15, 18 and 19, in that order.
     */
    constructor(value: Int, eventTime: PlayerEventListener.EventTime, flag: Boolean) : this(14)

    constructor(callback: TaskCallback) : this(1)

    constructor(owner: Any?, kind: Int, arg: Any?) : this(kind)

    constructor(eventTime: PlayerEventListener.EventTime, value: Int) : this(15)

    constructor(eventTime: MediaEventListener.EventTime, time: Long) : this(18)

    constructor(eventTime: MediaEventListener.EventTime, name: String?, first: Long, second: Long) : this(19)

    override fun cancel() {}

    /**
     * Only casts the listener: kinds 14 to 16 to PlayerEventListener and every other kind to
     * MediaEventListener. A listener of the wrong type throws ClassCastException; otherwise
     * nothing happens.
     */
    override fun invoke(listener: Any?) {
        when(kind) {
            14 -> {
                val c = listener as PlayerEventListener
            }
            15 -> {
                val c = listener as PlayerEventListener
            }
            16 -> {
                val c = listener as PlayerEventListener
            }
            17 -> {
                val p = listener as MediaEventListener
            }
            18 -> {
                val p = listener as MediaEventListener
            }
            else -> {
                val p = listener as MediaEventListener
            }
        }
    }

    override fun apply(t: Any?): Any? {
        val f = t as f0_2
        val bundle = Bundle()
        val c = f.c
        // Each field is written only when non-zero, so c = 3, d = 0 and f = 5 give a Bundle with
        // two keys.
        if(c != 0) {
            bundle.putInt(f0_2.g, c)
        }
        val d = f.d
        if(d != 0) {
            bundle.putInt(f0_2.n, d)
        }
        val f1 = f.f
        if(f1 != 0) {
            bundle.putInt(f0_2.p, f1)
        }
        return bundle
    }

    override fun f(result: TotalCaptureResult): Boolean =
        s0_2.b(result, true)


    override fun g(bundle: Bundle): h_2 {
        val builder = i0_2.a_2.a_3()
        // The keys are the base-36 strings "0" to "4". A missing start defaults to 0. A missing
        // end defaults to Long.MIN_VALUE, which checkArgument accepts along with any non-negative
        // end.
        val start = bundle.getLong(0.toString(36), 0L)
        Assertions.checkArgument(start >= 0L)
        builder.a = start
        val end = bundle.getLong(1.toString(36), Long.MIN_VALUE)
        Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0L)
        builder.b = end
        builder.c = bundle.getBoolean(2.toString(36), false)
        builder.d = bundle.getBoolean(3.toString(36), false)
        builder.e = bundle.getBoolean(4.toString(36), false)
        return i0_2.b_2(builder)
    }

    @Throws(IOException::class)
    override fun parseRegistrationResponse(task: Task): Any {
        var result: String
        // A null Task result is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val registrationId: String? = bundle.getString("registration_id")
        // Checked in this order: registration_id, then unregistered, then error. "RST" maps to
        // INSTANCE_ID_RESET, and any other error becomes the exception message. A Bundle with none
        // of the three goes to q0_2.g and then SERVICE_NOT_AVAILABLE.
        when {
            registrationId != null -> { result = registrationId }
            else -> {
                val unregistered: String? = bundle.getString("unregistered")
                when {
                    unregistered != null -> { result = unregistered }
                    else -> {
                        val error: String? = bundle.getString("error")
                        when {
                            "RST" == error -> { throw IOException("INSTANCE_ID_RESET") }
                            error != null -> { throw IOException(error) }
                            else -> {
                                q0_2.g("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    companion object {
        /**
         * s.toString() turns a null s into "null", so lengthWithOffset(2, null) is 6.
         */
        @JvmStatic
        fun lengthWithOffset(offset: Int, s: String?): Int =
            s.toString().length + offset

        /**
         * A null value gives null, and a value that is not a Person throws ClassCastException.
         */
        @JvmStatic
        fun asPerson(value: Any?): Person? =
            value as Person?

        @JvmStatic
        fun clearBlendMode(): BlendMode = BlendMode.CLEAR

        /**
         * StringBuilder appends null as "null", so concat4("a", null, "b", "c") is "anullbc".
         */
        @JvmStatic
        fun concat4(first: String, second: String?, third: String?, fourth: String?): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()

        @JvmStatic
        fun appendAndBuild(s: String?, label: String?, builder: StringBuilder): String {
            builder.append(s)
            val text = builder.toString()
            return text
        }

        @JvmStatic
        fun logAndConcat(logger: Logger2.Default, message: String?, first: String, second: String?, third: String?): String {
            logger.log(message)
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun buildDescriptor(tag: Int, encoding: zzbl, builder: FieldDescriptor.Builder): FieldDescriptor {
            builder.withProperty(o_2(tag, encoding))
            return builder.build()
        }

        @JvmStatic
        fun append3(builder: StringBuilder, first: String?, second: String?, third: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun modulateBlendMode(): BlendMode = BlendMode.MODULATE
    }
}
