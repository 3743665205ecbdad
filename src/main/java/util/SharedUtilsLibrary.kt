// Out of the build (excluded.txt): the library copies that R8 merged into SharedUtils,
// moved here unchanged so that the holder keeps only the app's members. Nothing in the app
// calls them; the served libraries hold the real ones: ExoPlayer's empty sample stream
// (maybeThrowError, skipData, readData, isReady), Play services' task result converter, the
// transport runtime's scheduler config provider (get), ML Kit's component factory (create),
// kotlin-reflect (computeExpandedType), androidx.window's reflection guard (returnsType,
// returnsKotlinType, areMethodsValid, runReflectionCheck), xmlutil (isXmlWhitespace, qName,
// toPrefixedName, parseQName), androidx.paging's view port hint (shouldPrioritizeOver),
// material-kolor's image theme colours (themeColors), kotlinx.serialization's JSON lexer
// (tokenDescription, charToTokenClass), ktor io (writeByte, writeFully, rethrowWithCopy),
// Compose UI graphics and key events (createCanvas, isKeyCode) and Material 3 adaptive's
// scaffold value (scaffoldValue).
package util

import android.graphics.Canvas
import android.view.KeyEvent
import androidx.activity.compose.d0_2
import androidx.compose.material3.adaptive.ThreePaneScaffoldRole
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.s0_2
import androidx.paging.LoadType
import androidx.paging.y0_2
import buffers.BufferWrites
import cluster.ColorDistance
import color.HctColor
import colorspace.ColorMath
import com.fenlavel.chat.booper.inbox.viewmodel.RankComparator
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.gms.internal.mlkit_entity_extraction.s70
import com.materialkolor.quantize.QuantizerWu
import app.components.ComponentContext
import app.components.ComponentFactory
import f2.ComposeErrors
import io.ktor.utils.io.core.g_2
import io.ktor.utils.io.tryCopyException
import io.sentry.android.core.q0_2
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import javax.xml.namespace.QName
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2
import kotlin.reflect.jvm.internal.impl.resolve.f_2
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.checker.l_2
import kotlin.reflect.jvm.internal.impl.types.w_2
import media.SampleSource
import nl.adaptivity.xmlutil.Namespace
import q4.LabDistance
import results.ResultConverter
import scoring.PairedValue
import tasks.TaskResult
import transform.Transformer
import typesystem.SimpleTypeModel
import typesystem.TypeModel

public class SharedUtilsLibrary(@JvmField public val mode: Int) : Transformer,
    com.google.android.datatransport.runtime.dagger.internal.b_2, ResultConverter,
    ComponentFactory, SampleSource.Stream {

    override fun maybeThrowError() {}

    override fun apply(input: Any?): Any? {
        // A null input passes through. A non-null input that is not a ByteArray throws
        // ClassCastException.
        return input as ByteArray?
    }

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun convert(result: com.google.android.gms.common.api.i_2): Any? {
        // Throws ClassCastException when result is not a TaskResult.
        return (result as TaskResult).unwrap()
    }

    override fun readData(formatHolder: s70, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.d = 4
        return -4
    }


    override fun get(): Any {
        val clock = kotlinx.coroutines.g0_2()
        val configs = HashMap<Priority, Any>()
        val noFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.DEFAULT] =
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(30000L, 86400000L, noFlags)
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.HIGHEST] =
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(1000L, 86400000L, noFlags)
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<SchedulerConfig.Flag>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.VERY_LOW] =
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(86400000L, 86400000L, idleFlags)
        // Throws if any Priority value lacks an entry, so a new Priority needs its own config
        // here.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configs)
    }

    override fun create(container: ComponentContext): Any {
        container.get(com.google.mlkit.common.sdkinternal.a_2::class.java)
        return com.google.mlkit.common.sdkinternal.b_2()
    }

    override fun isReady(): Boolean {
        return true
    }

    public companion object {
        /** Expands inline classes and type parameters to the underlying type, or returns null on a cycle. */
        @JvmStatic
        public fun computeExpandedType(type: TypeModel, visited: HashSet<Any?>): TypeModel? {
            val context = l_2.a
            val constructor = context.Q(type)
            // visited only grows. A constructor already seen anywhere earlier in this walk, not
            // just on the current path, therefore yields null.
            if (visited.add(constructor)) {
                val typeParameter =
                    kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.t(constructor)
                if (typeParameter == null) {
                    if (kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.E(constructor)) {
                        if (type !is w_2) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                            )
                        }
                        // A null from this lookup or from the recursive call propagates as null.
                        val underlying = f_2.f(type) ?: return null
                        val expanded = computeExpandedType(underlying, visited) ?: return null
                        if (!kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.J(type)) {
                            return expanded
                        }
                        if (!kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.J(expanded) &&
                            (expanded !is SimpleTypeModel ||
                                !kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.K(expanded))
                        ) {
                            return context.p0(expanded)
                        }
                    }
                    return type
                }
                if (typeParameter !is n0_2) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}"
                    )
                }
                val upperBound = TypeUtilsKt.h(typeParameter)
                val expanded = computeExpandedType(upperBound, visited)
                if (expanded != null) {
                    val upperBoundNullable =
                        kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.E(context.Q(upperBound)) ||
                            (upperBound is SimpleTypeModel &&
                                kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.K(upperBound))
                    if (expanded is SimpleTypeModel &&
                        kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.K(expanded) &&
                        kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.J(type) &&
                        upperBoundNullable
                    ) {
                        return context.p0(upperBound)
                    }
                    if (!kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.J(expanded) &&
                        type is SimpleTypeModel &&
                        kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2.H(type)
                    ) {
                        return context.p0(expanded)
                    }
                    return expanded
                }
            }
            return null
        }


        @JvmStatic
        public fun returnsType(clazz: Class<*>, method: Method): Boolean {
            // This is exact Class equality. A subtype, or the boxed form of a primitive return
            // type, does not match: int and Integer differ.
            return method.returnType.equals(clazz)
        }

        @JvmStatic
        public fun returnsKotlinType(method: Method, clazz: KClass<*>): Boolean {
            return returnsType(clazz.java, method)
        }


        @JvmStatic
        public fun isXmlWhitespace(data: String): Boolean {
            // Only space, tab, CR and LF count as whitespace. An empty string gives true.
            for (index in 0 until data.length) {
                val ch = data[index]
                if (ch != '\n' && ch != '\t' && ch != '\r' && ch != ' ') {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        public fun qName(namespaceUri: String?, localName: String, prefix: String?): QName {
            // QName rejects a null prefix, so both nulls become the empty string.
            return QName(namespaceUri ?: "", localName, prefix ?: "")
        }


        @JvmStatic
        public fun shouldPrioritizeOver(hint: y0_2, previous: y0_2?, loadType: LoadType): Boolean {
            // With no previous hint, the new one always wins.
            if (previous == null) {
                return true
            }
            // The variant check comes before the field checks. An a_2 hint always replaces a b_2
            // previous, and a b_2 hint never replaces an a_2 previous, whatever the field values.
            if (previous is y0_2.b_2 && hint is y0_2.a_2) {
                return true
            }
            if (hint is y0_2.b_2 && previous is y0_2.a_2) {
                return false
            }
            // Within the same kind, any change in c or d makes the new hint win. Only when both
            // match does the per-loadType value decide, and a tie keeps the previous hint.
            if (hint.c != previous.c) {
                return true
            }
            if (hint.d != previous.d) {
                return true
            }
            return previous.a(loadType) > hint.a(loadType)
        }


        /**
         * Quantizes the bitmap's pixels, clusters them in Lab space and picks up to [desiredCount]
         * well-scored colors whose hues are far enough apart; falls back to [fallbackColor].
         */
        @JvmStatic
        public fun themeColors(
            bitmap: s0_2,
            maxColors: Int,
            fallbackColor: Long,
            filter: Boolean,
            desiredCount: Int
        ): List<e0_2> {
            val width = bitmap.width
            val pixelCount = bitmap.height * width
            val pixels = IntArray(pixelCount)
            s0_2.b(bitmap, pixels, 0, 0, 120)
            val wu = QuantizerWu()
            val pixelCounts = LinkedHashMap<Int, Int>()
            for (index in 0 until pixelCount) {
                val pixel = pixels[index]
                val count = pixelCounts[pixel]
                pixelCounts[pixel] = if (count != null) 1 + count else 1
            }
            // Each channel is cut to 5 bits and shifted up by one, so every coordinate lies in
            // 1..32. The arrays hold 33 * 33 * 33 = 35937 entries so coordinate 0 exists too, and
            // no loop here writes it. Example: red 200 gives 200 shr 3 = 25, stored at coordinate
            // 26.
            wu.weights = IntArray(35937)
            wu.momentsR = IntArray(35937)
            wu.momentsG = IntArray(35937)
            wu.momentsB = IntArray(35937)
            wu.moments = DoubleArray(35937)
            for ((pixel, count) in pixelCounts) {
                val red = pixel shr 16 and 0xff
                val green = pixel shr 8 and 0xff
                val blue = pixel and 0xff
                val index = QuantizerWu.b_2.b((red shr 3) + 1, (green shr 3) + 1, (blue shr 3) + 1)
                wu.weights[index] += count
                wu.momentsR[index] = red * count + wu.momentsR[index]
                wu.momentsG[index] = green * count + wu.momentsG[index]
                wu.momentsB[index] = blue * count + wu.momentsB[index]
                wu.moments[index] += ((blue * blue + (green * green + red * red)) * count).toDouble()
            }

            // Turn the histogram into cumulative moments.
            for (r in 1 until 33) {
                // The area sums collect across g within one red plane and are reset for each r.
                // The line sums collect along b within one (r, g) row.
                val area = IntArray(33)
                val areaR = IntArray(33)
                val areaG = IntArray(33)
                val areaB = IntArray(33)
                val area2 = DoubleArray(33)
                for (g in 1 until 33) {
                    var line = 0
                    var lineR = 0
                    var lineG = 0
                    var lineB = 0
                    var line2 = 0.0
                    for (b in 1 until 33) {
                        val index = QuantizerWu.b_2.b(r, g, b)
                        line += wu.weights[index]
                        lineR += wu.momentsR[index]
                        lineG += wu.momentsG[index]
                        lineB += wu.momentsB[index]
                        line2 += wu.moments[index]
                        area[b] += line
                        areaR[b] += lineR
                        areaG[b] += lineG
                        areaB[b] += lineB
                        area2[b] += line2
                        val previousIndex = QuantizerWu.b_2.b(r - 1, g, b)
                        // Adding the finished plane r - 1 turns the per-plane sums into full
                        // prefix sums: each cell ends up holding the total of every cell whose r,
                        // g and b are all at or below its own. For r = 1 this reads coordinate 0.
                        // The r loop must therefore run in ascending order.
                        wu.weights[index] = wu.weights[previousIndex] + area[b]
                        wu.momentsR[index] = wu.momentsR[previousIndex] + areaR[b]
                        wu.momentsG[index] = wu.momentsG[previousIndex] + areaG[b]
                        wu.momentsB[index] = wu.momentsB[previousIndex] + areaB[b]
                        wu.moments[index] = wu.moments[previousIndex] + area2[b]
                    }
                }
            }

            wu.cubes = arrayOfNulls(maxColors)
            for (index in 0 until maxColors) {
                wu.cubes[index] = QuantizerWu.a_2()
            }
            val volumeVariance = DoubleArray(maxColors)
            val firstCube = wu.cubes[0]!!
            // Only the upper bounds of the first cube are set here, to 32, the highest coordinate
            // the histogram uses.
            firstCube.b = 32
            firstCube.d = 32
            firstCube.f = 32
            var generatedColorCount = 0
            var next = 0
            var current = 1
            while (true) {
                // current reached maxColors after the last increment, so slots 0 until maxColors
                // all hold cut cubes.
                if (current >= maxColors) {
                    generatedColorCount = maxColors
                    break
                }
                val cubes = wu.cubes
                val one = cubes[next]!!
                val two = cubes[current]
                val wholeR = QuantizerWu.b_2.d(one, wu.momentsR)
                val wholeG = QuantizerWu.b_2.d(one, wu.momentsG)
                val wholeB = QuantizerWu.b_2.d(one, wu.momentsB)
                val wholeW = QuantizerWu.b_2.d(one, wu.weights)
                val maxRed = wu.a(one, QuantizerWu.Direction.RED, one.a + 1, one.b, wholeR, wholeG, wholeB, wholeW)
                val cutRed = maxRed.a
                val maxGreen = wu.a(one, QuantizerWu.Direction.GREEN, one.c + 1, one.d, wholeR, wholeG, wholeB, wholeW)
                val maxBlue = wu.a(one, QuantizerWu.Direction.BLUE, one.e + 1, one.f, wholeR, wholeG, wholeB, wholeW)
                val redMaximum = maxRed.b
                val greenMaximum = maxGreen.b
                val blueMaximum = maxBlue.b
                // Blue is the default. Red wins ties against both others, and green wins ties
                // against blue.
                var cutDirection = QuantizerWu.Direction.BLUE
                var canSplit = true
                if (redMaximum >= greenMaximum && redMaximum >= blueMaximum) {
                    // With no usable red cut, the cube is given variance 0 and current steps back.
                    // The same slot is then offered again after the increment at the bottom of the
                    // loop.
                    if (cutRed < 0) {
                        volumeVariance[next] = 0.0
                        current--
                        canSplit = false
                    } else {
                        cutDirection = QuantizerWu.Direction.RED
                    }
                } else if (greenMaximum >= redMaximum && greenMaximum >= blueMaximum) {
                    cutDirection = QuantizerWu.Direction.GREEN
                }
                if (canSplit) {
                    val second = two!!
                    // The new cube takes over the old upper bounds. The cut then lowers one bound
                    // of the split cube and becomes the matching lower bound of the new one, so
                    // both share the cut plane.
                    second.b = one.b
                    second.d = one.d
                    second.f = one.f
                    when (cutDirection) {
                        QuantizerWu.Direction.RED -> {
                            one.b = cutRed
                            second.a = cutRed
                            second.c = one.c
                            second.e = one.e
                        }
                        QuantizerWu.Direction.GREEN -> {
                            val cut = maxGreen.a
                            one.d = cut
                            second.a = one.a
                            second.c = cut
                            second.e = one.e
                        }
                        QuantizerWu.Direction.BLUE -> {
                            val cut = maxBlue.a
                            one.f = cut
                            second.a = one.a
                            second.c = one.c
                            second.e = cut
                        }
                    }
                    // g is the product of the three extents. A cube with g <= 1 gets variance 0
                    // and is never picked for splitting again. Example: extents 4, 2 and 1 give g
                    // = 8.
                    one.g = (one.f - one.e) * ((one.d - one.c) * (one.b - one.a))
                    second.g = (second.f - second.e) * ((second.d - second.c) * (second.b - second.a))
                    val nextCube = wu.cubes[next]!!
                    volumeVariance[next] = if (nextCube.g > 1) wu.b(nextCube) else 0.0
                    val currentCube = wu.cubes[current]!!
                    volumeVariance[current] = if (currentCube.g > 1) wu.b(currentCube) else 0.0
                }
                // The next cube to split is the one with the largest variance. Strict > keeps the
                // lowest index on ties.
                var maxVariance = volumeVariance[0]
                next = 0
                for (index in 1..current) {
                    val variance = volumeVariance[index]
                    if (variance > maxVariance) {
                        next = index
                        maxVariance = variance
                    }
                }
                // No cube has positive variance left, so slots 0 .. current are the result.
                if (maxVariance <= 0.0) {
                    generatedColorCount = current + 1
                    break
                }
                current++
            }

            val quantizedColors = ArrayList<Int>()
            for (index in 0 until generatedColorCount) {
                val cube = wu.cubes[index]!!
                val weight = QuantizerWu.b_2.d(cube, wu.weights)
                // Cubes without pixels add no color. Each channel average uses integer division
                // and truncates, and alpha is forced to 0xff.
                if (weight > 0) {
                    val red = QuantizerWu.b_2.d(cube, wu.momentsR) / weight
                    val green = QuantizerWu.b_2.d(cube, wu.momentsG) / weight
                    val blue = QuantizerWu.b_2.d(cube, wu.momentsB) / weight
                    quantizedColors.add(
                        (blue and 0xff) or ((red and 0xff) shl 16) or 0xff000000.toInt() or ((green and 0xff) shl 8)
                    )
                }
            }
            // Drops duplicate quantized colors but keeps their first-seen order, which fixes the
            // seed order below.
            val distinctColors = LinkedHashMap<Int, Int>()
            for (color in quantizedColors) {
                distinctColors[color] = 0
            }
            val seedColors = distinctColors.keys
            val seedCount = seedColors.size
            val seeds = IntArray(seedCount)
            var seedIndex = 0
            for (seed in seedColors) {
                seeds[seedIndex] = seed
                seedIndex++
            }

            // Refine the quantized colors with k-means in Lab space.
            val random = Random(272008)
            val pixelToCount = LinkedHashMap<Int, Int>()
            // These arrays are sized for the case of all pixels being distinct. Only the first
            // pointCount entries get filled.
            val points = arrayOfNulls<DoubleArray>(pixelCount)
            val uniquePixels = IntArray(pixelCount)
            val pointProvider = LabDistance()
            var pointCount = 0
            for (index in 0 until pixelCount) {
                val pixel = pixels[index]
                val count = pixelToCount[pixel]
                if (count == null) {
                    val lab = ColorMath.labFromArgb(pixel)
                    points[pointCount] = doubleArrayOf(lab[0], lab[1], lab[2])
                    uniquePixels[pointCount] = pixel
                    pointCount++
                    pixelToCount[pixel] = 1
                } else {
                    pixelToCount[pixel] = count + 1
                }
            }
            val counts = IntArray(pointCount)
            for (index in 0 until pointCount) {
                counts[index] = pixelToCount[uniquePixels[index]]!!
            }
            // clusterCount is at most maxColors and at most the number of distinct pixels. When
            // there are seeds, it is also at most the number of seeds.
            var clusterCount = min(maxColors, pointCount)
            if (seedCount != 0) {
                clusterCount = min(clusterCount, seedCount)
            }
            val clusters = arrayOfNulls<DoubleArray>(clusterCount)
            for (index in 0 until seedCount) {
                val lab = ColorMath.labFromArgb(seeds[index])
                clusters[index] = doubleArrayOf(lab[0], lab[1], lab[2])
            }
            val clusterIndices = IntArray(pointCount)
            for (index in 0 until pointCount) {
                // The starting assignment is random but comes from a fixed seed, so the same
                // bitmap always yields the same clusters.
                clusterIndices[index] = random.nextInt(clusterCount)
            }
            val indexMatrix = arrayOfNulls<IntArray>(clusterCount)
            for (index in 0 until clusterCount) {
                indexMatrix[index] = IntArray(clusterCount)
            }
            val distanceToIndexMatrix = arrayOfNulls<Array<ColorDistance?>>(clusterCount)
            for (index in 0 until clusterCount) {
                val row = arrayOfNulls<ColorDistance>(clusterCount)
                for (column in 0 until clusterCount) {
                    row[column] = ColorDistance()
                }
                distanceToIndexMatrix[index] = row
            }
            for (index in 0 until clusterCount) {
                distanceToIndexMatrix[index] = arrayOfNulls(clusterCount)
                for (column in 0 until clusterCount) {
                    distanceToIndexMatrix[index]!![column] = ColorDistance()
                }
            }
            val pixelCountSums = IntArray(clusterCount)
            for (iteration in 0 until 10) {
                for (i in 0 until clusterCount) {
                    for (j in i + 1 until clusterCount) {
                        val distance = pointProvider.distance(clusters[i]!!, clusters[j]!!)
                        distanceToIndexMatrix[j]!![i]!!.distance = distance
                        distanceToIndexMatrix[j]!![i]!!.index = i
                        distanceToIndexMatrix[i]!![j]!!.distance = distance
                        distanceToIndexMatrix[i]!![j]!!.index = j
                    }
                    distanceToIndexMatrix[i]!!.sortWith(io.ktor.client.plugins.cache.f_2())
                    for (j in 0 until clusterCount) {
                        indexMatrix[i]!![j] = distanceToIndexMatrix[i]!![j]!!.index
                    }
                }
                var pointsMoved = 0
                for (i in 0 until pointCount) {
                    val point = points[i]!!
                    val previousClusterIndex = clusterIndices[i]
                    val previousCluster = clusters[previousClusterIndex]!!
                    val previousDistance = pointProvider.distance(point, previousCluster)
                    var minimumDistance = previousDistance
                    var newClusterIndex = -1
                    for (j in 0 until clusterCount) {
                        val entry = distanceToIndexMatrix[previousClusterIndex]!![j]
                        // A candidate is skipped when the row entry's distance is at least four
                        // times previousDistance. The test is written as !(>=) so that a NaN
                        // distance does not skip it.
                        if (entry != null && !(entry.distance >= 4 * previousDistance)) {
                            val distance = pointProvider.distance(point, clusters[j]!!)
                            if (distance < minimumDistance) {
                                minimumDistance = distance
                                newClusterIndex = j
                            }
                        }
                    }
                    // A point moves only when the square roots of the two distances differ by more
                    // than 3.0. Example: previousDistance 100 and minimumDistance 49 give 10 - 7 =
                    // 3.0, which is not enough, so the point stays.
                    if (newClusterIndex != -1 && abs(sqrt(minimumDistance) - sqrt(previousDistance)) > 3.0) {
                        pointsMoved++
                        clusterIndices[i] = newClusterIndex
                    }
                }
                // A quiet first pass does not end the loop, since the starting assignment is
                // random. Because the break needs iteration != 0, pixelCountSums has been filled
                // at least once before it is read after the loop.
                if (pointsMoved == 0 && iteration != 0) {
                    break
                }
                val componentASums = DoubleArray(clusterCount)
                val componentBSums = DoubleArray(clusterCount)
                val componentCSums = DoubleArray(clusterCount)
                // These sums are rebuilt from the current assignments on every pass. After the
                // loop they serve as the cluster populations.
                pixelCountSums.fill(0)
                for (i in 0 until pointCount) {
                    val clusterIndex = clusterIndices[i]
                    val point = points[i]!!
                    val count = counts[i]
                    pixelCountSums[clusterIndex] += count
                    componentASums[clusterIndex] = point[0] * count + componentASums[clusterIndex]
                    componentBSums[clusterIndex] = point[1] * count + componentBSums[clusterIndex]
                    componentCSums[clusterIndex] = point[2] * count + componentCSums[clusterIndex]
                }
                for (i in 0 until clusterCount) {
                    val count = pixelCountSums[i]
                    // An empty cluster is reset to the Lab origin. Its population is 0, so it is
                    // left out of the conversion below.
                    if (count == 0) {
                        clusters[i] = doubleArrayOf(0.0, 0.0, 0.0)
                    } else {
                        val total = count.toDouble()
                        val a = componentASums[i] / total
                        val b = componentBSums[i] / total
                        val c = componentCSums[i] / total
                        clusters[i]!![0] = a
                        clusters[i]!![1] = b
                        clusters[i]!![2] = c
                    }
                }
            }

            // Convert the clusters from Lab back to ARGB.
            val argbToPopulation = LinkedHashMap<Int, Int>()
            for (i in 0 until clusterCount) {
                val population = pixelCountSums[i]
                if (population != 0) {
                    val lab = clusters[i]
                    val argb: Int? = if (lab != null) {
                        val l = lab[0]
                        val a = lab[1]
                        val b = lab[2]
                        // This is the CIE Lab inverse: fy comes from L alone, and a and b shift it
                        // for x and z. Example: L = 50 gives fy = 66 / 116 ≈ 0.569.
                        val fy = (l + 16.0) / 116.0
                        val fx = ColorMath.labInvf(a / 500.0 + fy)
                        val fyInv = ColorMath.labInvf(fy)
                        val fz = ColorMath.labInvf(fy - b / 200.0)
                        val whitePoint = ColorMath.WHITE_POINT_D65
                        val x = fx * whitePoint[0]
                        val y = fyInv * whitePoint[1]
                        val z = fz * whitePoint[2]
                        val matrix = ColorMath.XYZ_TO_SRGB
                        val row0 = matrix[0]
                        val linearR = row0[2] * z + (row0[1] * y + row0[0] * x)
                        val row1 = matrix[1]
                        val linearG = row1[2] * z + (row1[1] * y + row1[0] * x)
                        val row2 = matrix[2]
                        val linearB = row2[2] * z + (row2[1] * y + row2[0] * x)
                        ColorMath.argbFromRgb(
                            ColorMath.delinearized(linearR),
                            ColorMath.delinearized(linearG),
                            ColorMath.delinearized(linearB)
                        )
                    } else {
                        null
                    }
                    // When two clusters land on the same ARGB value, only the first keeps its
                    // population. The later one is dropped, not added.
                    if (argb != null && !argbToPopulation.containsKey(argb)) {
                        argbToPopulation[argb] = population
                    }
                }
            }

            // Score the colors by chroma and hue population.
            val fallbackArgb = d0_2.P(fallbackColor)
            val hcts = ArrayList<HctColor>()
            val huePopulation = IntArray(360)
            var populationSum = 0.0
            // floor(hct.hue) must lie in 0..359 to index huePopulation. If no cluster survived,
            // populationSum is 0 and every proportion below is NaN, but hcts is then empty and
            // nothing reads them.
            for ((argb, population) in argbToPopulation) {
                val hct = HctColor(argb)
                hcts.add(hct)
                huePopulation[floor(hct.hue).toInt()] += population
                populationSum += population.toDouble()
            }
            val hueExcitedProportions = DoubleArray(360)
            for (hue in 0 until 360) {
                val proportion = huePopulation[hue] / populationSum
                // Each hue spreads its share over the 30 hues from hue - 14 to hue + 15, wrapping
                // around 360. Example: hue 5 adds to 351..359 and to 0..20.
                for (neighbor in hue - 14 until hue + 16) {
                    var wrapped = neighbor % 360
                    if (wrapped < 0) {
                        wrapped += 360
                    }
                    hueExcitedProportions[wrapped] += proportion
                }
            }
            val scored = ArrayList<PairedValue>()
            for (hct in hcts) {
                val hue = hct.hue
                val chroma = hct.chroma
                // Math.rint rounds halves to the even neighbour, so 10.5 gives 10 and 11.5 gives
                // 12. A hue that rounds to 360 wraps to 0.
                var hueIndex = Math.rint(hue).toInt() % 360
                if (hueIndex < 0) {
                    hueIndex += 360
                }
                val proportion = hueExcitedProportions[hueIndex]
                // With filter set, colors with chroma below 5 are dropped, and so are colors with
                // a hue share of 1% or less.
                if (filter && (chroma < 5.0 || proportion <= 0.01)) {
                    continue
                }
                // Score example: chroma 60 with proportion 0.2 gives 12 * 0.3 + 0.2 * 70 = 17.6.
                // Chroma 30 with the same proportion gives -18 * 0.1 + 14 = 12.2.
                val chromaWeight = if (chroma < 48.0) 0.1 else 0.3
                scored.add(PairedValue(hct, (chroma - 48.0) * chromaWeight + proportion * 100.0 * 0.7))
            }
            scored.sortWith(RankComparator(3))
            val chosen = ArrayList<HctColor>()
            // The minimum hue gap starts at 90 degrees and shrinks by one until desiredCount
            // colors fit. If even 15 degrees is not enough, the result of that last pass is kept.
            for (differenceDegrees in 90 downTo 15) {
                chosen.clear()
                for (entry in scored) {
                    val hct = entry.hct
                    // 180 - abs(abs(d) - 180) is the circular hue distance, in 0..180. Example:
                    // hues 350 and 10 give 180 - abs(340 - 180) = 20.
                    val tooClose = chosen.any { 180.0 - abs(abs(hct.hue - it.hue) - 180.0) < differenceDegrees }
                    if (!tooClose) {
                        chosen.add(hct)
                    }
                    // The size is checked after adding, so a desiredCount of 0 or less still
                    // returns one color when anything was scored.
                    if (chosen.size >= desiredCount) {
                        break
                    }
                }
                if (chosen.size >= desiredCount) {
                    break
                }
            }
            val argbColors = ArrayList<Int?>()
            // The fallback is used only when nothing was chosen, for instance when filter removed
            // every color.
            if (chosen.isEmpty()) {
                argbColors.add(fallbackArgb)
            }
            for (hct in chosen) {
                argbColors.add(hct.argb)
            }
            return argbColors.map { e0_2(d0_2.h(it!!)) }
        }

        @JvmStatic
        public fun toPrefixedName(name: QName): String {
            // An empty prefix gives the bare local part, with no leading ':'.
            if ("" == name.prefix) {
                return name.localPart
            }
            return name.prefix + ":" + name.localPart
        }


        /** Parses a `{namespace}localPart` literal, using [namespace] when no namespace is given. */
        @JvmStatic
        public fun parseQName(literal: String, namespace: Namespace): QName {
            // Only the first '}' splits the literal, and the leading '{' is checked only when a
            // '}' exists. Example: "{urn:x}item" gives namespace "urn:x" and local part "item".
            // "{abc" is taken whole as the local part.
            val end = literal.indexOf('}')
            val namespaceUri: String
            val localPart: String
            if (end >= 0) {
                if (literal[0] != '{') {
                    throw IllegalArgumentException("Not a valid qname literal")
                }
                namespaceUri = literal.subSequence(1, end).toString()
                localPart = literal.subSequence(end + 1, literal.length).toString()
            } else {
                namespaceUri = namespace.namespaceURI
                localPart = literal
            }
            return QName(namespaceUri, localPart)
        }

        @JvmStatic
        public fun tokenDescription(token: Byte): String {
            // Codes not listed here, 0 and 3 included, are all described as "valid token".
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        @JvmStatic
        public fun areMethodsValid(clazz: Class<*>, other: Class<*>): Boolean {
            val methods = other.methods
            // other.methods covers public methods, inherited ones included. The first failing
            // check ends the scan with false.
            for (method in methods) {
                val message = clazz.name + "#" + method.name + " is not valid"
                @Suppress("UNCHECKED_CAST")
                val check = androidx.compose.foundation.n0_2(clazz, 15, method) as () -> Boolean
                if (!runReflectionCheck(check, message)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        public fun runReflectionCheck(check: () -> Boolean, errorMessage: String): Boolean {
            // Only the three reflection lookup exceptions below are caught; each is logged with
            // its kind as a prefix and turned into false. Any other exception reaches the caller.
            try {
                val result = check()
                if (!result) {
                    q0_2.c("ReflectionGuard", errorMessage)
                }
                return result
            } catch (e: ClassNotFoundException) {
                q0_2.c("ReflectionGuard", "ClassNotFound: $errorMessage")
            } catch (e: NoSuchMethodException) {
                q0_2.c("ReflectionGuard", "NoSuchMethod: $errorMessage")
            } catch (e: NoSuchFieldException) {
                q0_2.c("ReflectionGuard", "NoSuchField: $errorMessage")
            }
            return false
        }

        /** Always fails: the receiver is never available at this point. */
        @JvmStatic
        public fun writeByte(buffer: io.ktor.utils.io.core.a_2?, value: Int): Nothing {
            throw NullPointerException("<this>")
        }

        @JvmStatic
        public fun writeFully(output: g_2, src: ByteArray, offset: Int, length: Int) {
            var position = offset
            var remaining = length
            var buffer = io.ktor.utils.io.core.internal.c_2.c(output, 1, null)
            try {
                while (true) {
                    val count = min(remaining, buffer.e - buffer.c)
                    BufferWrites.writeBytes(buffer, src, position, count)
                    position += count
                    remaining -= count
                    // remaining is checked after the write, so a length of 0 still makes one
                    // zero-byte write before returning.
                    if (remaining <= 0) {
                        return
                    }
                    buffer = io.ktor.utils.io.core.internal.c_2.c(output, 1, buffer)
                }
            } finally {
                // This runs after the last chunk and also when a write throws.
                output.a()
            }
        }

        @JvmStatic
        public fun writeFully(output: g_2, src: ByteArray) {
            writeFully(output, src, 0, src.size)
        }


        @JvmStatic
        public fun createCanvas(image: androidx.compose.ui.graphics.h_2): androidx.compose.ui.graphics.c_2 {
            androidx.compose.ui.graphics.d_2.a
            val canvas = androidx.compose.ui.graphics.c_2()
            canvas.a = Canvas(androidx.compose.ui.graphics.i_2.a(image))
            return canvas
        }


        @JvmStatic
        public fun isKeyCode(keyCode: Int, event: KeyEvent): Boolean {
            // The key code is read from the upper 32 bits of the value keyOf returns.
            return (ComposeErrors.keyOf(event) shr 32).toInt() == keyCode
        }

        @JvmStatic
        public fun rethrowWithCopy(cause: Throwable): Nothing {
            var copy: Throwable? = null
            // A failure while copying is swallowed, and the original cause is thrown instead. A
            // null copy has the same result.
            try {
                copy = tryCopyException(cause, cause)
            } catch (e: Throwable) {
            }
            throw copy ?: cause
        }


        /** Expands panes in priority order until [maxPartitions] is used; the rest are adapted. */
        @JvmStatic
        public fun scaffoldValue(
            maxPartitions: Int,
            strategies: androidx.compose.material3.adaptive.q_2,
            currentRole: ThreePaneScaffoldRole?
        ): androidx.compose.material3.adaptive.w_2 {
            // The current role takes one partition up front and is always Expanded, even when
            // maxPartitions is 0.
            var partitionsUsed = if (currentRole != null) 1 else 0
            val expanded = "Expanded"
            val primary = ThreePaneScaffoldRole.Primary
            val primaryValue: String
            // Primary, then Secondary, then Tertiary claim the remaining partitions. Example:
            // maxPartitions 2 with no current role expands Primary and Secondary and adapts
            // Tertiary. maxPartitions 1 with Secondary current expands only Secondary.
            if (primary != currentRole) {
                if (partitionsUsed >= maxPartitions) {
                    primaryValue = strategies.a(primary).a()
                } else {
                    partitionsUsed++
                    primaryValue = "Expanded"
                }
            } else {
                primaryValue = "Expanded"
            }
            val secondary = ThreePaneScaffoldRole.Secondary
            val secondaryValue: String
            if (secondary != currentRole) {
                if (partitionsUsed >= maxPartitions) {
                    secondaryValue = strategies.a(secondary).a()
                } else {
                    partitionsUsed++
                    secondaryValue = "Expanded"
                }
            } else {
                secondaryValue = "Expanded"
            }
            val tertiary = ThreePaneScaffoldRole.Tertiary
            // Tertiary is last, so partitionsUsed is not advanced for it.
            val tertiaryValue = if (tertiary != currentRole && partitionsUsed >= maxPartitions) {
                strategies.a(tertiary).a()
            } else {
                expanded
            }
            return androidx.compose.material3.adaptive.w_2(primaryValue, secondaryValue, tertiaryValue)
        }

        @JvmStatic
        public fun charToTokenClass(c: Char): Byte {
            // '~' and every char above it get 0 without a table lookup.
            if (c < '~') {
                return kotlinx.serialization.json.internal.i_2.b[c.code]
            }
            return 0
        }
    }
}
