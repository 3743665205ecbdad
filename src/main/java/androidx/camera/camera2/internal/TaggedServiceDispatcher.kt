/*
 * One class implements several callback and factory interfaces, with the integer tag chosen at
 * construction deciding which body accept, i and invoke run. Three overrides ignore the tag
 * entirely: the unknown-XML-field handler, the iteration-finished callback and the
 * bundle-restoring factory behave the same on every instance. Secondary constructors ignore their
 * arguments and only fix the tag, so a tag's later casts must match the objects the caller passes
 * in. The companion object holds independent static helpers for hashing, integer arithmetic,
 * string building, single-entry class maps, vector paths and Composer calls.
 */
package androidx.camera.camera2.internal

import analytics.AnalyticsObserver
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.d_2
import androidx.glance.appwidget.i0_2
import androidx.glance.appwidget.t0_2
import app.beeper.util.BeeperUtils
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import app.components.ComponentContext
import nl.adaptivity.xmlutil.h_2
import nl.adaptivity.xmlutil.serialization.InputKind
import nl.adaptivity.xmlutil.serialization.UnknownXmlFieldException
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.structure.XmlDescriptor
import playbackstats.PlaybackObserver
import shapes.BubbleShape
import versions.UserAgentBuilder
import versions.VersionEntry
import versions.VersionRegistry
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutorService
import javax.xml.namespace.QName

class TaggedServiceDispatcher(
    // Selects which of the shared callback bodies this instance runs.
    @JvmField val tag: Int,
) : listeners.ListenerRegistry.IterationCallback<Any?>, jj.e_2<Any>,
    com.google.android.exoplayer2.h_2.a_2<com.google.android.exoplayer2.h_2>, support.CallbackList.Action<Any?>,
    listeners.ItemConsumer<Any?>, nl.adaptivity.xmlutil.serialization.d_2, listeners.ListenerRegistry.Action<Any?> {

    /**
     * Only an attribute whose namespace is listed in XmlConfig.g is quietly skipped with an empty
     * list. Every other unknown element or attribute throws UnknownXmlFieldException.
     */
    override fun a(
        input: h_2,
        inputKind: InputKind,
        descriptor: XmlDescriptor,
        name: QName?,
        candidates: Collection<*>,
    ): List<Any?> {
        if (inputKind == InputKind.Attribute) {
            val ignoredNamespaces = XmlConfig.g
            // For an attribute, name must be non-null here, so a null name throws
            // NullPointerException before the field exception below can be built.
            if (name!!.namespaceURI in ignoredNamespaces) {
                return emptyList()
            }
        }
        // The message reads "(X) tag/name (kind)", with X from descriptor.d.a.h(); the candidates
        // are passed along with it.
        throw UnknownXmlFieldException(
            input.c0(),
            "(" + descriptor.d.a.h() + ") " + descriptor.tagName + "/" + name + " (" + inputKind + ")",
            candidates,
        )
    }

    /**
     * Tag 20 stops the player. Every other tag shuts down an executor, which stops new tasks from
     * being accepted while already submitted ones may still finish.
     */
    override fun accept(item: Any?) {
        when (tag) {
            20 -> (item as session.PlayerController).stop()
            else -> (item as ExecutorService).shutdown()
        }
    }

    /**
     * The tag is not consulted: the flags are wrapped in a new b_2 and handed to the listener's
     * d0.
     */
    override fun onIterationFinished(listener: Any?, flags: androidx.media3.common.m_2?) {
        (listener as androidx.media3.common.c0_2.c_2).d0(androidx.media3.common.c0_2.b_2(flags))
    }

    override fun g(bundle: Bundle): com.google.android.exoplayer2.h_2 {
        // The keys are small indices written in base 36, here "0", "1" and "2". The field under
        // "0" must be exactly 0, and a missing key reads as -1 and fails checkArgument.
        BeeperUtils.checkArgument(bundle.getInt(0.toString(36), -1) == 0)
        // When the flag under "1" is set, the value under "2" (default false) goes to the
        // one-argument constructor. Otherwise the no-argument constructor is used.
        if (bundle.getBoolean(1.toString(36), false)) {
            return com.google.android.exoplayer2.g0_2(bundle.getBoolean(2.toString(36), false))
        }
        return com.google.android.exoplayer2.g0_2()
    }

    override fun i(container: ComponentContext?): Any {
        when (tag) {
            12 -> {
                // Tag 12 collects every VersionEntry from the container, which must be non-null
                // here; other tags pass the container on unchecked.
                val versions = container!!.getAll(jj.q_2.a(VersionEntry::class.java))
                // Double-checked creation: the outer check skips locking once the registry exists,
                // and the inner check, made under the class lock, stops two threads from each
                // installing their own instance.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry()
                            VersionRegistry.instance = registry
                        }
                    }
                }
                return UserAgentBuilder(versions, registry)
            }
            else -> return FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun invoke(event: Any?) {
        // These listeners have nothing to do; only the listener's type is checked.
        when (tag) {
            // The AnalyticsObserver.Timestamp constructors set tags 18 and 19, and the constructor
            // taking a PlaybackObserver.Timestamp sets 23.
            18, 19 -> event as AnalyticsObserver
            else -> event as PlaybackObserver
        }
    }

    constructor(index: Int, time: Long, timestamp: AnalyticsObserver.Timestamp) : this(18)

    /**
     * The source is dropped. Tag 10 reaches the else branches, so accept shuts down an executor
     * and invoke expects a PlaybackObserver.
     */
    constructor(source: androidx.media3.exoplayer.j0_2) : this(10)

    constructor(
        timestamp: AnalyticsObserver.Timestamp,
        info: loading.LoadInfo,
        data: loading.LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(19)

    constructor(timestamp: PlaybackObserver.Timestamp, error: Exception) : this(23)

    companion object {
        // Integer.hashCode returns the value itself, so (4, 3, 31) gives (4 + 3) * 31 = 217.
        @JvmStatic
        fun combineIntHash(value: Int, seed: Int, multiplier: Int): Int = (Integer.hashCode(value) + seed) * multiplier

        // Example: (10, 4, 3, 5) gives (10 - 4) * 3 + 5 = 23.
        @JvmStatic
        fun computeOffset(value: Int, base: Int, scale: Int, offset: Int): Int = (value - base) * scale + offset

        // Long.hashCode XORs the high and low 32 bits, so (7L, 1, 2) gives (7 + 1) * 2 = 16.
        @JvmStatic
        fun combineLongHash(value: Long, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

        @JvmStatic
        fun buildVectorPath(startX: Float, startY: Float, endX: Float, endY: Float): d_2 {
            // On a fresh d_2, the start coordinates go to h before the end coordinates go to f.
            val path = d_2()
            path.h(startX, startY)
            path.f(endX, endY)
            return path
        }

        @JvmStatic
        fun concatWithNumbers(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

        @JvmStatic
        fun createCodeScannerClassMap(
            type: Class<*>?,
            value: com.google.android.gms.internal.mlkit_code_scanner.c_2?,
        ): HashMap<Any?, Any?> {
            // Each call builds a new map holding one entry; HashMap accepts a null type as the
            // key.
            val map = HashMap<Any?, Any?>()
            map[type] = value
            return map
        }

        @JvmStatic
        fun createSegmentationClassMap(
            type: Class<*>?,
            value: com.google.android.gms.internal.mlkit_vision_subject_segmentation.x_2?,
        ): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[type] = value
            return map
        }

        @JvmStatic
        fun throwNoWhenBranch(composer: Composer, key: Int, flag: Boolean): NoWhenBranchMatchedException {
            // P and Y run with key and flag, and the exception is then created and returned to the
            // caller.
            composer.P(key)
            composer.Y(flag)
            return NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun pairWithIndex(index: Int, value: t0_2?): Pair<t0_2?, i0_2> {
            // The value becomes the first element of the pair and the index, wrapped in i0_2, the
            // second.
            val indexed = i0_2(index)
            return Pair(value, indexed)
        }

        @JvmStatic
        fun appendFloat(value: Float, suffix: String?, builder: StringBuilder) {
            // The BubbleShape.format result is appended first, then the suffix, which is written
            // as null when absent.
            builder.append(BubbleShape.format(value) as Any?)
            builder.append(suffix)
        }

        @JvmStatic
        fun isAnimatedImageDrawable(value: Any?): Boolean = value is AnimatedImageDrawable

        @JvmStatic
        fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int =
            value * numerator / denominator + offset

        // The sum wraps around on Int overflow.
        @JvmStatic
        fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth
    }
}
