// Out of the build (excluded.txt): the library copies that R8 merged into AppHelpers,
// moved here unchanged so that the holder keeps only the app's members. Nothing in the app
// calls them; the served libraries hold the real ones: DataStore (dataStoreFile, the corruption
// handler b), protobuf's TextFormat (escapeBytes), Compose animation (createAnimationSpec,
// evaluateFloat), kotlinx-coroutines (asDispatcher, asExecutor, callUndeliveredElement), Sentry's
// SentryUUID (generateId; its caller names io.sentry.SentryUUID.generateSentryId), XmlPullParser
// helpers (getAttributeValue, isEndTag, isStartTag), kotlin-reflect (getValue), ktor
// (toLowerCasePreferringAscii, withCharsetIfText, wrapBuffer, attributeKey, charset), kotlinx-coroutines'
// combine (combineTwo, combineThree, combineFive), Gson's
// primitive wrapper (wrapperType), foundation's SelectionContainer (SelectionArea,
// TextFieldSelectionArea), SLF4J's NOP logger factory (getLogger), ExoPlayer's no-op extractor
// output (endTracks, track, seekMap) and ML Kit's component factory (create).
package app.media.util

import kotlinx.coroutines.flow.StateFlow
import com.fenlavel.chat.booper.util.ManyZipFlow
import com.fenlavel.chat.booper.util.CombinedFlow
import com.fenlavel.chat.booper.util.CombineFlow
import androidx.camera.camera2.internal.h3_2
import androidx.compose.animation.core.g0_2
import androidx.compose.foundation.text.l0_2
import androidx.compose.foundation.text.m0_2
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.datastore.core.CorruptionException
import androidx.glance.appwidget.protobuf.ByteString
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import components.ComponentContainer
import app.components.ComponentFactory
import io.sentry.util.Random
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.r0_2
import logging.Logger
import logging.LoggerFactory
import media.DiscardingTrackOutput
import media.MediaOutput
import media.SeekMap
import media.TrackOutput
import org.slf4j.helpers.NOPLogger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import vision.SegmentationComponent
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

open class AppHelpersLibrary : MediaOutput, androidx.datastore.core.b_2<Any?>, ComponentFactory, LoggerFactory {

    companion object {

        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File {
            // applicationContext is used, so the path is the same whichever Context is passed.
            // "prefs.pb" resolves to filesDir/datastore/prefs.pb.
            return File(context.applicationContext.filesDir, "datastore/" + fileName)
        }

        /** Escapes the bytes the way a C-style string literal would show them. */
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // The size is only a starting capacity; every escape adds two to four characters.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val byteAt = bytes.byteAt(i).toInt()
                // Quote, apostrophe and backslash (34, 39, 92) are tested before the printable
                // range. They lie inside 32..126 and would otherwise be copied without a
                // backslash.
                if (byteAt != 34) {
                    if (byteAt != 39) {
                        if (byteAt != 92) {
                            when (byteAt) {
                                7 -> builder.append("\\a")
                                8 -> builder.append("\\b")
                                9 -> builder.append("\\t")
                                10 -> builder.append("\\n")
                                11 -> builder.append("\\v")
                                12 -> builder.append("\\f")
                                13 -> builder.append("\\r")
                                else -> {
                                    if (byteAt >= 32 && byteAt <= 126) {
                                        builder.append(byteAt.toChar())
                                    } else {
                                        // Octal escape of the low eight bits.
                                        builder.append('\\')
                                        // Byte is signed, so bytes 0x80–0xFF arrive here as
                                        // -128..-1. The masks keep only the low eight bits, giving
                                        // three octal digits in the ranges 0–3, 0–7 and 0–7. For
                                        // example 0xFF (-1) becomes \377 and 0x00 becomes \000.
                                        builder.append((((byteAt ushr 6) and 3) + 48).toChar())
                                        builder.append((((byteAt ushr 3) and 7) + 48).toChar())
                                        builder.append(((byteAt and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            builder.append("\\\\")
                        }
                    } else {
                        builder.append("\\'")
                    }
                } else {
                    builder.append("\\\"")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun createAnimationSpec(): androidx.compose.animation.core.v_2<Any?> {
            val spec = g0_2()
            return androidx.compose.animation.core.v_2<Any?>(spec)
        }

        @JvmStatic
        fun asDispatcher(executor: Executor): kotlinx.coroutines.z_2 {
            // An r0_2 holding a non-null c returns that c instead of being wrapped again. Every
            // other executor gets a new d1_2.
            val wrapper: r0_2? = if (executor is r0_2) executor else null
            if (wrapper != null) {
                val dispatcher = wrapper.c
                if (dispatcher != null) {
                    return dispatcher
                }
            }
            return d1_2(executor)
        }

        /** Builds a random version-4 UUID and returns it as 32 hex digits without dashes. */
        @JvmStatic
        fun generateId(): String {
            val random: Random = io.sentry.util.i_2.a()
            val bytes = ByteArray(16)
            random.nextBytes(bytes)
            // Forces the high nibble of byte 6 to 4 (the version) and the top two bits of byte 8
            // to binary 10 (the variant). The other 122 bits stay random.
            bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
            bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
            var leastBits = 0L
            var mostBits = 0L
            // Bytes are folded big-endian, so bytes[0] ends up in the top eight bits of mostBits
            // and bytes[15] in the low eight bits of leastBits.
            for (i in 0 until 8) {
                mostBits = (mostBits shl 8) or (bytes[i].toInt() and 0xff).toLong()
            }
            for (i in 8 until 16) {
                leastBits = (leastBits shl 8) or (bytes[i].toInt() and 0xff).toLong()
            }
            val uuid = UUID(mostBits, leastBits)
            val mostSignificantBits = uuid.mostSignificantBits
            val leastSignificantBits = uuid.leastSignificantBits
            val chars = CharArray(32)
            // Lower-case hex digits, as Sentry writes ids; chars 0–15 spell mostSignificantBits.
            val digits = "0123456789abcdef".toCharArray()
            for (i in 0 until 16) chars[i] = digits[((mostSignificantBits ushr (60 - 4 * i)) and 0xfL).toInt()]
            // -0x1000000000000000L is the mask 0xf000000000000000
            chars[16] = digits[((-0x1000000000000000L and leastSignificantBits) ushr 60).toInt()]
            // Each following line takes the next nibble from high to low, so chars 16–31 spell
            // leastSignificantBits in order. For 0x8000000000000001, chars[16] is digits[8] and
            // chars[31] is digits[1].
            chars[17] = digits[((0xf00000000000000L and leastSignificantBits) ushr 56).toInt()]
            chars[18] = digits[((0xf0000000000000L and leastSignificantBits) ushr 52).toInt()]
            chars[19] = digits[((0xf000000000000L and leastSignificantBits) ushr 48).toInt()]
            chars[20] = digits[((0xf00000000000L and leastSignificantBits) ushr 44).toInt()]
            chars[21] = digits[((0xf0000000000L and leastSignificantBits) ushr 40).toInt()]
            chars[22] = digits[((0xf000000000L and leastSignificantBits) ushr 36).toInt()]
            chars[23] = digits[((0xf00000000L and leastSignificantBits) ushr 32).toInt()]
            chars[24] = digits[((0xf0000000L and leastSignificantBits) ushr 28).toInt()]
            chars[25] = digits[((0xf000000L and leastSignificantBits) ushr 24).toInt()]
            chars[26] = digits[((0xf00000L and leastSignificantBits) ushr 20).toInt()]
            chars[27] = digits[((0xf0000L and leastSignificantBits) ushr 16).toInt()]
            chars[28] = digits[((0xf000L and leastSignificantBits) ushr 12).toInt()]
            chars[29] = digits[((0xf00L and leastSignificantBits) ushr 8).toInt()]
            chars[30] = digits[((0xf0L and leastSignificantBits) ushr 4).toInt()]
            chars[31] = digits[(0xfL and leastSignificantBits).toInt()]
            return String(chars)
        }

        @JvmStatic
        fun getAttributeValue(parser: XmlPullParser, name: String): String? {
            val attributeCount = parser.attributeCount
            for (i in 0 until attributeCount) {
                // The first attribute with this exact name wins; null means no attribute matched.
                if (parser.getAttributeName(i).equals(name)) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        @JvmStatic
        fun getValue(value: kotlin.reflect.jvm.internal.impl.storage.h_2<*>, p: kotlin.reflect.l_2<*>): Any? {
            return value.invoke()
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isEndTag(parser: XmlPullParser, name: String): Boolean {
            // 3 is XmlPullParser.END_TAG. The name comparison is exact and case-sensitive.
            return parser.eventType == 3 && parser.name.equals(name)
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isStartTag(parser: XmlPullParser, name: String): Boolean {
            // 2 is XmlPullParser.START_TAG. The name comparison is exact and case-sensitive.
            return parser.eventType == 2 && parser.name.equals(name)
        }

        /** Lower-cases the string, mapping ASCII letters directly; returns the same instance when nothing changes. */
        @JvmStatic
        fun toLowerCasePreferringAscii(value: String): String {
            val length = value.length
            var index = 0
            // Finds the first character whose lower-case form differs. index becomes -1 when none
            // does, so an already lower-case string comes back without copying.
            while (true) {
                if (index >= length) {
                    index = -1
                    break
                }
                val charAt = value[index]
                // 'A' until '[' is exactly A–Z. Other ASCII characters never change, and only code
                // points of 128 or more go through Character.toLowerCase.
                if ((if ('A' <= charAt && charAt < '[') charAt + 32
                        else if (charAt >= '\u0000' && charAt < '\u0080') charAt else Character.toLowerCase(charAt)) != charAt) {
                    break
                }
                index++
            }
            if (index == -1) {
                return value
            }
            val capacity = value.length
            val builder = StringBuilder(capacity)
            // The prefix before index is known to be unchanged and is copied as is. Conversion
            // starts at the first differing character, so "abcD" copies "abc" and then appends
            // "d".
            builder.append(value, 0, index)
            val lastIndex = value.lastIndex
            if (index <= lastIndex) {
                while (true) {
                    var code = value[index].code
                    if (65 <= code && code < 91) {
                        code += 32
                    } else if (code < 0 || code >= 128) {
                        // Character.toLowerCase maps one char at a time, so the result always has
                        // the input's length and no locale-specific mapping is applied.
                        code = Character.toLowerCase(code.toChar()).code
                    }
                    builder.append(code.toChar())
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun withCharsetIfText(contentType: io.ktor.http.ContentType, charset: Charset): io.ktor.http.ContentType {
            // Compared in lower case with Locale.ROOT, so "TEXT" and "Text" count as text
            // regardless of the device locale. Any other type comes back as the same instance,
            // without a charset.
            val type = contentType.contentType.lowercase(Locale.ROOT)
            if (!type.equals("text")) {
                return contentType
            }
            return contentType.withParameter("charset", charset.name())
        }

        @JvmStatic
        fun wrapperType(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            // void maps to java.lang.Void. Reference types come back unchanged.
            return if (type == Void.TYPE) Void::class.java else type
        }

        @JvmStatic
        fun wrapBuffer(buffer: ByteBuffer, release: (ByteBuffer) -> Unit): io.ktor.utils.io.core.d_2 {
            val pool: io.ktor.utils.io.pool.f_2<io.ktor.utils.io.core.internal.a_2> =
                io.ktor.utils.io.core.h_2(buffer, release)
            val chunk = pool.w1()
            chunk.d = 0
            chunk.b = 0
            chunk.c = chunk.f
            return io.ktor.utils.io.core.d_2(chunk, xg_2.o(chunk), pool)
        }

        @JvmStatic
        fun SelectionArea(manager: SelectionManager, content: ComposableLambdaImpl, composer: androidx.compose.runtime.Composer,
                          changed: Int) {
            val restartComposer = composer.i(-954926513)
            // Adds 4 when D(manager) is true and 2 otherwise, on top of the bits already in
            // changed. Only manager is tested here, not content.
            val dirty = (if (restartComposer.D(manager)) 4 else 2) or changed
            // The second argument is false only when dirty has 2 and 16 set and bit 0 clear, that
            // is when dirty and 0x13 equals 18 (for example dirty 0x12). Any other combination
            // passes true.
            if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
                l0_2.a(manager, content, restartComposer, dirty and 0x7e)
            } else {
                restartComposer.H()
            }
            val scope = restartComposer.a0()
            if (scope != null) {
                scope.d = m0_2(manager, content, changed, 0)
            }
        }

        @JvmStatic
        fun TextFieldSelectionArea(manager: TextFieldSelectionManager, content: ComposableLambdaImpl,
                                   composer: androidx.compose.runtime.Composer, changed: Int) {
            val restartComposer = composer.i(2080741862)
            var dirty: Int
            // The first parameter's slot (mask 6) is filled from D(manager) only when the caller
            // left it zero; a non-zero slot from changed is taken as given. The 0x30 slot for
            // content follows the same rule with 32 and 16.
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.D(manager)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.D(content)) 32 else 16)
            }
            if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
                l0_2.b(manager, content, restartComposer, dirty and 0x7e)
            } else {
                restartComposer.H()
            }
            val scope = restartComposer.a0()
            if (scope != null) {
                scope.d = n0_2(manager, content, changed, 0)
            }
        }

        @JvmStatic
        fun asExecutor(dispatcher: kotlinx.coroutines.z_2): Executor {
            // Mirror of asDispatcher: a c1_2 whose F() is non-null yields that executor. Otherwise
            // a new r0_2 wraps the dispatcher.
            val executorDispatcher: c1_2? = if (dispatcher is c1_2) dispatcher else null
            if (executorDispatcher != null) {
                val executor = executorDispatcher.F()
                if (executor != null) {
                    return executor
                }
            }
            return r0_2(dispatcher)
        }

        @JvmStatic
        fun evaluateFloat(spec: androidx.compose.animation.core.DecayAnimationSpec, initialValue: Float, targetValue: Float): Float {
            return (spec.a().b(androidx.compose.animation.core.k_2(initialValue),
                androidx.compose.animation.core.k_2(targetValue)) as androidx.compose.animation.core.k_2).a
        }

        @JvmStatic
        fun callUndeliveredElement(onUndeliveredElement: (Any?) -> Unit, element: Any?, context: kotlin.coroutines.e_2) {
            var exception: UndeliveredElementException? = null
            // Any Throwable from the handler, not only an Exception, is wrapped in
            // UndeliveredElementException together with the element. It is then handed to b0_2.a
            // with the context instead of reaching the caller.
            try {
                onUndeliveredElement.invoke(element)
            } catch (e: Throwable) {
                exception = UndeliveredElementException(h3_2.i("Exception in undelivered element handler for ", element), e)
            }
            if (exception != null) {
                kotlinx.coroutines.b0_2.a(context, exception)
            }
        }

        @JvmStatic
        fun attributeKey(name: String): io.ktor.util.e_2 {
            return io.ktor.util.e_2(name)
        }

        @JvmStatic
        fun charset(contentType: io.ktor.http.b_2): Charset? {
            val name = contentType.g("charset")
            if (name != null) {
                try {
                    // Unknown and malformed names both throw subclasses of
                    // IllegalArgumentException, so either case yields null rather than an
                    // exception.
                    return Charset.forName(name)
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun combineTwo(flow: kotlinx.coroutines.flow.Flow<*>, flow2: kotlinx.coroutines.flow.Flow<*>,
                       transform: suspend (Any?, Any?) -> Any?): CombineFlow {
            // The array order matches the transform's argument order.
            val flows = arrayOf<kotlinx.coroutines.flow.Flow<*>>(flow, flow2)
            return CombineFlow(flows, transform)
        }

        @JvmStatic
        fun combineThree(flow: StateFlow<*>, flow2: kotlinx.coroutines.flow.Flow<*>, flow3: StateFlow<*>,
                         transform: suspend (Any?, Any?, Any?) -> Any?): CombinedFlow {
            val flows = arrayOf<kotlinx.coroutines.flow.Flow<*>>(flow, flow2, flow3)
            return CombinedFlow(flows, transform, 0)
        }

        @JvmStatic
        fun combineFive(flow: StateFlow<*>, flow2: kotlinx.coroutines.flow.Flow<*>, flow3: kotlinx.coroutines.flow.Flow<*>,
                        flow4: kotlinx.coroutines.flow.Flow<*>, flow5: kotlinx.coroutines.flow.Flow<*>,
                        transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?): ManyZipFlow {
            val flows = arrayOf<kotlinx.coroutines.flow.Flow<*>>(flow, flow2, flow3, flow4, flow5)
            return ManyZipFlow(flows, transform)
        }
    }

    override fun getLogger(name: String): Logger {
        // Every name gets the same no-op logger.
        return NOPLogger.NOP_LOGGER
    }

    override fun b(e: CorruptionException): Any? {
        // Corruption is rethrown unchanged, so no replacement value is ever produced.
        throw e
    }

    override fun endTracks() {}

    override fun track(id: Int, type: Int): TrackOutput {
        // Returns a new DiscardingTrackOutput on every call, whatever id and type are.
        return DiscardingTrackOutput()
    }

    override fun create(container: ComponentContainer): Any {
        // The looked-up h_2 is not kept; the returned SegmentationComponent is built without it.
        container.get(com.google.mlkit.common.sdkinternal.h_2::class.java)
        return SegmentationComponent()
    }

    override fun seekMap(seekMap: SeekMap) {}
}
