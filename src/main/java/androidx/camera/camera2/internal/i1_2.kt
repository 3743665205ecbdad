/*
 * Collects small stateless callbacks in one class that keeps only kind. The constructor used sets
 * kind, and only invoke reads it; every other method works from its arguments alone. The callbacks
 * score decoders by name, report the target SDK, log native bridge output, save state nodes and
 * refresh players. The companion adds static helpers that append to a StringBuilder, fill maps and
 * time log entries, each doing its few steps in a fixed order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.camera2.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.BlendMode
import android.graphics.Color
import android.hardware.camera2.TotalCaptureResult
import android.os.Parcel
import androidx.compose.ui.node.n0_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import functions.Mapper
import io.sentry.Session
import kotlin.collections.EmptyList
import logging.Logger2
import mediautil.Consumer
import nodes.StateNode
import sdk.Logger
import sessionplayer.PlayerWrapper
import versions.VersionComponent
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class i1_2 : Mapper<Any?, Any?>, androidx.compose.animation.ExitTransition, Logger, StateNode.SaveListener,
    VersionComponent.Extractor, io.sentry.p2_2.b_2, exoutil.ListenerSet.Event<Any?>,
    androidx.media3.session.x_2.e_2<Any?, androidx.media3.session.s>, Consumer<Any?>,
    mediautil.ListenerSet.Event<Any?>, MediaCodecUtil.d_2<Any?> {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Ignores the session; calling it has no effect.
     */
    override fun a(session: Session) {}

    /**
     * A null argument or another type fails the cast before refresh runs.
     */
    override fun accept(o: Any?) {
        (o as PlayerWrapper).refresh()
    }

    /**
     * Returns false for every capture result; the nullable cast lets null through.
     */
    override fun apply(o: Any?): Any? {
        o as TotalCaptureResult?
        s0_2.g_2.g
        return false
    }

    /**
     * Scores 1 for decoder names starting with OMX.google or c2.android and 0 otherwise. The match
     * is case-sensitive, so c2.android.x scores 1 while C2.android.x scores 0.
     */
    override fun b(o: Any?): Int {
        val name = (o as androidx.media3.exoplayer.mediacodec.d_2).a
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return 0
        }
        return 1
    }

    override fun c() = androidx.compose.animation.core.c1_2(1.0f, 400.0f, androidx.compose.animation.core.h3_2.a)

    /**
     * Returns the target SDK as a decimal string, e.g. 33 becomes "33"; a null applicationInfo
     * gives an empty string.
     */
    override fun getTargetSdk(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        if (applicationInfo != null) {
            return applicationInfo.targetSdkVersion.toString()
        }
        return ""
    }

    /**
     * Saves the node whatever the value of flag.
     */
    override fun onSaveState(holder: StateNode.Holder, node: StateNode, flag: Boolean) {
        holder.save(node)
    }

    override fun h(
        session: androidx.media3.session.s,
        controller: androidx.media3.session.q_2.e_2,
        seq: Int
    ): Any? {
        (session as androidx.media3.session.n_2).v(controller)
        throw NullPointerException()
    }

    /**
     * Only checks the listener's type: kinds 15 and 16 expect the exoanalytics listener, and every
     * other kind expects the mediaanalytics one. No listener method is called.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            15 -> {
                o as exoanalytics.AnalyticsListener
            }
            16 -> {
                o as exoanalytics.AnalyticsListener
            }
            else -> {
                o as mediaanalytics.AnalyticsListener
            }
        }
    }

    /**
     * Decodes the bytes with the platform default charset, trims them, logs them under FFIBridge
     * and returns the trimmed length in chars, not bytes. For example, h, i and a newline are 3
     * bytes but return 2. A null array throws at the !!.
     */
    override fun write(bs: ByteArray?): Long {
        val message = String(bs!!).trim()
        val logger = Logger2.instance
        logger.tag("FFIBridge")
        logger.printMessage(message)
        return message.length.toLong()
    }

    constructor(eventTime: exoanalytics.AnalyticsListener.EventTime, label: String) {
        kind = 15
    }

    constructor(eventTime: exoanalytics.AnalyticsListener.EventTime, flag: Boolean) {
        kind = 16
    }

    /**
     * Sets kind 20, which invoke handles in its else branch.
     */
    constructor(eventTime: mediaanalytics.AnalyticsListener.EventTime) {
        kind = 20
    }

    companion object {
        @JvmStatic
        fun timeLog(log: Logger2.StructuredUtil, keyModel: String?, tyTime: Long): Long {
            log.tag(keyModel)
            return System.currentTimeMillis() - tyTime
        }

        @JvmStatic
        fun srcInMode(): BlendMode {
            return BlendMode.SRC_IN
        }

        @JvmStatic
        fun appendString(sb: StringBuilder, s: String?, after: Char): String {
            // Returns the builder's whole text, earlier contents included; a null s appends the
            // text null.
            sb.append(s)
            sb.append(after)
            return sb.toString()
        }

        @JvmStatic
        fun prt(sb: StringBuilder, value: Boolean, after: Char): String {
            // Boolean form of appendString: an empty builder with true and ',' returns "true,".
            sb.append(value)
            sb.append(after)
            return sb.toString()
        }

        @JvmStatic
        fun unsupported(parcel: Parcel): UnsupportedOperationException {
            // Runs parcel through l_2.b first; the exception is returned, not thrown, so the
            // caller must throw it.
            com.google.android.gms.internal.wearable.l_2.b(parcel)
            return UnsupportedOperationException()
        }

        @JvmStatic
        fun putEmptyAndResolve(
            factory: kotlin.jvm.internal.l_2,
            key: Class<*>,
            map: LinkedHashMap<Any?, Any?>,
            list: EmptyList,
            result: Class<*>
        ): kotlin.reflect.d_2<*> {
            // Puts the empty list under the class key, replacing any earlier value, then resolves
            // the result class through the same factory.
            map.put(factory.b(key), list)
            return factory.b(result)
        }

        @JvmStatic
        fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<Any?, Any?>, key: String?) {
            // Color.rgb packs an opaque colour, so 255, 0, 0 is stored as 0xFFFF0000.
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun putPair(first: Int, map: HashMap<Any?, Any?>, firstKey: String?, second: Int, secondKey: String?) {
            // If both keys are equal, second overwrites first.
            map.put(firstKey, first)
            map.put(secondKey, second)
        }

        @JvmStatic
        fun appendLong(value: Long, first: String?, second: String?, builder: StringBuilder) {
            builder.append(value)
            builder.append(first)
            builder.append(second)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeEntry(
            map: ConcurrentHashMap<Any?, Any?>,
            key: String?,
            writer: n0_2,
            name: String?,
            logger: io.sentry.g0_2
        ) {
            // A missing key gives null, which is still written after the name;
            // ConcurrentHashMap.get throws NullPointerException for a null key.
            val value = map.get(key)
            writer.d(name)
            writer.i(logger, value)
        }
    }
}
