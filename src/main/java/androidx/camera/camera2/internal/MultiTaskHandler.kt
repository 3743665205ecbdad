/*
 * Gathers many small callbacks and stateless helpers into one class. The instance methods cast
 * their argument to the type they need, and only accept and invoke vary with kind. The companion
 * object holds helpers that append to a caller's builder, build a one-entry map or a pair, log a
 * built message, and issue calls on a composer or path in a fixed order. The largest method, g,
 * rebuilds an f0_2 from a Bundle whose keys are field indexes written in base 36, falling back to
 * a default instance when a key is missing.
 */
package androidx.camera.camera2.internal

import analytics.PlayerAnalyticsListener
import android.content.Context
import android.graphics.BlendMode
import android.hardware.camera2.TotalCaptureResult
import android.net.NetworkRequest
import android.os.Bundle
import androidx.work.NetworkType
import com.fenlavel.chat.booper.core.di.EmptyHolder
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.gms.internal.mlkit_vision_face_bundled.o_2
import com.google.firebase.FirebaseCommonRegistrar
import extractor.Acceptor
import extractor.SampleReader
import function.Transform
import io.sentry.transport.ICurrentDateProvider
import logging.AppLog
import mediaanalytics.MediaAnalyticsListener
import metadata.Metadata
import panel.Panel
import platforminfo.LibraryVersion
import playback.PlaybackCallback
import playerutil.ClassAnchor
import playerutil.ListenerSet
import playerutil.Platform
import spans.Span
import video.ColorInfo
import kotlin.Pair
import java.util.ArrayList
import java.util.HashMap

class MultiTaskHandler : Transform, androidx.compose.ui.text.i0_2, ListenerSet.Event,
    com.google.android.exoplayer2.h_2.a_2, Panel.Listener, LibraryVersion.Extractor, ICurrentDateProvider,
    SampleReader.Consumer, Acceptor {
    /**
     * Read only by accept and invoke; every other override behaves the same whatever kind holds.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(holder: EmptyHolder) {
        this.kind = 29
    }

    constructor(owner: Any?, kind: Int, target: Any?) {
        this.kind = kind
    }

    constructor(eventTime: PlayerAnalyticsListener.EventTime, elapsed: Long) {
        this.kind = 21
    }

    constructor(eventTime: PlayerAnalyticsListener.EventTime, name: String?, first: Long, second: Long) {
        this.kind = 20
    }

    constructor(eventTime: MediaAnalyticsListener.EventTime, item: androidx.media3.common.u_2, reason: Int) {
        this.kind = 28
    }

    companion object {
        @JvmStatic
        fun dstOutBlendMode(): BlendMode {
            return BlendMode.DST_OUT
        }

        @JvmStatic
        fun networkRequestCompat(
            type: NetworkType,
            name: String?,
            request: NetworkRequest?,
        ): androidx.work.impl.utils.h_2 {
            return androidx.work.impl.utils.h_2(request)
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, value: Any?, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendClass(reflection: kotlin.jvm.internal.l_2, type: Class<*>, builder: StringBuilder): String {
            builder.append(reflection.b(type))
            return builder.toString()
        }

        @JvmStatic
        fun logAndConcat(tree: AppLog.Tree, message: String?, prefix: String, suffix: String?): String {
            tree.log(message)
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun singletonHashMap(key: Class<*>?, value: o_2?): HashMap<Class<*>?, o_2?> {
            val map = HashMap<Class<*>?, o_2?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun pairWithId(
            id: Int,
            provider: androidx.glance.appwidget.n_2?,
        ): Pair<androidx.glance.appwidget.n_2?, androidx.glance.appwidget.m_2> {
            val wrapper = androidx.glance.appwidget.m_2(id)
            return Pair(provider, wrapper)
        }

        @JvmStatic
        fun logSized(capacity: Int, count: Int, message: String?, tag: String?) {
            io.sentry.android.core.q0_2.e(tag, StringBuilder(capacity).append(message).append(count).toString())
        }

        @JvmStatic
        fun startAndApply(key: Int, composer: androidx.compose.runtime.Composer, groupKey: Int, block: Function2?) {
            composer.t(key)
            composer.b(groupKey, block)
        }

        @JvmStatic
        fun closedLine(path: androidx.compose.ui.graphics.vector.d_2, x1: Float, y1: Float, x2: Float, y2: Float) {
            path.g(x1, y1)
            path.g(x2, y2)
            path.a()
        }
    }

    /**
     * Kind 24 calls onSecondary; every other kind calls onPrimary.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            24 -> (obj as PlaybackCallback).onSecondary()
            else -> (obj as PlaybackCallback).onPrimary()
        }
    }

    /**
     * The cast makes any argument that is not a TotalCaptureResult throw ClassCastException;
     * otherwise the result is always null.
     */
    override fun apply(obj: Any?): Any? {
        val totalCaptureResult = obj as TotalCaptureResult
        return null
    }

    /**
     * True when the second span matches the key of the first span.
     */
    override fun a(d: Span, layoutDirection: Span): Boolean {
        return layoutDirection.matches(d.key())
    }

    /**
     * When no installer package name is reported, returns an empty string; otherwise the name is
     * passed through FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName)
        }
        return ""
    }

    /**
     * Runs the handle at once, whatever panel or flag is passed.
     */
    override fun onEvent(state: Panel.Handle, s: Panel, panel: Boolean) {
        state.run()
    }

    /**
     * Each field of the builder is read under its index written in base 36, so indexes 0 to 9 are
     * "0" to "9", 10 is "a" and 29 is "t". A missing string or number falls back to the matching
     * field of the default instance h0.
     */
    override fun g(bundle: Bundle?): com.google.android.exoplayer2.h_2 {
        val defaults = com.google.android.exoplayer2.f0_2.h0
        val builder = com.google.android.exoplayer2.f0_2.a_2()
        // The class loader is set before any getParcelable call, so parcelable types such as
        // Metadata can be resolved when they are read.
        if (bundle != null) {
            val classLoader = ClassAnchor::class.java.classLoader
            val sdkInt = Platform.sdkInt
            bundle.setClassLoader(classLoader)
        }
        // bundle must not be null: the check above only guards the class loader step, so a null
        // bundle throws NullPointerException here. getString returns null for a missing key, and
        // the elvis operator then supplies the default.
        builder.a = bundle!!.getString(Integer.toString(0, 36)) ?: defaults.c
        builder.b = bundle.getString(Integer.toString(1, 36)) ?: defaults.d
        builder.c = bundle.getString(Integer.toString(2, 36)) ?: defaults.f
        // getInt returns the supplied default when the key is absent; for example, no "3" entry
        // leaves builder.d equal to defaults.g.
        builder.d = bundle.getInt(Integer.toString(3, 36), defaults.g)
        builder.e = bundle.getInt(Integer.toString(4, 36), defaults.n)
        builder.f = bundle.getInt(Integer.toString(5, 36), defaults.p)
        builder.g = bundle.getInt(Integer.toString(6, 36), defaults.s)
        builder.h = bundle.getString(Integer.toString(7, 36)) ?: defaults.v
        builder.i = bundle.getParcelable<Metadata>(Integer.toString(8, 36)) ?: defaults.w
        builder.j = bundle.getString(Integer.toString(9, 36)) ?: defaults.x
        builder.k = bundle.getString(Integer.toString(10, 36)) ?: defaults.y
        builder.l = bundle.getInt(Integer.toString(11, 36), defaults.z)
        // Initialization data is stored under consecutive keys until the first missing one.
        val list = ArrayList<ByteArray>()
        var i = 0
        while (true) {
            // Keys come from f0_2.c(i), starting at 0. If there is no entry for index 0, the
            // result is an empty list, not a default.
            val byteArray = bundle.getByteArray(com.google.android.exoplayer2.f0_2.c(i)) ?: break
            list.add(byteArray)
            i++
        }
        builder.m = list
        // Indexes 13, 20 and 22 have no default-instance fallback, so a missing entry leaves the
        // field null.
        builder.n = bundle.getParcelable<com.google.android.exoplayer2.drm.a_2>(Integer.toString(13, 36))
        builder.o = bundle.getLong(Integer.toString(14, 36), defaults.C)
        builder.p = bundle.getInt(Integer.toString(15, 36), defaults.H)
        builder.q = bundle.getInt(Integer.toString(16, 36), defaults.L)
        builder.r = bundle.getFloat(Integer.toString(17, 36), defaults.M)
        builder.s = bundle.getInt(Integer.toString(18, 36), defaults.Q)
        builder.t = bundle.getFloat(Integer.toString(19, 36), defaults.V)
        builder.u = bundle.getByteArray(Integer.toString(20, 36))
        builder.v = bundle.getInt(Integer.toString(21, 36), defaults.X)
        val colorBundle = bundle.getBundle(Integer.toString(22, 36))
        val colorInfo: ColorInfo?
        if (colorBundle == null) {
            colorInfo = null
        } else {
            // Inside the nested bundle, keys start again at 0 and missing ints become -1. The
            // values for keys 0, 1 and 2 go to the first, second and fourth ColorInfo arguments,
            // and the bytes for key 3 go to the third.
            val firstValue = colorBundle.getInt(Integer.toString(0, 36), -1)
            val secondValue = colorBundle.getInt(Integer.toString(1, 36), -1)
            val thirdValue = colorBundle.getInt(Integer.toString(2, 36), -1)
            val extraBytes = colorBundle.getByteArray(Integer.toString(3, 36))
            colorInfo = ColorInfo(firstValue, secondValue, extraBytes, thirdValue)
        }
        builder.w = colorInfo
        builder.x = bundle.getInt(Integer.toString(23, 36), defaults.Z)
        builder.y = bundle.getInt(Integer.toString(24, 36), defaults.a0)
        builder.z = bundle.getInt(Integer.toString(25, 36), defaults.b0)
        builder.A = bundle.getInt(Integer.toString(26, 36), defaults.c0)
        builder.B = bundle.getInt(Integer.toString(27, 36), defaults.d0)
        builder.C = bundle.getInt(Integer.toString(28, 36), defaults.e0)
        builder.D = bundle.getInt(Integer.toString(29, 36), defaults.f0)
        return com.google.android.exoplayer2.f0_2(builder)
    }

    /**
     * Only kinds 23 and 11 make a call. Kind 23 calls l(1) on the listener, and kind 11 passes Y
     * an error built from ExoTimeoutException(1) with code 1003. Kinds 20 to 22, 26, 27 and all
     * others only cast the argument, which throws ClassCastException when its type is wrong.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            26, 27 -> obj as MediaAnalyticsListener
            23 -> (obj as androidx.media3.common.c0_2.c_2).l(1)
            20, 21, 22 -> obj as PlayerAnalyticsListener
            11 -> (obj as com.google.android.exoplayer2.t0_2.c_2)
                .Y(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003))
            else -> obj as MediaAnalyticsListener
        }
    }
}
