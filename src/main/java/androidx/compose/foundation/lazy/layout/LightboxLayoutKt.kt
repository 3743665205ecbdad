/*
 * Top-level helpers that work on their own: span and character checks, 4x4 matrix inversion,
 * host-name matching, bounded number parsing, Lottie animatable value parsing, chunked input
 * reads, binary search over byte segments, lenient string formatting, Compose pinning, navigation
 * and dialog wiring, typeface lookup and path root measurement. A few of them call each other.
 * parseBigDecimal runs checkNumberLength before it builds the number. createNamed and
 * createDefault both go through typeface(). BackNavigationHandler passes its callbacks on to
 * NavigationEventEffect with forward navigation switched off. The class at the end gathers several
 * interface callbacks in one object and shares no state between them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.lazy.layout

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spanned
import androidx.activity.compose.ActivityComposeCallbacks
import androidx.compose.foundation.gestures.Envelope
import androidx.compose.foundation.lazy.PinnableItemDisposer
import androidx.compose.foundation.text.selection.SelectionCallbacks
import androidx.compose.material.MaterialCallbacks
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Material3Callbacks
import androidx.compose.material3.Material3Effects
import androidx.compose.material3.Material3Lambdas
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.internal.NodeFactoryElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.media3.common.ParserException
import androidx.navigationevent.compose.ComposeNavigationEventHandler
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.NavigationHandlerSideEffect
import animatable.AnimatableColor
import animatable.AnimatableFloat
import animatable.AnimatableGradient
import animatable.AnimatableInteger
import animatable.AnimatablePoint
import app.config.BuildFlags
import chunkio.ChunkReads
import clientoptions.ClientOptions
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.JsonUtf8Reader
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbacks
import com.fenlavel.chat.booper.settings.SmartCopyTipDismissButton
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.internal.mlkit_common.TypefaceStyles
import com.google.android.gms.internal.mlkit_entity_extraction.JsonCharReader
import dev.chrisbanes.haze.HazeSourceElement
import dev.chrisbanes.haze.HazeState
import gmstasks.OnFailureListener
import googleapis.ApiClient
import lottie.shape.model.GradientColor
import io.ktor.utils.io.core.Input
import io.sentry.DataCategory
import io.sentry.SentryEnvelopeItem
import io.sentry.android.core.Logs
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import jsonformat.Json
import keyframes.Keyframe
import kotlinx.serialization.json.internal.ReaderJsonLexer
import lottieutils.Utils
import migrations.MigrationSpec
import okio.SegmentedByteString
import smartcopy.SmartCopyTipSlots
import sqlite.SqlDatabase
import valueparsers.ColorParser
import valueparsers.FloatParser
import valueparsers.GradientColorParser
import valueparsers.IntegerParser
import valueparsers.KeyframesParser
import valueparsers.PointParser

/**
 * nextSpanTransition returns the end bound when no span of the type starts or ends in the range,
 * so an empty Spanned gives length and the result is false.
 */
public fun Spanned.hasSpansOfType(type: Class<*>): Boolean {
	return nextSpanTransition(-1, length, type) != length
}

public fun Modifier.applyHaze(state: HazeState): Modifier {
	return then(HazeSourceElement(state))
}

/**
 * Inverts a 4x4 matrix of 16 floats using 2x2 cofactor minors. It returns false and leaves dst
 * untouched when either array has fewer than 16 entries or the determinant is exactly zero. All
 * inputs are copied into locals before any write, so dst may be the same array as the receiver.
 */
public fun FloatArray.invertMatrix(dst: FloatArray): Boolean {
	if (size < 16 || dst.size < 16) {
		return false
	} else {
		val a: Float = this[0]
		val b: Float = this[1]
		val c: Float = this[2]
		val d: Float = this[3]
		val e: Float = this[4]
		val f: Float = this[5]
		val g: Float = this[6]
		val h: Float = this[7]
		val i: Float = this[8]
		val j: Float = this[9]
		val k: Float = this[10]
		val l: Float = this[11]
		val m: Float = this[12]
		val n: Float = this[13]
		val o: Float = this[14]
		val p: Float = this[15]
		// 2x2 minors of the upper and lower halves
		val s0: Float = a * f - b * e
		val s1: Float = a * g - c * e
		val s2: Float = a * h - d * e
		val s3: Float = b * g - c * f
		val s4: Float = b * h - d * f
		val s5: Float = c * h - d * g
		val c0: Float = i * n - j * m
		val c1: Float = i * o - k * m
		val c2: Float = i * p - l * m
		val c3: Float = j * o - k * n
		val c4: Float = j * p - l * n
		val c5: Float = k * p - l * o
		// This is the Laplace expansion of the determinant over the six paired minors of the top
		// two rows and the bottom two rows.
		val det: Float = s5 * c0 + (s3 * c2 + (s2 * c3 + (s0 * c5 - s1 * c4)) - s4 * c1)
		// Only an exact zero is rejected, so a nearly singular matrix is still inverted and can
		// give very large values.
		return if (det == 0.0F) false else {
			val invDet = 1.0F / det
			val out: FloatArray = dst
			out[0] = (f * c5 - g * c4 + h * c3) * invDet
			out[1] = (-b * c5 + c * c4 - d * c3) * invDet
			out[2] = (n * s5 - o * s4 + p * s3) * invDet
			out[3] = (-j * s5 + k * s4 - l * s3) * invDet
			out[4] = (-e * c5 + g * c2 - h * c1) * invDet
			out[5] = (a * c5 - c * c2 + d * c1) * invDet
			out[6] = (-m * s5 + o * s2 - p * s1) * invDet
			out[7] = (i * s5 - k * s2 + l * s1) * invDet
			out[8] = (e * c4 - f * c2 + h * c0) * invDet
			out[9] = (-a * c4 + b * c2 - d * c0) * invDet
			out[10] = (m * s4 - n * s2 + p * s0) * invDet
			out[11] = (-i * s4 + j * s2 - l * s0) * invDet
			out[12] = (-e * c3 + f * c1 - g * c0) * invDet
			out[13] = (a * c3 - b * c1 + c * c0) * invDet
			out[14] = (-m * s3 + n * s1 - o * s0) * invDet
			out[15] = (i * s3 - j * s1 + k * s0) * invDet
			!(det == 0.0F)
		}
	}
}

/**
 * A null host counts as local. For example "chat.localhost" and "x:messenger.example" match, while
 * "Chat.LOCALHOST" does not, because endsWith is case-sensitive here. The "wipbot" substring match
 * applies only when the debug flag is on.
 */
public fun String?.isLocalHost(): Boolean {
	return if (this == null) {
		true
	} else if (!this.endsWith(":messenger.example", false)) {
		if (!this.endsWith(".localhost", false)) {
			if (BuildFlags.debugEnabled) this.contains("wipbot", false) else false
		} else {
			true
		}
	} else {
		true
	}
}

/**
 * The character after 'Z' is '[', so this accepts only the uppercase ASCII letters A to Z. An
 * index outside the string throws instead of returning false.
 */
public fun Int.isAsciiLetterAt(str: String): Boolean {
	val c: Char = str[this]
	return 'A' <= c && c < '['
}

/**
 * The length is checked before construction so a huge string never reaches the BigDecimal parser.
 */
public fun String.parseBigDecimal(): BigDecimal {
	checkNumberLength(this)
	val result: BigDecimal = BigDecimal(this)
	// The scale is bounded in both directions: "1E-10000" has scale 10000 and "1E+10000" has scale
	// -10000, and both are rejected.
	if (Math.abs(result.scale().toLong()) >= 10000L) {
		throw NumberFormatException("Number has unsupported scale: " + this)
	} else {
		return result
	}
}

/**
 * Colors are parsed without a scale factor (1.0). The same shape is used by the float, integer and
 * point variants below.
 */
public fun parseColorValue(reader: JsonUtf8Reader, composition: LottieComposition): AnimatableColor {
	return AnimatableColor(KeyframesParser.parse(reader, composition, 1.0f, ColorParser.INSTANCE, false), 5)
}

/**
 * Only when isDp is set are keyframe values multiplied by the display density scale.
 */
public fun parseFloatValue(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloat {
	return AnimatableFloat(KeyframesParser.parse(reader, composition, if (isDp) Utils.dpScale() else 1.0f, FloatParser.INSTANCE, false), 5)
}

/**
 * The parser is told how many color points the gradient holds before parsing starts, so each
 * keyframe value is decoded with that count.
 */
public fun parseGradientValue(reader: JsonUtf8Reader, composition: LottieComposition, points: Int): AnimatableGradient {
	val parser = GradientColorParser()
	parser.colorPoints = points
	val keyframes = KeyframesParser.parse(reader, composition, 1.0f, parser, false)
	// Keyframes whose start or end value is null are written back unchanged. Pairs whose position
	// arrays already have the same length are also kept as they are, even if the positions differ.
	for (i in 0 until keyframes.size) {
		var keyframe = keyframes[i]
		val start = keyframe.startValue
		val end = keyframe.endValue
		if (start != null && end != null) {
			val startPositions: FloatArray = start.positions
			val endPositions: FloatArray = end.positions
			// Both ends need the same stops to interpolate, so merge the distinct positions of both.
			if (startPositions.size != endPositions.size) {
				// Example: start positions [0, 0.5, 1] and end positions [0, 1] concatenate and
				// sort to [0, 0, 0.5, 1, 1], which deduplicates to [0, 0.5, 1]. Both ends are then
				// rebuilt with those three stops.
				val total = startPositions.size + endPositions.size
				val merged = FloatArray(total)
				System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
				System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
				Arrays.sort(merged)
				// Starting from NaN guarantees the first value is kept, because NaN compares
				// unequal to every float. Deduplication compacts the array in place, and count
				// ends as the number of distinct values.
				var last = Float.NaN
				var count = 0
				for (j in 0 until total) {
					val value = merged[j]
					if (value != last) {
						merged[count] = value
						count++
						last = merged[j]
					}
				}
				// The result replaces the keyframe in the list itself, so the returned gradient
				// uses the merged stops.
				val positions = Arrays.copyOfRange(merged, 0, count)
				keyframe = Keyframe(start.copyWithPositions(positions), end.copyWithPositions(positions))
			}
		}
		keyframes[i] = keyframe
	}
	return AnimatableGradient(keyframes, 5)
}

public fun parseIntegerValue(reader: JsonReader, composition: LottieComposition): AnimatableInteger {
	return AnimatableInteger(KeyframesParser.parse(reader, composition, 1.0f, IntegerParser.INSTANCE, false), 5)
}

public fun parsePointValue(reader: JsonUtf8Reader, composition: LottieComposition): AnimatablePoint {
	// Points are the only values parsed with the density scale always applied and with true as the
	// final parser flag.
	return AnimatablePoint(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointParser.INSTANCE, true), 5)
}

/**
 * Fills the rest of the buffer from the input's chunks and throws EOFException if the input runs
 * out first.
 */
public fun Input.readFully(buffer: ByteBuffer) {
	// Copy chunk by chunk until the buffer is full or the input has no more chunks.
	while (buffer.hasRemaining()) {
		val chunk = currentChunk() ?: break
		val remaining: Int = buffer.remaining()
		val size: Int = chunk.writePosition - chunk.readPosition
		// Example: with 10 bytes left to fill, a 4-byte chunk is read whole and released, then 6
		// bytes of a following 20-byte chunk are read. That last chunk stays current with
		// headPosition moved to its new read position.
		if (remaining < size) {
			ChunkReads.readFully(chunk, buffer, remaining)
			headPosition = chunk.readPosition
			break
		}
		ChunkReads.readFully(chunk, buffer, size)
		releaseChunk(chunk)
	}
	if (buffer.hasRemaining()) {
		throw EOFException("Not enough data in packet to fill buffer: " + buffer.remaining() + " more bytes required")
	}
}

/**
 * Blur is requested only on API level 31 and above.
 */
@Composable
public fun rememberHazeState(): HazeState {
	val blurEnabled: Boolean = Build.VERSION.SDK_INT >= 31
	val hazeState: HazeState = remember { HazeState(blurEnabled) }
	// The flag is written on every composition because remember keeps the first HazeState and does
	// not update its fields.
	hazeState.blurEnabled = blurEnabled
	return hazeState
}

/**
 * Binary-searches the segment directory for pos + 1 among the first segments.size entries and
 * returns the index of the segment holding byte pos.
 */
public fun SegmentedByteString.segmentIndex(pos: Int): Int {
	val directory: IntArray = this.directory
	val key: Int = pos + 1
	val size: Int = this.segments.size
	// Binary search over the segment end offsets.
	var low = 0
	var high = size - 1
	var i: Int = 0
	while (true) {
		if (low > high) {
			i = -low - 1
			break
		}
		i = (low + high) ushr 1
		val value: Int = directory[i]
		if (value < key) {
			low = i + 1
			continue
		}
		if (value <= key) {
			break
		}
		high = i - 1
	}
	// On a miss, i holds -(insertion point) - 1 and inv() turns it back into the insertion point.
	// Example: with directory [3, 7, 10], pos 2 searches 3 and hits index 0, while pos 3 searches
	// 4, misses with low = 1 and returns 1.
	return if (i >= 0) i else i.inv()
}

/**
 * Only A to Z are lowered. Every other character, including non-ASCII capitals such as 'É', is
 * copied unchanged.
 */
public fun String.toLowerAsciiString(): String {
	val captial: StringBuilder = StringBuilder(this.length)
	val length: Int = this.length
	for (i in 0 until length) {
		var c: Char = this[i]
		if ('A' <= c && c < '[') {
			c = Character.toLowerCase(c)
		}
		captial.append(c)
	}
	return captial.toString()
}

/**
 * Walks down the causes only while they are CancellationException. For example, a cancellation
 * wrapping an IOException yields the IOException, and any other receiver is returned as is.
 */
public fun Throwable.rootCause(): Throwable {
	var cause: Throwable? = this
	while (cause is CancellationException) {
		// A cancellation that is its own cause would loop forever, so the original throwable is
		// returned instead.
		if (cause == cause.cause) {
			return this
		}
		cause = cause.cause
	}
	// A chain that ends in a cancellation with no cause reaches null here, and then the receiver
	// itself is returned.
	return cause ?: this
}

/**
 * Replaces each argument in the array with its string form and substitutes them in order for each
 * "%s" in the template. For example, lenientFormat("a %s b", 1, 2) gives "a 1 b [2]". Placeholders
 * left without an argument stay as literal "%s".
 */
public fun lenientFormat(template: String, vararg args: Any?): String {
	@Suppress("UNCHECKED_CAST")
	val values = args as Array<Any?>
	for (index in values.indices) {
		val value: Any? = values[index]
		val text: String
		if (value == null) {
			text = "null"
		} else {
			text = try {
				value.toString()
			} catch (e: Exception) {
				// When toString throws, the class name plus identity hash names the object. The
				// failure is logged at WARNING and the text becomes "<name@hash threw
				// ExceptionClass>" instead of failing the whole format.
				val msg: String = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
				Logger.getLogger("com.google.common.base.Strings")
					.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + msg, e)
				"<" + msg + " threw " + e.javaClass.name + ">"
			}
		}
		values[index] = text
	}

	// The capacity is an estimate of 16 characters per argument plus the template; the builder
	// grows if that is exceeded.
	val builder: StringBuilder = StringBuilder(values.size * 16 + template.length)
	var argIndex = 0
	var templateStart = 0
	while (argIndex < values.size) {
		val placeholder: Int = template.indexOf("%s", templateStart)
		if (placeholder == -1) {
			break
		}
		builder.append(template, templateStart, placeholder)
		builder.append(values[argIndex])
		argIndex++
		templateStart = placeholder + 2
	}
	builder.append(template, templateStart, template.length)
	// Arguments without a placeholder are appended in brackets.
	if (argIndex < values.size) {
		builder.append(" [")
		builder.append(values[argIndex])
		for (rest in argIndex + 1 until values.size) {
			builder.append(", ")
			builder.append(values[rest])
		}
		builder.append(']')
	}
	return builder.toString()
}

/**
 * Always throws IllegalArgumentException. The index selects both the parameter name and the method
 * name. For example, 5 gives parameter "subtype" of assertSubtype, and 3 falls through to
 * parameter "a" of assertEqualTypeConstructors.
 */
public fun reportNullParameter(index: Int) {
	val args = arrayOfNulls<Any>(3)
	args[0] = when (index) {
		1, 4 -> "b"
		2, 7 -> "typeCheckingProcedure"
		5, 10 -> "subtype"
		6, 11 -> "supertype"
		8 -> "type"
		9 -> "typeProjection"
		else -> "a"
	}
	args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
	args[2] = when (index) {
		3, 4 -> "assertEqualTypeConstructors"
		5, 6, 7 -> "assertSubtype"
		8, 9 -> "capture"
		10, 11 -> "noCorrespondingSupertype"
		else -> "assertEqualTypes"
	}
	val message: String = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
	throw IllegalArgumentException(message)
}

/**
 * CancellationException has no constructor that takes a cause, so the cause is attached with
 * initCause on the new instance.
 */
public fun cancellation(message: String?, cause: Throwable?): CancellationException {
	val exception: CancellationException = CancellationException(message)
	exception.initCause(cause)
	return exception
}

/**
 * Wraps content so that it acts as a pinnable container for the item at this index and provides
 * itself to nested content through LocalPinnableContainer.
 */
@Composable
public fun ProvidePinnableItem(
	key: Any?,
	index: Int,
	pinnedItemList: LazyLayoutPinnedItemList,
	content: @Composable () -> Unit,
) {
	// A new key or list creates a new pinnable item, while the index is refreshed on every
	// composition.
	val pinnableItem = remember(key, pinnedItemList) { LazyLayoutPinnableItem(key, pinnedItemList) }
	pinnableItem.index = index
	val parentContainer = LocalPinnableContainer.current
	// Reading the parent state without observation keeps this parent check from making the
	// composition recompose when the stored parent changes.
	Snapshot.withoutReadObservation {
		if (parentContainer !== pinnableItem.parentPinnableContainerState.value) {
			pinnableItem.parentPinnableContainerState.value = parentContainer
			// A pinned item moves its pin over to the new parent.
			if (pinnableItem.pinsCount > 0) {
				// The old parent is unpinned before the new one is pinned. A null new parent
				// leaves parentHandle null.
				pinnableItem.parentHandle?.release()
				pinnableItem.parentHandle = parentContainer?.pin()
			}
		}
	}
	val disposer = remember(pinnableItem) { PinnableItemDisposer(pinnableItem, 1) }
	// The effect is keyed to the item, so the disposer object is run again whenever a new item is
	// created.
	DisposableEffect(pinnableItem, disposer)
	CompositionLocalProvider(LocalPinnableContainer provides pinnableItem, content = content)
}

/**
 * Handles back navigation only: forward is passed as disabled, with fixed remembered callbacks for
 * it. The default onBackCancelled is remembered once per call site.
 */
@Composable
public fun BackNavigationHandler(
	state: NavigationEventState<*>,
	backEnabled: Boolean,
	onBackCancelled: () -> Unit = remember { MaterialCallbacks(1) },
	onBackCompleted: () -> Unit,
) {
	val onForwardCancelled = remember { Material3Callbacks(3) }
	val onForwardCompleted = remember { Material3Lambdas(1) }
	NavigationEventEffect(state, false, onForwardCancelled, onForwardCompleted, backEnabled, onBackCancelled, onBackCompleted)
}

/**
 * Throws IllegalStateException when no dispatcher owner is provided. The handler is created once
 * per state from that state's current info.
 */
@Composable
public fun NavigationEventEffect(
	state: NavigationEventState<*>,
	forwardEnabled: Boolean,
	onForwardCancelled: () -> Unit,
	onForwardCompleted: () -> Unit,
	backEnabled: Boolean,
	onBackCancelled: () -> Unit,
	onBackCompleted: () -> Unit,
) {
	val dispatcherOwner = LocalNavigationEventDispatcherOwner.current
		?: throw IllegalStateException("No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner")
	val navigationEventDispatcher = dispatcherOwner.navigationEventDispatcher
	val handler = remember(state) { ComposeNavigationEventHandler(state.currentInfo, SelectionCallbacks(state, 2)) }
	// Every flag and callback is a key, so a changed lambda builds a new update object and
	// SideEffect applies it after each successful composition.
	val updateHandler = remember(onBackCompleted, backEnabled, handler, onBackCancelled, state, forwardEnabled, onForwardCancelled, onForwardCompleted) {
		NavigationHandlerSideEffect(handler, forwardEnabled, onForwardCancelled, onForwardCompleted, backEnabled, onBackCancelled, onBackCompleted, state)
	}
	SideEffect(updateHandler)
	val registerHandler = remember(handler, state, navigationEventDispatcher) {
		Material3Effects(state, 1, handler, navigationEventDispatcher)
	}
	// Registration with the dispatcher runs as a disposable effect keyed on the state.
	DisposableEffect(state, registerHandler)
}

/**
 * The lexer reads from the given reader into the caller-supplied char buffer.
 */
public fun createJsonLexer(json: Json, reader: JsonCharReader, buffer: CharArray): ReaderJsonLexer {
	return ReaderJsonLexer(reader, buffer)
}

/**
 * The dismiss request callback and the dismiss button both receive the same state object, and the
 * dialog has no body text.
 */
@Composable
public fun SmartCopyTipDialog(showSmartCopyTip: MutableState<Boolean>) {
	val containerColor = MaterialTheme.colorScheme.primaryContainer
	// Keying on the state object keeps one callback instance for as long as that state is reused.
	val onDismissRequest = remember(showSmartCopyTip) { ChatAccountsCallbacks(showSmartCopyTip, 12) }
	AlertDialog(
		onDismissRequest = onDismissRequest,
		confirmButton = SmartCopyTipSlots.confirmButton,
		dismissButton = { SmartCopyTipDismissButton(showSmartCopyTip) },
		icon = SmartCopyTipSlots.icon,
		title = SmartCopyTipSlots.title,
		text = null,
		containerColor = containerColor,
	)
}

/**
 * A transform, when given, takes priority over every other branch.
 */
@Throws(IOException::class)
public fun <T> Appendable.appendItem(element: T, transform: ((T) -> CharSequence)?) {
	if (transform != null) {
		append(transform(element))
		return
	}
	// A null element goes through the CharSequence overload, which Appendable defines as appending
	// "null".
	if (element == null || element is CharSequence) {
		append(element as CharSequence?)
		return
	}
	if (element is Char) {
		append(element)
		return
	}
	append(element.toString())
}

/**
 * Only a first character from 'a' to 'z' is uppercased ('{' follows 'z'). So "émile" and "1abc"
 * are returned unchanged, and an empty string is returned as is.
 */
public fun String.capitalize(): String {
	if (this.length == 0) {
		return this
	} else {
		val first: Char = this[0]
		if ('a' <= first && first < '{') {
			return Character.toUpperCase(first) + this.substring(1)
		}
		return this
	}
}

/**
 * A false expression throws a malformed-container ParserException with the message and no cause.
 */
@Throws(ParserException::class)
public fun checkContainer(message: String?, expression: Boolean) {
	if (!expression) {
		throw ParserException.createForMalformedContainer(message, null)
	}
}

/**
 * The message quotes only the first 30 characters. This is safe because the string is already
 * known to exceed 10000 characters.
 */
public fun checkNumberLength(value: String) {
	if (value.length > 10000) {
		throw NumberFormatException("Number string too large: " + value.substring(0, 30) + "...")
	}
}

public fun Modifier.modifier(): Modifier {
	return then(NodeFactoryElement(ActivityComposeCallbacks(5)))
}

/**
 * The shared Typeface.DEFAULT is returned only for style 0, normal weight and an empty or null
 * family. A named family uses Typeface.create, and otherwise the platform default for the combined
 * style is used.
 */
public fun typeface(fontFamily: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
	if (fontStyle == 0 && fontWeight == FontWeight.Normal && (fontFamily == null || fontFamily.length == 0)) {
		return Typeface.DEFAULT
	} else {
		val style: Int = TypefaceStyles.fromWeightAndStyle(fontWeight, fontStyle)
		return if (fontFamily != null && fontFamily.length != 0) Typeface.create(fontFamily, style) else Typeface.defaultFromStyle(style)
	}
}

/**
 * The client is built with no Activity and the default API settings.
 */
public fun Context.client(options: ClientOptions): ApiClient {
	return ApiClient(this, null as Activity?, ApiClient.API, options, GoogleApi.Settings.DEFAULT_SETTINGS)
}

/**
 * Maps fixed codes to fixed values. Several codes share a value (6 and 18 both give 768000), and
 * any unlisted code gives -2147483647.
 */
public fun Int.sampleRate(): Int {
	return when (this) {
		5 -> 80000
		6, 18 -> 768000
		7 -> 192000
		8, 30 -> 2250000
		9 -> 40000
		10 -> 100000
		11 -> 16000
		12 -> 7000
		14 -> 3062500
		15 -> 8000
		16 -> 256000
		17 -> 336000
		20 -> 63750
		else -> -2147483647
	}
}

/**
 * Returns how many leading characters form the path's root. With '/' as separator, "/usr" gives 1,
 * "//server/share/dir" gives 15, "//server/share" gives its full length 14, "//server" gives 1,
 * and a relative "a/b" gives 0.
 */
public fun String.rootLength(): Int {
	val ch: Char = File.separatorChar
	val idx: Int = this.indexOf(ch, 0)
	if (idx == 0) {
		// A UNC path keeps the server and share names in its root.
		if (this.length <= 1 || this[1] != ch) {
			return 1
		} else {
			val p: Int = this.indexOf(ch, 2)
			if (p < 0) {
				return 1
			}
			val q: Int = this.indexOf(ch, p + 1)
			return if (q >= 0) q + 1 else this.length
		}
	} else if (idx > 0 && this[idx - 1] == ':') {
		return idx + 1
	} else {
		// A drive alone, such as "C:", is entirely root. A colon elsewhere, with no separator,
		// gives 0.
		return if (idx == -1 && this.endsWith(':')) this.length else 0
	}
}

/**
 * One stateless object that implements several callback interfaces. The client-report methods
 * record nothing, and attachReportToEnvelope passes the envelope through unchanged.
 */
public class LightboxLayoutKtCallbacks() : PlatformTypefaces, OnFailureListener, IClientReportRecorder, MigrationSpec {
	// Client reports are not recorded.
	public override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {
	}

	/**
	 * Adds a suffix to the family name based on the weight's hundreds digit. For example, 100 and
	 * 300 become "-thin" and "-light", 500 "-medium", and 800 to 1099 "-black". Weights 400 to 499
	 * and 600 to 799 get no suffix.
	 */
	public override fun createNamed(familyName: GenericFontFamily, weight: FontWeight, style: Int): Typeface {
		var fontName: String = familyName.name
		val value: Int = weight.weight / 100
		if (0 <= value && value < 2) {
			fontName = fontName + "-thin"
		} else if (2 <= value && value < 4) {
			fontName = fontName + "-light"
		} else if (value == 5) {
			fontName = fontName + "-medium"
		} else if (8 <= value && value < 11) {
			fontName = fontName + "-black"
		}

		var fallbackTypeface: Typeface? = null
		if (fontName.length != 0) {
			val candidate: Typeface = typeface(fontName, weight, style)
			// Only use the suffixed family if the system really has it.
			if (!(candidate == Typeface.create(Typeface.DEFAULT, TypefaceStyles.fromWeightAndStyle(weight, style)))) {
				if (candidate == typeface(null, weight, style)) {
					fallbackTypeface = null
				} else {
					fallbackTypeface = candidate
				}
			} else {
				fallbackTypeface = null
			}
		}

		// If the suffixed family matches the default typeface for the style, or the unnamed
		// typeface, it is discarded and the plain family name is used.
		if (fallbackTypeface == null) {
			fallbackTypeface = typeface(familyName.name, weight, style)
		}

		return fallbackTypeface
	}

	public override fun onFailure(exception: Exception) {
		// Module install request failures are only logged and not rethrown.
		Logs.error("OptionalModuleUtils", "Failed to request modules install request", exception)
	}

	public override fun attachReportToEnvelope(envelope: Envelope): Envelope {
		return envelope
	}

	public override fun recordLostEvent(reason: DiscardReason, category: DataCategory, quantity: Long) {
	}

	public override fun recordLostEnvelopeItem(reason: DiscardReason, item: SentryEnvelopeItem) {
	}

	public override fun createDefault(weight: FontWeight, style: Int): Typeface {
		return typeface(null, weight, style)
	}

	public override fun recordLostEnvelope(reason: DiscardReason, envelope: Envelope) {
	}

	/**
	 * After the migration, every ChatPreview row gets isEffectivelyMuted copied from its isMuted
	 * column.
	 */
	public override fun onPostMigrate(db: SqlDatabase) {
		db.execSQL("UPDATE ChatPreview SET isEffectivelyMuted = isMuted")
	}
}
