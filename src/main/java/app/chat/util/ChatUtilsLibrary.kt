// Out of the build (excluded.txt): the library copies that R8 merged into ChatUtils,
// moved here unchanged so that the object keeps only the app's members. Nothing in the app calls
// them; the served libraries hold the real ones: Play services maps' CameraUpdateFactory
// (cameraUpdateFactory, newCameraPosition), a fast number parser's digit routines
// (parseEightDigits, parseFourHexDigits, parseDigits, isDigit), Compose UI's scroll capture
// (findScrollCandidates), Guava's math preconditions (checkOverflowInt, checkOverflowLong,
// checkRoundingNecessary, requireNonNegative), the Kotlin library's windowed check
// (checkSizeAndStep), kotlin-reflect (plusAnnotations, getNeighbors), kotlinx.serialization's
// polymorphic lookup (throwSubtypeNotRegistered), Sentry's captureMessage (reportToSentry), kotlinx-coroutines' CompletableDeferred
// (createDeferred), Compose's Saver (saverOf) and ML Kit's entity extraction factory (create).
package app.chat.util

import io.sentry.d4_2
import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.r1_2
import androidx.compose.ui.layout.t_2
import androidx.compose.ui.scrollcapture.e_2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.y_2
import com.google.android.gms.internal.mlkit_entity_extraction.pr_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.CompletableDeferred
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.utils.DFS
import app.maps.internal.DelegateHolder
import app.maps.internal2.CameraPositionProvider
import app.components.ComponentContext
import app.components.ComponentFactory
import common.Checks
import extraction.EntityExtractionComponent
import geometry.RectRounding

object ChatUtilsLibrary : DFS.Neighbors<CallableMemberDescriptor>, ComponentFactory {
    @JvmField
    var cameraUpdateFactory: CameraPositionProvider? = null

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition?): DelegateHolder {
        Checks.checkNotNull("cameraPosition must not be null", cameraPosition)
        try {
            val factory = cameraUpdateFactory
            Checks.checkNotNull("CameraUpdateFactory is not initialized", factory)
            return DelegateHolder(factory!!.newCameraPosition(cameraPosition!!))
        } catch (e: RemoteException) {
            // Wraps the checked RemoteException in the unchecked RuntimeRemoteException, so
            // callers need not declare it.
            throw RuntimeRemoteException(e)
        }
    }

    // Parses eight ASCII digits at once by packing the chars into two longs; returns -1 if any char is not a digit.
    @JvmStatic
    fun parseEightDigits(offset: Int, sequence: CharSequence): Int {
        // Reads offset through offset + 7, so the sequence must hold eight chars from offset, or
        // indexing throws.
        val low = sequence[offset].code.toLong() or (sequence[offset + 1].code.toLong() shl 16) or
            (sequence[offset + 2].code.toLong() shl 32) or (sequence[offset + 3].code.toLong() shl 48)
        val highPart = sequence[offset + 4].code.toLong() or (sequence[offset + 5].code.toLong() shl 16) or
            (sequence[offset + 6].code.toLong() shl 32)
        val high = (sequence[offset + 7].code.toLong() shl 48) or highPart
        val lowDigits = low - 13511005043687472L
        val highDigits = high - 13511005043687472L
        // One combined mask test rejects the whole group, so no digit value is returned for input
        // that is only partly numeric.
        if ((((high + 19703549022044230L) or highDigits or ((low + 19703549022044230L) or lowDigits)) and
                0x7f007f007f007fL.inv()) != 0L
        ) {
            return -1
        }
        // Each half gives a four-digit value, so the result lies in 0..99999999; for "12345678" it
        // is 1234 * 10000 + 5678.
        return ((lowDigits * 281475406208040961L) ushr 48).toInt() * 10000 +
            ((highDigits * 281475406208040961L) ushr 48).toInt()
    }

    // Parses four hex digits packed as 16-bit chars in one long; returns -1 if any char is not a hex digit.
    @JvmStatic
    fun parseFourHexDigits(packed: Long): Long {
        val digits = packed - 13511005043687472L
        val letterFlags = (packed - (-9207186978729525190L)) and 0x8000800080008000uL.toLong()
        // Every char is range-checked in this single comparison before any value is built; a
        // mismatch in any lane returns -1.
        if (letterFlags != ((packed - (-9196209287131529119L)) and 0x8000800080008000uL.toLong() and
                ((0x7fff7fff7fff7fffL xor digits) + 15481359945891895L))
        ) {
            return -1L
        }
        val letterMask = (letterFlags ushr 15) * 65535L
        val values = (letterMask.inv() and digits) or (digits - (letterMask and 0x27002700270027L))
        val pairs = values or (values ushr 12)
        // Only the low 16 bits are kept, so the result is in 0..0xFFFF and never negative unless
        // -1 was returned.
        return (pairs or (pairs ushr 24)) and 0xffffL
    }

    @JvmStatic
    fun parseDigits(sequence: CharSequence, start: Int, end: Int): Int {
        var value = 0
        var allDigits = true
        for (index in start until end) {
            val c = sequence[index]
            allDigits = allDigits and isDigit(c)
            // Non-digits still feed the sum; they are only caught by allDigits, so -1 is decided
            // after the loop. More than nine digits can overflow Int and wrap without error. An
            // empty range returns 0.
            value = value * 10 + c.code - 48
        }
        return if (allDigits) value else -1
    }

    // Walks the semantics tree depth-first and reports visible, vertically scrollable nodes;
    // the descendants of a reported node are visited by a nested call with a deeper depth.
    @JvmStatic
    fun findScrollCandidates(node: SemanticsNode, depth: Int, onCandidate: (e_2) -> Unit) {
        val stack = mutableVectorOf<SemanticsNode>()
        var children = node.i(false, false)
        while (true) {
            // The stack is never cleared, so pending siblings stay queued while the new list is
            // pushed on top; removal from the end makes this last-in, first-out.
            stack.addAll(stack.size, children)
            while (true) {
                if (stack.size == 0) {
                    return
                }
                val candidate = stack.removeAt(stack.size - 1)
                val hidden = y_2.c(candidate)
                val config = candidate.d
                // Hidden nodes are dropped with their whole subtree, as are nodes whose config
                // flag matches below.
                if (!hidden) {
                    if (config.c.b(SemanticsProperties.i)) {
                        continue
                    }
                    val coordinator = candidate.d()
                        ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                    val bounds = RectRounding.toIntRect(t_2.b(coordinator, true))
                    // Zero-width or zero-height bounds drop the node and everything under it.
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        val scrollAction = SemanticsConfigurationKt.a(config, SemanticsActions.e)
                        val scrollRange = SemanticsConfigurationKt.a(config, SemanticsProperties.v)
                        if (scrollAction != null && scrollRange != null &&
                            (scrollRange.b.invoke() as Number).toFloat() > 0.0f
                        ) {
                            val childDepth = 1 + depth
                            onCandidate(e_2(candidate, childDepth, bounds, coordinator))
                            // A reported node's subtree is walked here with the deeper depth, so
                            // the continue keeps it from also being pushed at this depth.
                            findScrollCandidates(candidate, childDepth, onCandidate)
                            continue
                        }
                        children = candidate.i(false, false)
                        break
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isDigit(c: Char): Boolean {
        // c - '0' is an Int; for chars below '0' it goes negative and toChar wraps it high, so
        // only '0'..'9' pass.
        return (c - '0').toChar() < '\n'
    }

    @JvmStatic
    fun reportToSentry(message: String) {
        d4_2.d().a(message)
    }

    @JvmStatic
    fun checkOverflowInt(operation: String, a: Int, condition: Boolean, b: Int) {
        if (!condition) {
            throw ArithmeticException("overflow: $operation($a, $b)")
        }
    }

    @JvmStatic
    fun checkOverflowLong(a: Long, b: Long, operation: String, condition: Boolean) {
        if (!condition) {
            throw ArithmeticException("overflow: $operation($a, $b)")
        }
    }

    @JvmStatic
    fun checkRoundingNecessary(necessary: Boolean) {
        if (!necessary) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }

    @JvmStatic
    fun checkSizeAndStep(size: Int, step: Int) {
        if (size <= 0 || step <= 0) {
            // When size equals step, both are the same non-positive value, so the shorter message
            // names only size.
            val errorMessage = if (size != step) {
                "Both size $size and step $step must be greater than zero."
            } else {
                "size $size must be greater than zero."
            }
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    @JvmStatic
    fun requireNonNegative(value: Long, name: String) {
        // Zero is accepted; only negative values throw.
        if (value < 0L) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    @JvmStatic
    fun plusAnnotations(first: Annotations, second: Annotations): Annotations {
        // An empty side returns the other unchanged, avoiding a composite wrapper around nothing.
        if (first.isEmpty()) return second
        if (second.isEmpty()) return first
        return CompositeAnnotations(arrayOf(first, second).toList())
    }

    @JvmStatic
    fun throwSubtypeNotRegistered(serialName: String?, baseClass: KClass<*>) {
        val scope = "in the polymorphic scope of '" + baseClass.simpleName + "'"
        val message = if (serialName == null) {
            "Class discriminator was missing and no default serializers were registered $scope."
        } else {
            "Serializer for subclass '$serialName' is not found $scope.\nCheck if class with serial name '" +
                serialName +
                "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" +
                serialName + "' has to be '@Serializable', and the base class '" + baseClass.simpleName +
                "' has to be sealed and '@Serializable'."
        }
        throw SerializationException(message)
    }

    override fun getNeighbors(current: CallableMemberDescriptor?): Iterable<CallableMemberDescriptor> {
        val overriddenDescriptors = current?.overriddenDescriptors
        // A null descriptor yields no neighbors, which ends the walk at that point.
        return overriddenDescriptors ?: emptyList()
    }

    @JvmStatic
    fun <T> createDeferred(): CompletableDeferred<T> {
        return CompletableDeferred()
    }

    @JvmStatic
    fun saverOf(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): r1_2 {
        return r1_2(androidx.compose.foundation.layout.j(save, 10), restore)
    }

    override fun create(context: ComponentContext): Any {
        return EntityExtractionComponent(context.get(Context::class.java), pr_2.b())
    }
}
