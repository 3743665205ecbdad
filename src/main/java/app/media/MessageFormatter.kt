/*
 * Static string and composition helpers with no shared state; each method works alone. Most build
 * text with a StringBuilder, either a fresh one or one the caller passes in and then sees changed.
 * One returns a read-only copy of a map. Two pass composers and keys on to other calls, in a fixed
 * order.
 */
package app.media


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.graphics.BlendMode
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import java.util.Collections
import java.util.HashMap

/**
 * The app's string and composition helpers that R8 merged into one holder (its library callbacks
 * are in MessageFormatterLibrary.kt, out of the build).
 */
class MessageFormatter {

    companion object {
        @JvmStatic
        fun saturationBlendMode(): BlendMode {
            return BlendMode.SATURATION
        }

        @JvmStatic
        fun appendInt(value: Int, prefix: String): String {
            // The prefix comes first despite the parameter order: appendInt(5, "n=") gives "n=5".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun composeText(
            composer: androidx.compose.runtime.Composer,
            key: Int,
            resId: Int,
            resourceComposer: androidx.compose.runtime.Composer,
        ): String {
            // The lookup runs between composer.P(key) and composer.J(), and the text is returned
            // only after J has run, so the three steps keep this order.
            composer.P(key)
            val text = ag.m_2.U(resourceComposer, resId)
            composer.J()
            return text
        }

        @JvmStatic
        fun concatBoolean(prefix: String, value: Boolean): String {
            // Here too the prefix leads: concatBoolean("on=", true) gives "on=true".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendTwoChecked(builder: StringBuilder, first: String, second: String, expression: String): String {
            // The caller's builder is changed in place, so any text already in it comes before
            // first in the result.
            builder.append(first)
            builder.append(second)
            val result = builder.toString()
            // The builder keeps the appended text; the result is checked to be non-null, the
            // expression naming it in the failure.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            // As in appendTwoChecked, the caller's builder keeps growing across calls, so the
            // result includes everything appended to it earlier.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            // A null part is appended as the text "null", so concatFive("a", null, null, null,
            // null) gives "anullnullnullnull". The builder is returned rather than a string, so
            // callers can keep appending.
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copying first means later changes to the passed map do not show in the result, and
            // the result throws UnsupportedOperationException on any write.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun appendLong(value: Long, prefix: String, suffix: String, builder: StringBuilder) {
            // Nothing is returned; the text exists only in the caller's builder, so "[", 42 and
            // "]" add "[42]".
            builder.append(prefix)
            builder.append(value)
            builder.append(suffix)
        }

        @JvmStatic
        fun updateNode(
            keyComposer: androidx.compose.runtime.Composer,
            compositeKeyHash: Int,
            localsComposer: androidx.compose.runtime.Composer,
            modifierComposer: androidx.compose.runtime.Composer,
            modifier: Modifier,
        ) {
            // The three calls run in this order, each with its own composer, and modifier goes
            // only to the last.
            w3_2.b(keyComposer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(localsComposer, ComposeUiNode.Companion.j)
            w3_2.d(modifierComposer, ComposeUiNode.Companion.d, modifier)
        }
    }
}
