package unnamed

import app.media.util.ListenerSet
import android.graphics.drawable.AnimatedImageDrawable
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import androidx.camera.camera2.internal.s0_2
import androidx.media3.common.t_2
import androidx.recyclerview.widget.RecyclerView
import b5.Item
import b6.Extractor
import b6.ExtractorsFactory
import c6.FormatExtractor
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.h_2
import com.google.android.exoplayer2.i0_2
import com.google.android.exoplayer2.j0_2
import com.google.common.base.Function
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import java.util.Collections
import java.util.HashMap
import javax.xml.namespace.QName
import app.components.ComponentContext
import app.components.ComponentFactory
import l5.Record
import le.PlayerEventListener
import app.util3.Consumer
import app.util3.MediaListenerSet
import m7.Receiver
import nl.adaptivity.xmlutil.serialization.InputKind
import nl.adaptivity.xmlutil.serialization.d_2
import nl.adaptivity.xmlutil.serialization.structure.XmlDescriptor
import p5.MediaEventListener
import q.Mapper

// Library code of the R8-merged holder CallbackAdapter, kept out of the build (excluded.txt): its
// kinds, interfaces and helpers are copies of Firebase Messaging's registrar, camera2's capture
// callback, Media3/ExoPlayer's bundlers, listeners and extractors factory, xmlutil's unknown-child
// handler and outlined string builders, which the served artifacts hold; CallbackAdapter.kt keeps
// the app's inspector helper.
/** Shared callback implementation; [kind] selects the behaviour. */
class CallbackAdapterLibrary(val kind: Int) : ComponentFactory, Mapper,
    Function<Any?, Any?>, ExtractorsFactory, h_2.a_2<h_2>,
    ListenerSet.Event, Consumer, d_2,
    MediaListenerSet.Event {

    /**
     * The extra arguments are not stored; this constructor only fixes kind at 21.
     */
    constructor(value: Int, eventTime: MediaEventListener.EventTime, flag: Boolean) : this(21)

    /**
     * Only kind is kept; owner and arg are dropped.
     */
    constructor(owner: Any?, kind: Int, arg: Any?) : this(kind)

    /**
     * This constructor fixes kind at 18 and discards its arguments.
     */
    constructor(eventTime: PlayerEventListener.EventTime, value: Int, first: Long, second: Long) : this(18)

    override fun create(r: ComponentContext): Any? =
        FirebaseMessagingRegistrar.a(r)

    override fun accept(t: Any?) {
        // A non-Receiver argument fails this cast with ClassCastException.
        val a = t as Receiver
        a.receive()
    }

    /**
     * Kind 2 always returns false, and kind 7 formats "a: b". Every other kind expects a Record,
     * so any other type throws ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        when(kind) {
            2 -> {
                val result = t as TotalCaptureResult?
                val h = s0_2.h_2.h
                return false
            }
            7 -> {
                val t1 = t as t_2
                return "${t1.a}: ${t1.b}"
            }
            else -> {
                val a = t as Record
                return a.value
            }
        }
    }

    /**
     * A listener of the wrong type for its kind fails the cast with ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when(kind) {
            16 -> {
                val c = listener as PlayerEventListener
            }
            17 -> {
                val c = listener as PlayerEventListener
            }
            18 -> {
                val c = listener as PlayerEventListener
            }
            21 -> {
                val p = listener as MediaEventListener
            }
            22 -> {
                val p = listener as MediaEventListener
            }
            else -> {
                val p = listener as MediaEventListener
            }
        }
    }

    /**
     * This always returns an empty list, whatever the candidates.
     */
    override fun a(reader: nl.adaptivity.xmlutil.h_2,
                   inputKind: InputKind,
                   descriptor: XmlDescriptor,
                   name: QName?,
                   candidates: Collection<Any>): List<Nothing> =
        emptyList()

    override fun createExtractors(): Array<Extractor> =
        arrayOf(FormatExtractor())

    /**
     * Bundle keys are small integers written in base 36 ("0", "1", …). 0x24 is 36, so both
     * spellings yield the same key.
     */
    override fun g(bundle: Bundle): h_2 =
        when(kind) {
            12 -> ExoPlaybackException.a(bundle)
            else -> {
                // Because a default is supplied, a missing key gives "" and the result is never
                // null.
                val string = bundle.getString(0.toString(36), "")!!
                val bundle1 = bundle.getBundle(1.toString(36))
                // A missing sub-bundle falls back to the shared default; present ones read each
                // field with its own default.
                val liveConfig: i0_2.d_2 = if(bundle1 == null) i0_2.d_2.p else i0_2.d_2(
                    bundle1.getLong(
                        0.toString(36),
                        -9223372036854775807L
                    ), bundle1.getLong(
                        1.toString(
                            0x24
                        ), -9223372036854775807L
                    ), bundle1.getLong(
                        2.toString(
                            36
                        ), -9223372036854775807L
                    ), bundle1.getFloat(
                        3.toString(
                            0x24
                        ), -3.4028235E38f
                    ),
                    bundle1.getFloat(
                        4.toString(
                            0x24
                        ), -3.4028235E38f
                    ))
                val bundle2 = bundle.getBundle(2.toString(36))
                // A missing metadata or clipping bundle maps to a shared default instance rather
                // than null.
                val metadata: j0_2 = if(bundle2 == null) j0_2.i0 else j0_2.j0.g(bundle2) as j0_2
                val bundle3 = bundle.getBundle(3.toString(36))
                val clipping: i0_2.b_2 = if(bundle3 == null) i0_2.b_2.s else i0_2.a_2.p.g(bundle3) as i0_2.b_2
                i0_2(string,
                    clipping, null, liveConfig, metadata)
            }
        }

    companion object {
        /**
         * Int arithmetic wraps on overflow, so large hashes or factors can give negative results.
         */
        @JvmStatic
        fun scaledHash(item: Item, offset: Int, factor: Int): Int =
            (item.hashCode() + offset) * factor

        @JvmStatic
        fun asAnimatedImageDrawable(value: Any?): AnimatedImageDrawable? =
            value as AnimatedImageDrawable?

        @JvmStatic
        fun concatLong(value: Long, prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun appendRecyclerViewLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.B())
            return builder.toString()
        }

        /**
         * Null second or third values are appended as the text "null".
         */
        @JvmStatic
        fun concat3(first: String, second: String?, third: String?): String =
            StringBuilder(first).append(second).append(third).toString()

        @JvmStatic
        fun buildWithInt(value: Int, first: String, second: String?, third: String?, last: String?): StringBuilder =
            StringBuilder(first).append(second).append(third).append(value).append(last)

        @JvmStatic
        fun appendFlag(first: String?, second: String?, last: String?, builder: StringBuilder, flag: Boolean) {
            builder.append(first)
            builder.append(second)
            builder.append(flag)
            builder.append(last)
        }

        @JvmStatic
        fun appendFlags(builder: StringBuilder, flag: Boolean, separator: String?, flag1: Boolean, last: String?) {
            builder.append(flag)
            builder.append(separator)
            builder.append(flag1)
            builder.append(last)
        }

        @JvmStatic
        fun copyUnmodifiable(map: HashMap<*, *>) {
            Collections.unmodifiableMap(HashMap(map))
        }
    }
}
