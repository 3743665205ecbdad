// Out of the build (excluded.txt): the library copies that R8 merged into AppUtils,
// moved here unchanged so that the file keeps only the app's members. Nothing in the app calls
// them; the served libraries hold the real ones: ML Kit's component factory (AppUtils.create),
// ExoPlayer (the background executor, readPcrFromPacket), Glance's padding modifiers, ktor's
// byte packets (readAvailable, readAvailableToBuffer), kotlin-reflect (override resolution, type
// parameter substitution, getAnnotationParameterByName, defaultAnnotations), kotlinx-datetime's
// number parsers, kotlinx-coroutines' system properties, Guava (lenientFormat, equalsOrBothNull,
// the compact hash table), lifecycle's NewInstanceFactory (newInstanceOf), Compose layout's
// debug id (toDisplayString), the XML tag name check, FreeMarker's node name match, maps-compose's
// no-draw container (renderComposeViewOnce), lifecycle-viewmodel's ViewTreeViewModelStoreOwner
// (setViewModelStoreOwner, findViewModelStoreOwner; their callers name the served
// setViewTreeViewModelStoreOwner/findViewTreeViewModelStoreOwner) and customview-poolingcontainer
// (notifyPoolingContainersDetached, getPoolingContainerListenerHolder). The R ids these name are
// those libraries' own resource ids.
package app.util3

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.allViews
import androidx.lifecycle.ViewModelStoreOwner
import app.maps.internal.MapView
import poolingcontainer.PoolingContainerListenerHolder
import com.fenlavel.android.R
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingDimension
import androidx.glance.layout.PaddingModifier
import androidx.lifecycle.ViewModel
import annotations.AnnotationHolders
import app.components.ComponentContext
import app.components.ComponentFactory
import common.ListUtils
import freemarker.core.Environment
import hashing.HashUtils
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import layout.LayoutIds
import memory.MemoryUtils
import typecheck.TypeChecks

class AppUtilsLibrary : ComponentFactory<Any> {
  override fun create(container: ComponentContext): Any =
    com.google.mlkit.common.sdkinternal.l_2(container.get(Context::class.java))
}

@JvmField
var executor: ExecutorService? = null

//region glance padding
fun GlanceModifier.symmetricPadding(horizontal: Dp, vertical: Dp): GlanceModifier =
  then(
    PaddingModifier(
      start = horizontal.toPaddingDimension(),
      top = vertical.toPaddingDimension(),
      end = horizontal.toPaddingDimension(),
      bottom = vertical.toPaddingDimension(),
    )
  )

fun GlanceModifier.padding(start: Dp, top: Dp, end: Dp, bottom: Dp): GlanceModifier =
  then(
    PaddingModifier(
      start = start.toPaddingDimension(),
      top = top.toPaddingDimension(),
      end = end.toPaddingDimension(),
      bottom = bottom.toPaddingDimension(),
    )
  )

/**
 * The other three sides get zero padding.
 */
fun GlanceModifier.paddingStart(start: Dp): GlanceModifier = padding(start, 0.dp, 0.dp, 0.dp)

fun Dp.toPaddingDimension(): PaddingDimension = PaddingDimension(dp = this)
//endregion

//region byte reading
fun io.ktor.utils.io.core.d_2.readAvailable(destination: ByteArray, offset: Int, length: Int): Int {
  var remaining = length
  var dstOffset = offset
  val first = w(1)
  if (first != null) {
    var current: io.ktor.utils.io.core.internal.a_2 = first
    // The current chunk is completed unless moving to the next chunk failed or there is none
    var release = true
    try {
      while (true) {
        val partSize = minOf(remaining, current.c - current.b)
        ListUtils.readFully(current, destination, dstOffset, partSize)
        remaining -= partSize
        dstOffset += partSize
        if (remaining <= 0) break
        release = false
        // release is false while moving on, so if that step throws, the finally block does not
        // complete the chunk a second time.
        current = io.ktor.utils.io.core.internal.c_2.b(this, current) ?: break
        release = true
      }
    } finally {
      if (release) {
        io.ktor.utils.io.core.internal.c_2.a(this, current)
      }
    }
  }
  // Returns the bytes actually copied. For a length of 10 with 4 bytes available, this is 4.
  return length - remaining
}

fun io.ktor.utils.io.core.f_2.readAvailableToBuffer(
  destination: ByteBuffer,
  destinationOffset: Long,
  length: Long,
): Long {
  var remaining = length
  var dstOffset = destinationOffset
  val first = w(1)
  if (first != null) {
    var current: io.ktor.utils.io.core.internal.a_2 = first
    // The current chunk is completed unless moving to the next chunk failed or there is none
    var release = true
    try {
      while (true) {
        val partSize = minOf(remaining, (current.c - current.b).toLong()).toInt()
        MemoryUtils.copyTo(current.a, destination, current.b.toLong(), partSize.toLong(), dstOffset)
        current.c(partSize)
        remaining -= partSize.toLong()
        dstOffset += partSize.toLong()
        if (remaining <= 0L) break
        release = false
        current = io.ktor.utils.io.core.internal.c_2.b(this, current) ?: break
        release = true
      }
    } finally {
      if (release) {
        io.ktor.utils.io.core.internal.c_2.a(this, current)
      }
    }
  }
  val copied = length - remaining
  // -1 is returned only when nothing was copied and q() holds. A zero-byte copy otherwise returns
  // 0.
  if (copied == 0L && q()) {
    return -1L
  }
  return copied
}
//endregion

fun readPcrFromPacket(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
  packet.setPosition(startOfPacket)
  // Every rejection returns the same sentinel value: a short packet, the error bit 0x800000 set, a
  // PID that is not pcrPid, or no PCR in the adaptation field.
  if (packet.bytesLeft() < 5) {
    return -9223372036854775807L
  }
  val header = packet.readInt()
  if ((0x800000 and header) != 0) {
    return -9223372036854775807L
  }
  if (((0x1fff00 and header) shr 8) != pcrPid) {
    return -9223372036854775807L
  }
  // Adaptation field present, long enough, and carrying the PCR flag
  if (
    (header and 0x20) != 0 &&
      packet.readUnsignedByte() >= 7 &&
      packet.bytesLeft() >= 7 &&
      (packet.readUnsignedByte() and 0x10) == 16
  ) {
    val pcrBytes = ByteArray(6)
    packet.readBytes(0, pcrBytes, 6)
    // Keeps the 33-bit PCR base from the first 33 of the 48 bits and drops the reserved bits and
    // the extension. Bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
    return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
      ((pcrBytes[1].toLong() and 0xffL) shl 17) or
      ((pcrBytes[2].toLong() and 0xffL) shl 9) or
      ((pcrBytes[3].toLong() and 0xffL) shl 1) or
      ((pcrBytes[4].toLong() and 0xffL) shr 7)
  }
  return -9223372036854775807L
}

//region override resolution
fun resolveOverrides(
  name: Name?,
  membersFromSupertypes: Collection<*>,
  membersFromCurrent: Collection<*>,
  classDescriptor: ClassDescriptor,
  errorReporter: ErrorReporter,
  overridingUtil: OverridingUtil,
  isStaticContext: Boolean,
): LinkedHashSet<Any?> {
  // Keeps the order in which members are reported and drops duplicates.
  val result = LinkedHashSet<Any?>()
  overridingUtil.h(
    name,
    membersFromSupertypes,
    membersFromCurrent,
    classDescriptor,
    kotlin.reflect.jvm.internal.impl.load.java.components.a_2(errorReporter, result, isStaticContext),
  )
  return result
}

fun resolveOverridesForNonStaticMembers(
  name: Name?,
  membersFromSupertypes: AbstractCollection<*>,
  membersFromCurrent: Collection<*>,
  classDescriptor: ClassDescriptor,
  errorReporter: ErrorReporter,
  overridingUtil: OverridingUtil,
): LinkedHashSet<Any?> {
  return resolveOverrides(
    name,
    membersFromSupertypes,
    membersFromCurrent,
    classDescriptor,
    errorReporter,
    overridingUtil,
    false,
  )
}

fun resolveOverridesForStaticMembers(
  name: Name?,
  membersFromSupertypes: Collection<*>,
  membersFromCurrent: AbstractCollection<*>,
  classDescriptor: LazyJavaClassDescriptor,
  errorReporter: ErrorReporter,
  overridingUtil: OverridingUtil,
): LinkedHashSet<Any?> {
  return resolveOverrides(
    name,
    membersFromSupertypes,
    membersFromCurrent,
    classDescriptor,
    errorReporter,
    overridingUtil,
    true,
  )
}
//endregion

//region number parsers
fun <T> spacePaddedNumberParser(
  minDigits: Int?,
  maxDigits: Int?,
  spacePadding: Int?,
  setter: kotlinx.datetime.internal.format.parser.a_2<T, Int>,
  name: String,
  withMinus: Boolean,
): kotlinx.datetime.internal.format.parser.l_2<T> {
  // minDigits must not be null. The minus sign counts toward both lengths.
  var minNumberLength = minDigits!! + (if (withMinus) 1 else 0)
  val maxNumberLength =
    if (maxDigits != null) {
      if (withMinus) maxDigits + 1 else maxDigits
    } else {
      Int.MAX_VALUE
    }
  val padding = spacePadding ?: 0
  val withPadding = minOf(maxNumberLength, padding)
  // Each loop step adds one more width that may be filled by a leading space. With minDigits 1,
  // maxDigits 2 and spacePadding 3, withPadding is 2, the loop runs once, and the branch below
  // adds one more fixed space (3 - 2).
  if (minNumberLength >= withPadding) {
    return numberParser(withMinus, setter, name, minNumberLength, maxNumberLength)
  }
  var accumulated = numberParser(withMinus, setter, name, minNumberLength, minNumberLength)
  while (minNumberLength < withPadding) {
    minNumberLength++
    accumulated =
      kotlinx.datetime.internal.format.parser.l_2(
        emptyList(),
        listOf(
          numberParser(withMinus, setter, name, minNumberLength, minNumberLength),
          io.sentry.config.b_2.t(
            listOf(
              kotlinx.datetime.internal.format.parser.l_2(
                listOf(kotlinx.datetime.internal.format.parser.m_2(" ")),
                emptyList(),
              ),
              accumulated,
            )
          ),
        ),
      )
  }
  if (padding > maxNumberLength) {
    return io.sentry.config.b_2.t(
      listOf(
        kotlinx.datetime.internal.format.parser.l_2(
          listOf(kotlinx.datetime.internal.format.parser.m_2(" ".repeat(padding - maxNumberLength))),
          emptyList(),
        ),
        accumulated,
      )
    )
  }
  if (padding == maxNumberLength) {
    return accumulated
  }
  // Widths from padding + 1 up to maxNumberLength need no space padding.
  return kotlinx.datetime.internal.format.parser.l_2(
    emptyList(),
    listOf(numberParser(withMinus, setter, name, padding + 1, maxNumberLength), accumulated),
  )
}

fun <T> numberParser(
  withMinus: Boolean,
  setter: kotlinx.datetime.internal.format.parser.a_2<T, Int>,
  name: String,
  minDigits: Int,
  maxDigits: Int,
): kotlinx.datetime.internal.format.parser.l_2<T> {
  // With a minus sign at least two characters are needed, the sign and one digit; without it, one.
  check(maxDigits >= (if (withMinus) 1 else 0) + 1)
  val operations = buildList {
    if (withMinus) {
      add(kotlinx.datetime.internal.format.parser.m_2("-"))
    }
    add(
      kotlinx.datetime.internal.format.parser.g_2(
        listOf(
          kotlinx.datetime.internal.format.parser.r_2(
            minDigits - (if (withMinus) 1 else 0),
            maxDigits - (if (withMinus) 1 else 0),
            setter,
            name,
            withMinus,
          )
        )
      )
    )
  }
  return kotlinx.datetime.internal.format.parser.l_2(operations, emptyList())
}
//endregion

//region type parameter substitution
fun substituteTypeParameters(
  typeParameters: List<TypeParameterDescriptor>,
  originalSubstitution: TypeSubstitution,
  newContainingDeclaration: DeclarationDescriptor,
  result: ArrayList<Any?>,
): TypeSubstitutor {
  // Throws instead of returning null when any upper bound cannot be substituted.
  return trySubstituteTypeParameters(
    typeParameters,
    originalSubstitution,
    newContainingDeclaration,
    result,
    null,
  ) ?: throw AssertionError("Substitution failed")
}

fun trySubstituteTypeParameters(
  typeParameters: List<TypeParameterDescriptor>,
  originalSubstitution: TypeSubstitution,
  newContainingDeclaration: DeclarationDescriptor,
  result: MutableList<Any?>,
  wasChanged: BooleanArray?,
): TypeSubstitutor? {
  val mutableSubstitution = HashMap<Any?, Any?>()
  val substitutedMap = HashMap<TypeParameterDescriptor, Any?>()
  var index = 0
  // All new descriptors are created and mapped before any bound is substituted, so a bound that
  // names another parameter of the same list already has its replacement.
  for (descriptor in typeParameters) {
    val substituted =
      TypeParameterDescriptorImpl.S0(
        newContainingDeclaration,
        descriptor.annotations,
        descriptor.w(),
        descriptor.A(),
        descriptor.name,
        index,
        descriptor.M(),
      )
    // Parameters are renumbered by their position in the input list, and result gets them in that
    // same order.
    mutableSubstitution[descriptor.j()] = TypeProjectionImpl(substituted.p())
    substitutedMap[descriptor] = substituted
    result.add(substituted)
    index++
  }
  val substitution = kotlin.reflect.jvm.internal.impl.types.p0_2(mutableSubstitution)
  val substitutor = TypeSubstitutor.f(originalSubstitution, substitution)
  val substitutorWithoutApproximation =
    TypeSubstitutor.f(kotlin.reflect.jvm.internal.impl.types.w0_2(originalSubstitution), substitution)
  for (descriptor in typeParameters) {
    val substituted = substitutedMap[descriptor] as TypeParameterDescriptorImpl
    for (upperBound in descriptor.upperBounds) {
      val classifier = upperBound.J0().d()
      // Bounds that refer back to their own type parameter keep the approximating substitutor
      val substitutedBound =
        (if (classifier is TypeParameterDescriptor && TypeUtilsKt.j(classifier, null, 6)) substitutor
          else substitutorWithoutApproximation)
          .j(upperBound, Variance.OUT_VARIANCE) ?: return null
      // wasChanged[0] is only ever set, never cleared, so one flag can collect changes across
      // several calls.
      if (substitutedBound !== upperBound && wasChanged != null) {
        wasChanged[0] = true
      }
      if (substituted.y) {
        throw IllegalStateException(
          "Type parameter descriptor is already initialized: " + substituted.U0()
        )
      }
      // Error bounds are dropped instead of being added, but the descriptor is still marked
      // initialized below.
      if (TypeChecks.isError(substitutedBound)) {
        continue
      }
      substituted.x.add(substitutedBound)
    }
    if (substituted.y) {
      throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.U0())
    }
    substituted.y = true
  }
  return substitutor
}
//endregion

//region system properties
fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
  var value: String? = null
  try {
    value = System.getProperty(propertyName)
  } catch (e: SecurityException) {}
  // An unset property and a SecurityException both fall back to defaultValue. A non-numeric value
  // or a value outside minValue..maxValue throws, for example "0" when minValue is 1.
  if (value == null) {
    return defaultValue
  }
  val parsed =
    value.toLongOrNull()
      ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
  if (minValue > parsed || parsed > maxValue) {
    throw IllegalStateException(
      "System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'"
    )
  }
  return parsed
}

// Bit 8 of the mask selects Int.MAX_VALUE as the upper bound
fun systemPropInt(propertyName: String, defaultValue: Int, defaultsMask: Int): Int {
  // The lower bound is always 1, so 0 and negatives are rejected.
  return systemProp(
      propertyName,
      defaultValue.toLong(),
      1,
      if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L,
    )
    .toInt()
}
//endregion

fun String.lenientFormat(vararg args: Any?): String {
  // Arguments are replaced by their string form in place
  @Suppress("UNCHECKED_CAST")
  val argsCopy = args as Array<Any?>
  var templateStart = 0
  var i = 0
  for (index in argsCopy.indices) {
    val arg = argsCopy[index]
    argsCopy[index] =
      if (arg == null) {
        "null"
      } else {
        try {
          arg.toString()
        } catch (e: Exception) {
          // A failing toString is logged as a warning and rendered as "<Class@hash threw
          // ExceptionClass>" instead of propagating.
          val objectToString =
            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
          Logger.getLogger("com.google.common.base.Strings")
            .logp(
              Level.WARNING,
              "com.google.common.base.Strings",
              "lenientToString",
              "Exception during lenientFormat for $objectToString",
              e,
            )
          "<" + objectToString + " threw " + e.javaClass.name + ">"
        }
      }
  }
  // Reserves 16 characters per argument as a size hint only.
  val builder = StringBuilder(length + (argsCopy.size * 16))

  var placeholderStart: Int
  // Placeholders are filled left to right. Extra "%s" stay literal, and extra arguments are
  // appended: "x %s".lenientFormat(1, 2, 3) gives "x 1 [2, 3]".
  while (i < argsCopy.size && (this.indexOf("%s", templateStart).also { placeholderStart = it }) != -1) {
    builder.append(this, templateStart, placeholderStart)
    builder.append(argsCopy[i++])
    templateStart = placeholderStart + 2
  }

  builder.append(this, templateStart, this.length)
  if (i < argsCopy.size) {
    builder.append(" [")
    builder.append(argsCopy[i++])

    while (i < argsCopy.size) {
      builder.append(", ")
      builder.append(argsCopy[i++])
    }

    builder.append(']')
  }
  return builder.toString()
}

fun equalsOrBothNull(a: Any?, b: Any?): Boolean {
  // Both null returns true through the identity check; exactly one null returns false.
  return if (a === b) true else a?.equals(b) ?: false
}

//region compact hash table
fun compactRemove(
  key: Any?,
  value: Any?,
  mask: Int,
  table: Any,
  entries: IntArray,
  keys: Array<Any?>,
  values: Array<Any?>?,
): Int {
  val hash = HashUtils.smearedHash(key)
  val tableIndex = hash and mask
  var next = tableGet(tableIndex, table)
  if (next != 0) {
    val hashPrefixMask = mask.inv()
    // Entries keep the hash bits above the mask as a prefix and the next link (entry index + 1, 0
    // ends the chain) below it. With mask 0x0F and hash 0x1234, the bucket is 4 and the stored
    // prefix is 0x1230.
    val hashPrefix = hash and hashPrefixMask
    var lastEntryIndex = -1
    while (true) {
      val entryIndex = next - 1
      val entry = entries[entryIndex]
      if (
        (entry and hashPrefixMask) == hashPrefix &&
          kotlinx.coroutines.g0_2.V(key, keys[entryIndex]) &&
          (values == null || kotlinx.coroutines.g0_2.V(value, values[entryIndex]))
      ) {
        val newNext = entry and mask
        // Removing the head of a chain points the bucket straight at the successor; a next value
        // of 0 empties the bucket.
        if (lastEntryIndex == -1) {
          tableSet(tableIndex, newNext, table)
          return entryIndex
        }
        // Removing a later entry splices the predecessor's low next bits to the successor and
        // keeps its high hash-prefix bits, so the predecessor still matches lookups for its own
        // key.
        entries[lastEntryIndex] = (newNext and mask) or (entries[lastEntryIndex] and hashPrefixMask)
        return entryIndex
      }
      next = entry and mask
      if (next == 0) {
        return -1
      }
      lastEntryIndex = entryIndex
    }
  }
  return -1
}

fun tableGet(index: Int, table: Any): Int {
  if (table is ByteArray) {
    // Byte and short tables are read unsigned, so a stored 200 comes back as 200 rather than -56.
    return table[index].toInt() and 0xff
  }
  if (table is ShortArray) {
    return table[index].toInt() and 0xffff
  }
  return (table as IntArray)[index]
}

fun createTable(buckets: Int): Any {
  if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
    throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
  }
  // The narrowest array that fits the bucket count is used; tableSet truncates values to the same
  // width.
  if (buckets <= 256) {
    return ByteArray(buckets)
  }
  if (buckets <= 65536) {
    return ShortArray(buckets)
  }
  return IntArray(buckets)
}

fun tableSet(index: Int, value: Int, table: Any) {
  if (table is ByteArray) {
    table[index] = value.toByte()
    return
  }
  if (table is ShortArray) {
    table[index] = value.toShort()
    return
  }
  (table as IntArray)[index] = value
}
//endregion

/**
 * Requires a public no-argument constructor; any other case is reported as RuntimeException.
 */
fun newInstanceOf(clazz: Class<*>): ViewModel {
  val constructor: Constructor<*> =
    try {
      clazz.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
      throw RuntimeException("Cannot create an instance of $clazz", e)
    }

  if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
    throw RuntimeException("Cannot create an instance of $clazz")
  }

  try {
    return constructor.newInstance() as ViewModel
  } catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $clazz", e)
  } catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $clazz", e)
  }
}

@Synchronized
fun getBackgroundExecutor(): Executor {
  // Synchronized so that concurrent first calls create only one executor. A value already assigned
  // to executor is returned as is.
  if (executor == null) {
    executor = Executors.newSingleThreadExecutor { runnable ->
      Thread(runnable, "ExoPlayer:BackgroundExecutor")
    }
  }
  return executor!!
}

fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
  val constructors = annotationClass.k()
  // Only annotation classes with exactly one constructor are searched.
  if (constructors.size != 1) {
    return null
  }
  for (parameter in constructors.iterator().next().g()) {
    if (parameter.name == name) {
      return parameter
    }
  }
  return null
}

fun Measurable.toDisplayString(): String {
  // Gives "null" when there is neither a layoutId nor a fallback id.
  return (layoutId ?: LayoutIds.fallbackLayoutId(this))?.toString() ?: "null"
}

// A name may not start with '-', '.' or a digit, and may not contain "::"
fun isValidTagName(start: Int, name: String): Boolean {
  // An empty name, or a start at or past the end, counts as valid. "a:b" passes; "a::b" and "1a"
  // do not.
  val length = name.length
  var i = start

  while (i < length) {
    val c = name[i]
    if (i == start && (c == '-' || c == '.' || c.isDigit())) return false
    if (!c.isLetterOrDigit() && c != '_' && c != '-' && c != '.') {
      if (c != ':') return false
      if (i + 1 < length && name[i + 1] == ':') return false
    }
    ++i
  }

  return true
}

fun kotlin.reflect.jvm.internal.impl.serialization.deserialization.j.defaultAnnotations(): AnnotationHolders {
  return AnnotationHolders.DEFAULT
}

fun matchesQualifiedName(
  qualifiedName: String,
  nodeName: String,
  namespaceUri: String?,
  environment: Environment,
): Boolean {
  val defaultNamespace = environment.J0.template.r0
  // In the default namespace a node matches its bare name or "D:" plus the name.
  if (defaultNamespace != null && defaultNamespace == namespaceUri) {
    if (qualifiedName != nodeName && qualifiedName != "D:$nodeName") {
      return false
    }
  } else {
    // Any other non-empty namespace matches only through its registered prefix. With no prefix
    // registered, nothing matches.
    if ("" != namespaceUri) {
      val prefix = environment.J0.template.v0(namespaceUri) ?: return false
      return qualifiedName == "$prefix:$nodeName"
    }
    // With a default namespace present, a node without a namespace must be written with "N:".
    if (defaultNamespace != null) {
      return qualifiedName == "N:$nodeName"
    }
    if (qualifiedName != nodeName && qualifiedName != "N:$nodeName") {
      return false
    }
  }
  return true
}

fun MapView.renderComposeViewOnce(view: ComposeView, parentContext: CompositionContext) {
  var containerView =
    findViewById<com.google.maps.android.compose.m1_2>(R.id.maps_compose_nodraw_container_view)
  if (containerView == null) {
    containerView = com.google.maps.android.compose.m1_2(context)
    containerView.id = R.id.maps_compose_nodraw_container_view
    addView(containerView)
  }
  // The view is attached only long enough to take parentContext and is removed again, so the
  // container never keeps it. The container is created once and found again by its id.
  containerView.addView(view)
  view.setParentCompositionContext(parentContext)
  containerView.removeView(view)
}

fun View.setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
  setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
}

//region androidx util
fun View.notifyPoolingContainersDetached() {
  for (child in allViews) {
    val listeners = child.getPoolingContainerListenerHolder().listeners
    // Iterates from last to first so that a listener that removes itself in onDetached does not
    // make the next one be skipped. allViews includes this view itself.
    for (i in listeners.lastIndex downTo 0) {
      listeners[i].onDetached()
    }
  }
}

//endregion

fun View.findViewModelStoreOwner(): ViewModelStoreOwner? {
  var view: View? = this
  while (view != null) {
    // The nearest ancestor with an owner tag wins; tags of any other type are skipped.
    val viewModelStoreOwner = view.getTag(R.id.view_tree_view_model_store_owner)

    if (viewModelStoreOwner is ViewModelStoreOwner) {
      return viewModelStoreOwner
    }
    // The walk ends as soon as the next step yields something that is not a View.
    view = androidx.activity.compose.d0_2.A(view) as? View
  }
  return null
}

fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
  // Created on first access and stored in the tag, so later calls return the same holder.
  var listener = (getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?)

  if (listener == null) {
    listener = PoolingContainerListenerHolder()
    setTag(R.id.pooling_container_listener_holder_tag, listener)
  }

  return listener
}
