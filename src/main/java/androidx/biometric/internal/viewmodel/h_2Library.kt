@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.biometric.internal.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import android.database.SQLException
import android.os.Build
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import com.google.android.gms.internal.auth.zzef
import com.google.android.gms.internal.mlkit_entity_extraction.pr_2
import app.components.ComponentContext
import app.components.ComponentFactory
import entityextraction.ExtractionDependency
import geometry.RectF2
import io.ktor.utils.io.a_2
import io.ktor.utils.io.d_2
import mathutil.FloatMath
import androidx.sqlite.SQLiteConnection
import util.KeyCodeConverter

// Library members of the R8-merged holder h_2, kept out of the build (excluded.txt): the ML Kit
// entity-extraction component factory and the static helpers merged into its companion (ktor
// channels, SQLite errors and statements, double bits, colour lerp, unsigned parsing, zxing mask
// penalty, gms byte strings, lazy layout key lookup, ...), copies of the served libraries; h_2.kt
// keeps the members the app calls (m, o, d, q).
class h_2Library : ComponentFactory {
    override fun create(context: ComponentContext): Any {
        return com.google.mlkit.nl.entityextraction.internal.a_2.a_3(
            context.get(ExtractionDependency::class.java),
            pr_2.b(),
            context.get(com.google.mlkit.common.sdkinternal.d_2::class.java)
        )
    }

    companion object {
        var c: Boolean? = null
        var d: Boolean? = null
        var f: Boolean? = null
        var g: Boolean? = null

        // Whether the device is a watch with the "cn.google" feature on API 30 or newer.
        fun p(context: Context): Boolean {
            val pm = context.packageManager
            // Cached in the companion for the life of the process, so later calls never ask
            // hasSystemFeature again, whatever context they pass.
            if (c == null) {
                c = pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }
            val isWatch = c!!

            if (d == null) {
                d = context.packageManager.hasSystemFeature("cn.google")
            }
            val isCnGoogle = d == true
            return isWatch && isCnGoogle && Build.VERSION.SDK_INT >= 30
        }

        fun f(channel: d_2): Boolean {
            return channel.e(null)
        }

        suspend fun x(channel: d_2, bytes: ByteArray) {
            channel.M(bytes, 0, bytes.size)
        }

        // Writes the string to the channel as a packet.
        suspend fun y(channel: a_2, value: String) {
            // On failure the builder is closed before the error is rethrown; on success the built
            // packet goes to the channel.
            val buffer = io.ktor.utils.io.core.c_2(null)

            val packet = try {
                e1_2.P(buffer, value)
                buffer.u()
            } catch (t: Throwable) {
                buffer.close()
                throw t
            }
            channel.w(packet)
        }

        fun r(code: Int, message: String?): Nothing {
            // Example: code 5 with message "busy" gives "Error code: 5, message: busy"; a null
            // message drops the second part.
            val msg = buildString {
                append("Error code: $code")
                if (message != null) append(", message: $message")
            }
            throw SQLException(msg)
        }

        fun h(connection: SQLiteConnection, sql: String) {
            val statement = connection.prepare(sql)
            // The statement is closed on both paths, and a failure of step is rethrown after
            // closing.
            try {
                statement.step()
            } catch (e: Throwable) {
                KeyCodeConverter.closeFinally(statement, e)
                throw e
            }
            KeyCodeConverter.closeFinally(statement, null)
        }

        // Returns the significand bits of the value, with the implicit leading bit for normal values.
        fun k(v: Double): Long {
            // getExponent returns 1024 for NaN and infinity, so those fail the check; zero and
            // subnormals pass.
            KeyCodeConverter.checkArgument("not a normal value", n(v))
            val exponent = Math.getExponent(v)
            val bits = java.lang.Double.doubleToRawLongBits(v)
            val mantissa = bits and 4503599627370495L
            // Subnormals have no implicit bit, so their fraction is shifted left once instead.
            return if (exponent == -1023) {              // subnormal
                mantissa shl 1
            } else {
                mantissa or 4503599627370496L
            }
        }

        // Blends two ARGB colors in linear space.
        fun g(startColor: Int, endColor: Int, progress: Float): Int {
            // Endpoints return the inputs exactly instead of round-tripping through the linear
            // conversion.
            if (startColor == endColor || progress <= 0.0f) return startColor
            if (progress >= 1.0f) return endColor

            // Alpha is only scaled to 0..1; just the colour channels are converted to linear.
            val aA = (startColor ushr 24 and 0xFF) / 255.0f
            val aR = a((startColor ushr 16 and 0xFF) / 255.0f)
            val aG = a((startColor ushr 8 and 0xFF) / 255.0f)
            val aB = a((startColor and 0xFF) / 255.0f)

            val bA = (endColor ushr 24 and 0xFF) / 255.0f
            val bR = a((endColor ushr 16 and 0xFF) / 255.0f)
            val bG = a((endColor ushr 8 and 0xFF) / 255.0f)
            val bB = a((endColor and 0xFF) / 255.0f)

            val iA = FloatMath.lerp(bA, aA, progress, aA)
            val iR = FloatMath.lerp(bR, aR, progress, aR)
            val iG = FloatMath.lerp(bG, aG, progress, aG)
            val iB = FloatMath.lerp(bB, aB, progress, aB)

            val red = b(iR) * 255.0f
            val green = b(iG) * 255.0f
            val blue = b(iB) * 255.0f

            // Each channel is rounded back to 0..255; opaque alpha 255 shifted by 24 gives a
            // negative Int, as expected for ARGB.
            return Math.round(iA * 255.0f) shl 24 or
                    (Math.round(red) shl 16) or
                    (Math.round(green) shl 8) or
                    Math.round(blue)
        }

        // sRGB component to linear.
        fun a(value: Float): Float =
            if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

        // Linear component to sRGB.
        fun b(value: Float): Float =
            if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

        /**
         * Each Long packs two floats as raw bits: the high 32 bits hold left or right, the low 32
         * bits top or bottom.
         */
        fun c(topLeft: Long, bottomRight: Long): RectF2 = RectF2(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 4294967295L).toInt()),
            Float.fromBits((bottomRight shr 32).toInt()),
            Float.fromBits((bottomRight and 4294967295L).toInt())
        )

        fun l(text: androidx.compose.ui.text.AnnotatedString): Boolean {
            val length = text.text.length
            val count = text.annotations?.size ?: 0
            for (index in 0 until count) {
                val range = text.annotations?.get(index)
                if (range != null && range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
                    return true
                }
            }
            return false
        }

        fun w(str: String): UShort = (u(str)?.takeIf { it <= 65535u }?.toUShort())
            ?: kotlin.text.numberFormatError(str)

        /**
         * "300" parses but fails the 255 bound, so it goes to numberFormatError just like a non-numeric
         * string.
         */
        fun t(str: String): UByte = (u(str)?.takeIf { it <= 255u }?.toUByte())
            ?: kotlin.text.numberFormatError(str)

        /**
         * Accepts digits with an optional leading '+'; empty input, a lone '+', a '-' or any
         * non-digit gives null.
         */
        fun v(s: String): ULong? {
            kotlin.text.checkRadix(10)
            val length = s.length
            if (length == 0) return null

            val firstChar = s[0]
            var start: Int
            if (firstChar < '0') {
                start = 1
                if (length == 1) return null
                if (firstChar != '+') return null
            } else {
                start = 0
            }

            var result: ULong = 0u
            val limitForMaxRadix = ULong.MAX_VALUE / 10u
            var limitBeforeMul: ULong = 512409557603043100u
            while (start < length) {
                val digit = Character.digit(s[start].code, 10)
                if (digit < 0) return null

                val digitValue = digit.toULong()
                if (result > limitBeforeMul) {
                    if (limitBeforeMul == 512409557603043100u) {
                        limitBeforeMul = limitForMaxRadix
                        if (result > limitBeforeMul) return null
                    } else {
                        return null
                    }
                }
                val next = result * 10u
                result = next + digitValue
                if (result < next) return null
                start += 1
            }
            return result
        }

        fun u(s: String): UInt? {
            kotlin.text.checkRadix(10)
            val length = s.length
            if (length == 0) return null

            val firstChar = s[0]
            var start: Int
            if (firstChar < '0') {
                if (length == 1) return null
                if (firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }

            var result: UInt = 0u
            val limitForMaxRadix = UInt.MAX_VALUE / 10u
            // Cheap first bound; once exceeded it is swapped for UInt.MAX_VALUE / 10, and
            // exceeding that too means the next multiply would overflow.
            var limitBeforeMul = 119304647u
            while (start < length) {
                val digit = Character.digit(s[start].code, 10)
                if (digit < 0) return null

                val digitValue = digit.toUInt()
                if (result > limitBeforeMul) {
                    if (limitBeforeMul == 119304647u) {
                        limitBeforeMul = limitForMaxRadix
                        if (result > limitBeforeMul) return null
                    } else {
                        return null
                    }
                }
                val next = result * 10u
                result = next + digitValue
                // Catches wrap-around in the last digit: "4294967296" reaches 429496729,
                // multiplies to 4294967290, and adding 6 wraps to 0, below next, so null.
                if (result < next) return null
                start += 1
            }
            return result
        }

        // Whether the exponent is within the finite range.
        fun n(d: Double): Boolean {
            return Math.getExponent(d) <= 1023
        }

        fun s(first: Any?, second: Any?): Pair<Any?, Any?> {
            return Pair(first, second)
        }

        // Finds the current index of the item with the given key, falling back to the given index.
        fun j(
            itemIndex: Int,
            itemProvider: LazyLayoutItemProvider,
            key: Any?
        ): Int {
            // An empty provider or a null key keeps itemIndex; otherwise the key is looked up only
            // if the item at itemIndex no longer has it.
            return if (key != null && itemProvider.itemCount != 0) {
                if (itemIndex < itemProvider.itemCount && key == itemProvider.getKey(itemIndex)) {
                    itemIndex
                } else {
                    // A result of -1 falls back to itemIndex.
                    itemProvider.getIndex(key)
                    .takeIf { it != -1 } ?: itemIndex
                }
            } else {
                itemIndex
            }
        }

        // Penalty for runs of five or more equal modules in a row or column.
        fun e(matrix: com.google.zxing.qrcode.encoder.b_2, isHorizontal: Boolean): Int {
            val outerLimit = if (isHorizontal) matrix.c else matrix.b
            val innerLimit = if (isHorizontal) matrix.b else matrix.c
            val array = matrix.d as Array<ByteArray>
            var penalty = 0
            for (i in 0 until outerLimit) {
                // runLength starts at 0, so the first module always begins a run of length one.
                var runValue: Byte = -1
                var runLength = 0
                for (j in 0 until innerLimit) {
                    val v = if (isHorizontal) array[i][j] else array[j][i]
                    if (v == runValue) {
                        runLength += 1
                    } else {
                        if (runLength >= 5) {
                            // A run of 5 costs 3 and each extra module adds 1, so a run of 7 costs
                            // 5.
                            penalty += 3 + (runLength - 5)
                        }
                        runLength = 1
                        runValue = v
                    }
                }
                // Runs are scored only when the value changes, so the run reaching the row or
                // column end is scored here.
                if (runLength >= 5) {
                    penalty += 3 + (runLength - 5)
                }
            }
            return penalty
        }

        // Escapes the bytes as a C-style string literal body.
        fun z(bytes: zzef): String {
            val builder = StringBuilder(bytes.zzd())
            for (i in 0..<bytes.zzd()) {
                // Bytes are signed, so values above 127 come out negative and reach the octal
                // branch.
                val b = bytes.zza(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    10 -> builder.append("\\n")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    in 32..126 ->
                        // Printable ASCII is kept as is.
                        builder.append(b.toChar())
                    else -> {
                        // Three octal digits of the low 8 bits, offset from '0' (48): byte 0xFF,
                        // read as -1, becomes "\377".
                        builder.append('\\')
                        builder.append(((b ushr 6 and 3) + 48).toChar())
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        builder.append(((b and 7) + 48).toChar())
                    }
                }
            }

            return builder.toString()
        }

    }
}
