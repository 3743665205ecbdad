/*
 * Each instance of one class stands in for several small callback types: an integer tag fixed at
 * construction decides which body accept, apply and invoke run, so the same object can be handed
 * to any of the interfaces it implements. The secondary constructors ignore every argument apart
 * from an explicit tag and only choose the tag. Because of this, the tag of an instance must match
 * the type of object later passed to it, or the casts inside the overrides throw
 * ClassCastException. The companion object holds independent static helpers for hashing, string
 * building, casts, blend modes, Composer calls and SQL statements, none keeping state.
 */
package androidx.camera.camera2.internal

import analytics.AnalyticsObserver
import android.app.slice.SliceItem
import android.graphics.BlendMode
import android.os.Bundle
import android.view.contentcapture.ContentCaptureSession
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.n0_2
import androidx.media3.common.PlaybackException
import androidx.media3.common.i0_2
import androidx.media3.common.u_2
import errors.ComposeErrors
import immutable.ImmutableList2
import io.sentry.g0_2
import keys.KeyCodeConverter
import playbackstats.PlaybackObserver
import stickers.Sticker
import stickers.StickerPack
import app.media.util.StringResources
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class TaggedCallbackDispatcher(
    // Selects which of the shared callback bodies this instance runs.
    @JvmField val tag: Int,
) : mapping.Mapper<Any?, Any?>, com.google.common.base.Function<Any?, Any?>, StickerPack,
    support.CallbackList.Action<Any?>, listeners.ItemConsumer<Any?>, listeners.ListenerRegistry.Action<Any?> {

    /**
     * Tag 22 notifies a release job's callback and tag 23 prepares the player. Any other tag plays
     * it, including tags chosen for other interfaces, so an item of another type fails the cast.
     */
    override fun accept(item: Any?) {
        when (tag) {
            22 -> (item as loading.TaskQueue.ReleaseJob).callback.onReleased()
            23 -> (item as session.PlayerController).prepare()
            else -> (item as session.PlayerController).play()
        }
    }

    /**
     * Tag 0 answers a list question. Every other tag treats the input as a Bundle and rebuilds the
     * window object from its entries.
     */
    override fun apply(input: Any?): Any? {
        when (tag) {
            // contains compares with equals, so a boxed Boolean true matches, while the string
            // "true" or the number 1 does not.
            0 -> return (input as List<*>).contains(true)
            else -> {
                // Restores the timeline entry stored in the bundle.
                val bundle = input as Bundle
                // A bundle without this nested entry still yields a media item, taken from u_2.g,
                // instead of null.
                val mediaItemBundle = bundle.getBundle(i0_2.d_2.s)
                val mediaItem = if (mediaItemBundle != null) u_2.b(mediaItemBundle) else u_2.g
                // Missing time keys default to -9223372036854775807L, while flags default to false
                // and positions and indices to 0. An empty Bundle therefore restores a window
                // built entirely from these defaults.
                val presentationStartTime = bundle.getLong(i0_2.d_2.t, -9223372036854775807L)
                val windowStartTime = bundle.getLong(i0_2.d_2.u, -9223372036854775807L)
                val realtimeOffset = bundle.getLong(i0_2.d_2.v, -9223372036854775807L)
                val isSeekable = bundle.getBoolean(i0_2.d_2.w, false)
                val isDynamic = bundle.getBoolean(i0_2.d_2.x, false)
                val liveBundle = bundle.getBundle(i0_2.d_2.y)
                // Unlike the media item, the live configuration stays null when its nested bundle
                // is absent.
                val liveConfiguration = if (liveBundle != null) u_2.f_2.b(liveBundle) else null
                val isPlaceholder = bundle.getBoolean(i0_2.d_2.z, false)
                val defaultPosition = bundle.getLong(i0_2.d_2.A, 0L)
                val duration = bundle.getLong(i0_2.d_2.B, -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(i0_2.d_2.C, 0)
                val lastPeriodIndex = bundle.getInt(i0_2.d_2.D, 0)
                val positionInFirstPeriod = bundle.getLong(i0_2.d_2.E, 0L)
                val window = i0_2.d_2()
                // The values go into b in this exact positional order, with i0_2.d_2.q first. The
                // placeholder flag is not among b's parameters, so it is written directly to j
                // afterwards.
                window.b(
                    i0_2.d_2.q, mediaItem, presentationStartTime, windowStartTime, realtimeOffset, isSeekable,
                    isDynamic, liveConfiguration, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex,
                    positionInFirstPeriod,
                )
                window.j = isPlaceholder
                return window
            }
        }
    }

    /**
     * Each call returns a new one-element array.
     */
    override fun createStickers(): Array<Sticker> = arrayOf<Sticker>(stickerkit.BasicSticker())

    override fun invoke(event: Any?) {
        // These listeners have nothing to do; only the listener's type is checked.
        when (tag) {
            // This split follows the constructors. Those taking an AnalyticsObserver.Timestamp set
            // tag 20 or 21, and those taking a PlaybackObserver.Timestamp set 25 or 27.
            19, 20, 21 -> event as AnalyticsObserver
            else -> event as PlaybackObserver
        }
    }

    /**
     * Index, time and timestamp are not stored; only tag 27 remains, so invoke later expects a
     * PlaybackObserver.
     */
    constructor(index: Int, time: Long, timestamp: PlaybackObserver.Timestamp) : this(27)

    /**
     * The owner is dropped and the tag is passed through unchanged.
     */
    constructor(owner: Any?, tag: Int) : this(tag)

    constructor(
        timestamp: AnalyticsObserver.Timestamp,
        reason: Int,
        previous: com.google.android.exoplayer2.t0_2.d_2,
        current: com.google.android.exoplayer2.t0_2.d_2,
    ) : this(20)

    constructor(
        timestamp: AnalyticsObserver.Timestamp,
        item: com.google.android.exoplayer2.f0_2,
        decision: decoding.ReuseDecision,
    ) : this(21)

    constructor(timestamp: PlaybackObserver.Timestamp, error: PlaybackException) : this(25)

    companion object {
        // Example: a list hashing to 5 with seed 3 and multiplier 31 gives (5 + 3) * 31 = 248. Int
        // arithmetic wraps on overflow.
        @JvmStatic
        fun combineListHash(seed: Int, multiplier: Int, list: List<*>): Int = (list.hashCode() + seed) * multiplier

        // Applies the same formula as combineListHash to the hash of an ImmutableList2.
        @JvmStatic
        fun combineObjectHash(value: ImmutableList2, seed: Int, multiplier: Int): Int =
            (value.hashCode() + seed) * multiplier

        // A null value passes through as null; any other non-SliceItem throws ClassCastException.
        @JvmStatic
        fun toSliceItem(value: Any?): SliceItem? = value as SliceItem?

        @JvmStatic
        fun hardLightBlend(): BlendMode = BlendMode.HARD_LIGHT

        @JvmStatic
        fun toContentCaptureSession(value: Any?): ContentCaptureSession? = value as ContentCaptureSession?

        @JvmStatic
        fun addSurfaceConfig(
            type: SurfaceConfig.ConfigType?,
            size: SurfaceConfig.ConfigSize?,
            combination: r1_2,
            combinations: ArrayList<Any?>,
            finished: r1_2?,
        ): r1_2 {
            // The config made from type and size goes into combination and finished is appended to
            // the list. The caller receives a fresh r1_2 to continue with.
            combination.a(SurfaceConfig.a(type, size))
            combinations.add(finished)
            return r1_2()
        }

        @JvmStatic
        fun rememberInteractionSource(composer: Composer): androidx.compose.foundation.interaction.j {
            // A new source is created on every call and passed to composer.t before being
            // returned.
            val source = androidx.compose.foundation.interaction.j()
            composer.t(source)
            return source
        }

        @JvmStatic
        fun composeString(composer: Composer, key: Int, id: Int, other: Composer?, flag: Boolean): String {
            // P runs with key before the lookup and Y runs with flag after it, so the resolve
            // always happens between the two calls.
            composer.P(key)
            val text = StringResources.resolve(other, id)
            composer.Y(flag)
            return text
        }

        // StringBuilder writes a null middle or suffix as the text null. For example, ("a", 7,
        // "-", null) gives "a7-null".
        @JvmStatic
        fun concatFour(prefix: String, number: Int, middle: String?, suffix: String?): String =
            StringBuilder(prefix).append(number).append(middle).append(suffix).toString()

        @JvmStatic
        fun appendListSize(list: List<*>, builder: StringBuilder, suffix: String?, expression: String?): String {
            // The caller's builder is changed in place: it receives the size and then the suffix,
            // and its full text is returned.
            ComposeErrors.appendCount(builder, list.size)
            builder.append(suffix)
            val text = builder.toString()
            return text
        }

        @JvmStatic
        fun appendAndCreate(
            builder: StringBuilder,
            count: Int,
            suffix: String?,
            expression: String?,
            connection: androidx.sqlite.SQLiteConnection?,
        ): androidx.sqlite.SQLiteStatement {
            // The builder is extended before the connection is used, so a null connection throws
            // NullPointerException from !! only after the builder has already changed.
            ComposeErrors.appendCount(builder, count)
            builder.append(suffix)
            val sql = builder.toString()
            return connection!!.G2(sql)
        }

        @JvmStatic
        fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // The five codes are converted in argument order and the results are discarded, so an
            // exception on an earlier code stops the later calls.
            KeyCodeConverter.convert(first)
            KeyCodeConverter.convert(second)
            KeyCodeConverter.convert(third)
            KeyCodeConverter.convert(fourth)
            KeyCodeConverter.convert(fifth)
        }

        @JvmStatic
        fun appendDuration(value: Long, suffix: String?, builder: StringBuilder) {
            // The result of e0_2.j goes through the Any? append overload and is followed by
            // suffix. A null suffix adds the text null.
            builder.append(androidx.compose.ui.graphics.e0_2.j(value) as Any?)
            builder.append(suffix)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeMapEntry(map: HashMap<*, *>, key: String?, writer: n0_2, name: String?, logger: g0_2?) {
            // A missing key yields null, which is still passed to writer.i after the name has gone
            // to d.
            val value = map[key]
            writer.d(name)
            writer.i(logger, value)
        }

        @JvmStatic
        fun darkenBlend(): BlendMode = BlendMode.DARKEN
    }
}
