// Out of the build (excluded.txt): the library copies that R8 merged into
// app.media.MessageFormatter, moved here unchanged so that the holder keeps only the string
// helpers the app calls. Nothing in the app constructs the callbacks or calls these members; the
// libraries hold the real ones: ExoPlayer 2's decoder scoring and star rating bundler, media3's
// session and player listener callbacks, Guava's Range and header value quoting, Sentry's and
// Firebase's component factories, Compose's colour space transfer function, ML Kit's encoded
// sizes and component maps.
package app.media


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.BlendMode
import android.os.Bundle
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.media3.common.c0_2
import androidx.media3.common.j0_2
import androidx.media3.session.q_2
import androidx.media3.session.r_2
import androidx.media3.session.s
import androidx.media3.session.x_2
import app.components.ComponentContext
import app.components.ComponentFactory
import callback.Callback
import checks.Checks
import com.google.android.exoplayer2.c1_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.internal.mlkit_entity_extraction.ot
import com.google.common.collect.Range
import com.google.firebase.concurrent.ExecutorsRegistrar
import data.Entry
import events.EventBus
import http.MediaTypes
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import observers.Observer
import results.CommandResult
import shared.ComposeStrings
import shared.ListenerGroup
import shared.Platform
import watchers.Watcher

/**
 * Shared implementation of several single-method callbacks; [kind] selects which behaviour applies.
 */
class MessageFormatterLibrary(@JvmField val kind: Int) :
    MediaCodecUtil.f_2,
    androidx.compose.ui.graphics.colorspace.i_2,
    com.google.common.base.e_2,
    com.google.android.exoplayer2.h_2.a_2,
    ComponentFactory,
    io.sentry.android.core.util.a_2.a_3,
    ListenerGroup.FinishedCallback,
    EventBus.Listener,
    x_2.e_2,
    EventBus.Subscriber,
    Callback {

    /**
     * Ignores its arguments and fixes kind to 17; the constructors below fix it to 19 and 21, and
     * the three-argument one passes kind through.
     */
    constructor(index: Int, config: Observer.Config, flag: Boolean) : this(17)

    constructor(session: androidx.media3.session.k_2) : this(19)

    constructor(owner: Any?, kind: Int, target: Any?) : this(kind)

    constructor(config: Watcher.Config, index: Int) : this(21)

    /**
     * Kind 4 reads c, 12 the lower bound, and 14 quotes a header-style value. 25 only casts. Any
     * other kind requires a List and returns null.
     */
    override fun apply_2(o: Any?): Any? {
        when (kind) {
            4 -> return (o as j0_2).c
            12 -> return (o as Range<*>).lowerBound()
            14 -> {
                var value = o as String
                // Quote values that are not plain tokens, escaping CR, backslash and quote
                if (!MediaTypes.TOKEN_CHARS.matchesAll(value) || value.isEmpty()) {
                    // The extra 16 leaves room for both quotes and a few escapes before the
                    // builder must grow.
                    val builder = StringBuilder(value.length + 16)
                    builder.append('"')
                    for (i in 0 until value.length) {
                        val charAt = value[i]
                        // For example, say "hi" becomes "say \"hi\"", quotes included; an empty
                        // value becomes "".
                        if (charAt == '\r' || charAt == '\\' || charAt == '"') {
                            builder.append('\\')
                        }
                        builder.append(charAt)
                    }
                    value = builder.append('"').toString()
                }
                return value
            }
            25 -> return o as Entry
            else -> {
                o as List<*>
                return null
            }
        }
    }

    override fun b(o: Any?): Int {
        val name = (o as com.google.android.exoplayer2.mediacodec.d_2).a
        // Names starting "OMX.google" or "c2.android" score 1 and other names 0. Below SDK 26,
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (Platform.sdkInt < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
                return -1
            }
            return 0
        }
        return 1
    }

    override fun onIterationFinished(listener: Any?, flags: androidx.media3.common.m_2) {
        (listener as c0_2.c_2).d0(c0_2.b_2(flags))
    }

    /**
     * Prefers the label resource, then the non-localized label, then the package manager label;
     * any throwable yields null.
     */
    override fun f(context: Context): Any? {
        try {
            val applicationInfo = context.applicationInfo
            val labelRes = applicationInfo.labelRes
            if (labelRes == 0) {
                val nonLocalizedLabel = applicationInfo.nonLocalizedLabel
                if (nonLocalizedLabel != null) {
                    return nonLocalizedLabel.toString()
                }
                return context.packageManager.getApplicationLabel(applicationInfo).toString()
            }
            return context.getString(labelRes)
        } catch (e: Throwable) {
            return null
        }
    }

    override fun g(bundle: Bundle): com.google.android.exoplayer2.h_2 {
        // Keys are base-36 strings, so 0, 1 and 2 become "0", "1" and "2". Any type field other
        // than 2 fails the check.
        Checks.checkArgument(bundle.getInt(0.toString(36), -1) == 2)
        val maxStars = bundle.getInt(1.toString(36), 5)
        // -1 marks a missing rating and selects the constructor that takes only maxStars, which
        // defaults to 5.
        val starRating = bundle.getFloat(2.toString(36), -1.0f)
        if (starRating == -1.0f) {
            return c1_2(maxStars)
        }
        return c1_2(maxStars, starRating)
    }

    override fun h(session: s, controller: q_2.e_2, sequence: Int): Any? {
        // e is read before v runs, and the null check applies to that earlier read.
        val impl: r_2? = session.e
        session.v(controller)
        checkNotNull(impl)
        return com.google.common.util.concurrent.p_2.K(CommandResult(-6))
    }

    override fun create(container: ComponentContext): Any? {
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }

    override fun invoke(o: Any?) {
        // Only casts; an argument of the wrong type throws ClassCastException and nothing else
        // happens.
        when (kind) {
            16 -> o as Observer
            17 -> o as Observer
            21 -> o as Watcher
            else -> o as Watcher
        }
    }

    override fun m(d: Double): Double {
        androidx.compose.ui.graphics.colorspace.e_2.a
        return androidx.compose.ui.graphics.colorspace.e_2.b(
            androidx.compose.ui.graphics.colorspace.e_2.c,
            d
        )
    }

    companion object {
        @JvmStatic
        fun sumWithEncodedSize(value: Int, first: Int, second: Int): Int {
            return ot.d(value) + first + second
        }

        @JvmStatic
        fun singletonHashMap(
            type: Class<*>,
            value: com.google.android.gms.internal.mlkit_vision_common.c_2,
        ): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[type] = value
            return map
        }
    }
}
