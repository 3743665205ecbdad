// Library copies moved out of InteropUtils (kept out of the build; README row): kotlinx/Guava hashing and
// checks, material colour maths, kotlin-reflect descriptors, ktor charsets/packets/cookies, CardView,
// Compose UI/foundation internals, navigation3's single pane strategy, the futures transform and
// ML Kit's component factory; the served artifacts hold them.
package app.util

import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.LayoutNode
import app.signin.BackAction
import com.fenlavel.datastore.BeeperPref
import com.fenlavel.datastore.LocalPrefKey
import com.fenlavel.datastore.PrefPending
import com.fenlavel.datastore.PrefState
import com.google.android.gms.internal.maps.v_2
import e7.FilterSet
import io.ktor.http.h0_2
import io.ktor.utils.io.core.d_2
import io.ktor.utils.io.core.g_2
import io.ktor.utils.io.core.internal.c_2
import java.io.EOFException
import java.nio.Buffer
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.concurrent.Future
import app.components.ComponentFactory
import app.components.ComponentLookup
import kotlin.math.ceil
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.w_2
import androidx.navigation3.runtime.NavEntry
import ph.AsyncTransform
import ph.FutureResult
import ph.FutureResults
import app.nav.scene.Scene
import app.nav.scene.SceneStrategy
import app.nav.scene.SinglePaneScene
import s0.CardDelegate
import s0.RoundedBackground
import s0.ShadowPadding

object InteropUtilsLibrary : androidx.compose.foundation.text.input.internal.h_2, AsyncTransform, ComponentFactory, SceneStrategy {
    @JvmField
    var cachedClient: v_2? = null

    // Murmur3-style scrambling of an int hash.
    @JvmStatic
    fun mixHashInt(source: Int): Int {
        var temp = source * -862048943
        temp = temp.rotateLeft(15)
        return temp * 461845907
    }

    @JvmStatic
    fun hashOf(value: Any?): Int {
        val hash = value?.hashCode() ?: 0

        // 3432918353.toInt() is -862048943, the same multiplier as in mixHashInt, so this equals
        // mixHashInt(value.hashCode()); a null value hashes to 0 and yields 0.
        return 461845907 * 3432918353.toInt().times(hash).rotateLeft(15)
    }

    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean {
        // Two nulls are equal via identity; a null against a non-null is false.
        if (a === b) {
            return true
        }
        if (a == null) {
            return false
        }
        return a == b
    }

    // UTF-8 continuation bytes lie in -128..-65.
    @JvmStatic
    fun isNotContinuationByte(value: Byte): Boolean {
        // Passes -64..127, that is ASCII and lead bytes.
        return value > -65
    }

    @JvmStatic
    fun checkArgumentNotNull(message: String, value: Any?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun contrastRatio(a: Long, b: Long): Double {
        val luminance1 = ColorSpaces.argbToXyz(androidx.activity.compose.d0_2.P(a))[1]
        val luminance2 = ColorSpaces.argbToXyz(androidx.activity.compose.d0_2.P(b))[1]
        val max = maxOf(luminance1, luminance2)
        val min = when (max) {
            luminance1 -> luminance2
            else -> luminance1
        }
        // Y of the XYZ conversion is the luminance; the result is at least 1, e.g. Y values 100
        // and 0 give 105 / 5 = 21, equal values give 1.
        val contrastRatio = (max + 5.0) / (min + 5.0)
        return contrastRatio
    }

    @JvmStatic
    fun copyValueParameters(
        newValueParameterTypes: ArrayList<w_2>,
        oldValueParameters: Collection<q0_2>,
        newOwner: q_2
    ): ArrayList<k0_2> {
        newValueParameterTypes.size
        oldValueParameters.size
        // zip stops at the shorter list, so surplus types or parameters are dropped.
        val pairs = newValueParameterTypes.zip(oldValueParameters)
        val result = ArrayList<k0_2>(pairs.size)
        for ((newType, oldParameter) in pairs) {
            // Index, annotations, name and flags come from the old parameter; only the owner and
            // type are replaced.
            result.add(
                k0_2(
                    newOwner,
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,
                    newType,
                    oldParameter.B0(),
                    oldParameter.o0(),
                    oldParameter.l0(),
                    if (oldParameter.u0() != null) DescriptorUtilsKt.j(newOwner).l().f(newType) else null,
                    oldParameter.h()
                )
            )
        }
        return result
    }

    @JvmStatic
    fun decodeInput(decoder: CharsetDecoder, input: io.ktor.utils.io.core.f_2): String {
        // Clamped before toInt() so a huge remaining count cannot wrap negative; inputs other than
        // d_2 get at least 16.
        val capacity = minOf(
            Int.MAX_VALUE.toLong(),
            if (input is d_2) input.t() else maxOf(input.t(), 16L)
        ).toInt()
        val builder = StringBuilder(capacity)
        val charBuffer = CharBuffer.allocate(8192)
        var copied = 0
        val first = input.w(1)
        if (first != null) {
            var current: io.ktor.utils.io.core.internal.a_2 = first
            var size = 1
            var sizeHint = 1
            while (true) {
                // Decode what the current chunk holds; the chunk is released if decoding fails.
                val remaining = try {
                    var available = current.c - current.b
                    if (available >= size) {
                        // Caps the total decoded length at Int.MAX_VALUE chars; when fewer than
                        // 8192 remain, the char buffer limit shrinks to match.
                        val limit = Int.MAX_VALUE - copied
                        if (limit == 0) {
                            size = 0
                        } else {
                            val bytes = app.media.util.Buffers.slice(current.a, current.b, available)
                            (charBuffer as Buffer).clear()
                            if (limit < 8192) {
                                (charBuffer as Buffer).limit(limit)
                            }
                            val result = decoder.decode(bytes, charBuffer, false)
                            (charBuffer as Buffer).flip()
                            copied += charBuffer.remaining()
                            builder.append(charBuffer)
                            if (result.isMalformed || result.isUnmappable) {
                                en.CharsetCodec.throwCodingError(result)
                            }
                            // sizeHint grows by one each pass where the decoder stops with bytes
                            // left, such as a multibyte sequence split at the chunk end, so the
                            // next request asks for a larger contiguous run; any other outcome
                            // resets it to 1.
                            sizeHint = if (result.isUnderflow && bytes.hasRemaining()) sizeHint + 1 else 1
                            if (bytes.limit() != available) {
                                throw IllegalStateException("Buffer's limit change is not allowed")
                            }
                            // The slice starts at position 0, so its position is the number of
                            // bytes the decoder consumed from this chunk.
                            current.c(bytes.position())
                            size = sizeHint
                        }
                        available = current.c - current.b
                    }
                    available
                } catch (e: Throwable) {
                    c_2.a(input, current)
                    throw e
                }
                // An emptied chunk moves to the next one; a chunk with enough bytes and at least 8
                // bytes of room is kept; otherwise it is released and input.w(size) is asked for
                // at least size bytes.
                val next = when {
                    remaining == 0 -> c_2.b(input, current)
                    remaining >= size && current.f - current.e >= 8 -> current
                    else -> {
                        c_2.a(input, current)
                        input.w(size)
                    }
                }
                if (next == null) {
                    break
                }
                current = next
                // A size of 0 means the length cap was hit, so the chunk is released and no more
                // input is read.
                if (size <= 0) {
                    c_2.a(input, current)
                    break
                }
            }
        }
        // Flush whatever the decoder still buffers.
        while (true) {
            (charBuffer as Buffer).clear()
            val limit = Int.MAX_VALUE - copied
            if (limit == 0) {
                break
            }
            if (limit < 8192) {
                (charBuffer as Buffer).limit(limit)
            }
            val result = decoder.decode(en.CharsetCodec.emptyBytes, charBuffer, true)
            (charBuffer as Buffer).flip()
            copied += charBuffer.remaining()
            builder.append(charBuffer)
            if (result.isUnmappable || result.isMalformed) {
                en.CharsetCodec.throwCodingError(result)
            }
            // Only an overflowing char buffer can hold more flushed output, so the loop repeats
            // just in that case.
            if (!result.isOverflow) {
                break
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun encodeToPacket(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): d_2 {
        val packetBuilder = io.ktor.utils.io.core.c_2(null)
        try {
            encodeTo(encoder, packetBuilder, input, fromIndex, toIndex)
            return packetBuilder.u()
        } catch (e: Throwable) {
            // Closing the builder on failure releases the chunks it holds before the error
            // propagates.
            packetBuilder.close()
            throw e
        }
    }

    @JvmStatic
    fun encodeTo(encoder: CharsetEncoder, output: g_2, input: CharSequence, fromIndex: Int, toIndex: Int) {
        var start = fromIndex
        // An empty or inverted range returns without touching the output.
        if (start >= toIndex) {
            return
        }
        var chunk = c_2.c(output, 1, null)
        try {
            while (true) {
                val written = en.CharsetCodec.encodeChars(encoder, input, start, toIndex, chunk)
                check(written >= 0)
                start += written
                val size = when {
                    start >= toIndex -> 0
                    // When nothing was written, the chunk is too small for the next character, so
                    // 8 bytes are requested instead of 1.
                    written == 0 -> 8
                    else -> 1
                }
                if (size <= 0) {
                    break
                }
                chunk = c_2.c(output, size, chunk)
            }
        } finally {
            // Runs whether encoding finishes or throws, and before the flush phase.
            output.a()
        }
        var flushChunk = c_2.c(output, 1, null)
        var pending = 1
        try {
            while (true) {
                // encodeComplete is retried with a fresh chunk each time it reports more output is
                // pending.
                pending = if (en.CharsetCodec.encodeComplete(encoder, flushChunk)) 0 else pending + 1
                if (pending <= 0) {
                    return
                }
                flushChunk = c_2.c(output, 1, flushChunk)
            }
        } finally {
            output.a()
        }
    }

    @JvmStatic
    fun getCardDelegateState(delegate: CardDelegate): RoundedBackground {
        return (delegate as CardView.a).a as RoundedBackground
    }

    // Walks up to the class or enum superclass that carries a static scope.
    @JvmStatic
    fun findParentStaticScope(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2
    ): kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e_2? {
        var superClass: kotlin.reflect.jvm.internal.impl.descriptors.d_2? = null
        // Supertypes accepted by g_2.w are skipped, as are interfaces; the first class or enum
        // class wins.
        for (type in descriptor.p().J0().a()) {
            if (kotlin.reflect.jvm.internal.impl.builtins.g_2.w(type)) {
                continue
            }
            val classifier = type.J0().d()
            if (kotlin.reflect.jvm.internal.impl.resolve.e_2.n(classifier, ClassKind.CLASS)
                || kotlin.reflect.jvm.internal.impl.resolve.e_2.n(classifier, ClassKind.ENUM_CLASS)
            ) {
                superClass = classifier as kotlin.reflect.jvm.internal.impl.descriptors.d_2
                break
            }
        }
        if (superClass == null) {
            return null
        }
        // When that superclass has no scope of type e_2, the search continues from it; no class
        // supertype gives null.
        val scope = superClass.i0()
        return scope as? kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e_2
            ?: findParentStaticScope(superClass)
    }

    @JvmStatic
    fun findRootLookahead(delegate: androidx.compose.ui.node.b0_2): androidx.compose.ui.node.b0_2 {
        var node: LayoutNode = delegate.C.C
        // Climbs until the node has no U() or its U() has no w, stepping to U() when w.v is set
        // and to U().w otherwise.
        while (node.U()?.w != null) {
            val lookaheadRoot = node.U()?.w!!
            node = if (lookaheadRoot.v) {
                node.U()!!
            } else {
                node.U()!!.w!!
            }
        }
        return node.i0.d.I1()!!
    }

    @JvmStatic
    fun <T> getUninterruptibly(future: Future<T>): T {
        var interrupted = false
        try {
            // get() is retried after each interrupt, and the interrupt flag is set again at the
            // end so the caller still sees it; other exceptions propagate.
            while (true) {
                try {
                    return future.get()
                } catch (ignored: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    // 8194 is the mouse input source, 1048584 the touchpad input source.
    @JvmStatic
    fun androidx.compose.ui.input.pointer.k_2.isFromMouseOrTouchpad(): Boolean {
        val changes = a
        // The first change whose i is not 2 decides; with no changes, or only changes with i == 2,
        // the result is true.
        for (index in 0 until changes.size) {
            if (changes[index].i == 2) {
                continue
            }
            val event = a()
            if (event == null || !event.isFromSource(8194)) {
                val touchpadEvent = a()
                if (touchpadEvent == null || !touchpadEvent.isFromSource(1048584)) {
                    return false
                }
            }
            return true
        }
        return true
    }

    @JvmStatic
    fun Throwable.isProcessCanceled(): Boolean {
        val canonicalCces =
            "com.intellij.openapi.progress.ProcessCanceledException"
        var cls: Class<*>? = javaClass
        while (cls != null) {
            // Matching by name means the class need not be on the classpath; the superclass walk
            // also accepts subclasses.
            if (cls.canonicalName == canonicalCces) return true
            cls = cls.superclass
        }
        return false
    }

    // Checks the cookie's domain, path and secure flag against the request URL.
    @JvmStatic
    fun io.ktor.http.d_2.matchesUrl(requestUrl: h0_2): Boolean {
        var path = g
        val domain = f?.let { app.media.util.Strings.lowercase(it).trimStart('.') }
            ?: throw IllegalStateException("Domain field should have the default value")
        if (path == null) {
            throw IllegalStateException("Path field should have the default value")
        }
        // Both paths get a trailing slash so cookie path "/a" matches "/a/b" but not "/ab", since
        // "/ab/" does not start with "/a/".
        if (!path.endsWith('/')) {
            path = path + "/"
        }
        val host = app.media.util.Strings.lowercase(requestUrl.b)
        var requestPath = requestUrl.j.value as String
        if (!requestPath.endsWith('/')) {
            requestPath = requestPath + "/"
        }
        if (host != domain) {
            if (io.ktor.http.v_2.a.pattern.matches(host) || !host.endsWith("." + domain, false)) {
                return false
            }
        }
        return (path == "/" || requestPath == path || requestPath.startsWith(path, false)) &&
            (!h || e1_2.C(requestUrl.a))
    }

    @JvmStatic
    fun multiplyMatrix(row: DoubleArray, matrix: Array<DoubleArray>): DoubleArray {
        val x = row[0]
        val y = row[1]
        val z = row[2]
        val first = matrix[0]
        val second = matrix[1]
        val third = matrix[2]
        // Each output element is one matrix row dotted with the vector; only the first three
        // elements of each array are read.
        return doubleArrayOf(
            first[0] * x + first[1] * y + first[2] * z,
            second[0] * x + second[1] * y + second[2] * z,
            x * third[0] + y * third[1] + z * third[2]
        )
    }

    @JvmStatic
    fun readShortInt(packet: d_2): Short {
        // The fast path needs more than 2 bytes left; exactly 2 goes through the chunk path.
        if (packet.n - packet.g > 2) {
            val pos = packet.g
            packet.g = pos + 2
            return packet.f.getShort(pos)
        } else {
            val chunkTail = packet.w(2) ?: e1_2.F(2)
            val requiredSize = 2
            val buf = chunkTail.a
            val first = chunkTail.b
            if (chunkTail.c - first < requiredSize) {
                throw EOFException("Not enough bytes to read a short integer of size $requiredSize.")
            }
            val result = buf.getShort(first)

            chunkTail.c(requiredSize)
            // The chunk is released after its 2 bytes are consumed.
            c_2.a(packet, chunkTail)
            return result
        }
    }

    @JvmStatic
    fun mergeFilters(destFilter: FilterSet?, fromFilterNames: Array<out String>?, availableFilters: Map<String, FilterSet?>): FilterSet? {
        // With no names, or an empty array, the result is null; a single name returns the map's
        // own instance, null if absent.
        if (destFilter == null) {
            when {
                fromFilterNames == null -> return null
                fromFilterNames.size == 1 -> return availableFilters[fromFilterNames[0]]
                fromFilterNames.size > 1 -> {
                    // Several names build a new set; absent names add null.
                    val compound = FilterSet()
                    for (name in fromFilterNames) {
                        compound.add(availableFilters[name])
                    }
                    return compound
                }
            }
        } else {
            when {
                // A non-null destFilter is changed in place and returned.
                fromFilterNames != null && fromFilterNames.size == 1 -> destFilter.add(availableFilters[fromFilterNames[0]])
                fromFilterNames != null && fromFilterNames.size > 1 -> for (name in fromFilterNames) {
                    destFilter.add(availableFilters[name])
                }
            }
        }
        return destFilter
    }

    override fun calculateScene(onBack: BackAction, entries: List<*>): Scene {
        return SinglePaneScene(
            (kotlin.collections.t_2.Q0(entries) as NavEntry).contentKey,
            kotlin.collections.t_2.Q0(entries) as NavEntry,
            kotlin.collections.t_2.D0(entries)
        )
    }

    override fun apply(input: Any?): FutureResult {
        // Throws ClassCastException unless input is a Map or null; the result is always an
        // immediate null.
        input as Map<*, *>?
        return FutureResults.immediate(null)
    }

    override fun create(r_2: ComponentLookup): Any {
        return com.google.mlkit.common.sdkinternal.d_2(r_2.get(com.google.mlkit.common.sdkinternal.i_2::class.java))
    }

    fun updateCardRadius(delegate: CardDelegate, f: Float) {
        val background = getCardDelegateState(delegate)
        val cardDelegate = delegate as CardView.a
        val useCompatPadding = cardDelegate.`this$0`.useCompatPadding
        val cardView = cardDelegate.`this$0`
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is rebuilt and invalidated only when padding or either flag changed.
        if (f != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = f
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding, shadow padding is zero on every side.
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val maxElevation = getCardDelegateState(delegate).padding
        val radius = getCardDelegateState(delegate).radius
        // Shadow padding is rounded up to whole pixels, e.g. 2.1 becomes 3.
        val horizontal = ceil(ShadowPadding.horizontal(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical = ceil(ShadowPadding.vertical(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }
}
