package app.util5

import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composable
import androidx.media3.common.MimeTypes
import app.util.ColorUtils
import config.ModuleConfig
import di.Scope2
import formats.LottieFormat
import formats.LottieFormats
import io.ActionCallback
import io.Function1
import java.io.File
import java.io.InputStream
import koin.ScopeHolder
import koin.ScopeProvider
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.modules.SerializersModule
import media.SenderIdentifierResult
import results.LottieResult
import serialization.KSerializer
import serialization.findSerializer
import serializers.ArrayListSerializer
import serializers.HashMapSerializer
import serializers.HashSetSerializer
import serializers.InboxBanner
import serializers.LightboxOffset
import serializers.LinkedHashMapSerializer
import serializers.LinkedHashSetSerializer
import serializers.MapEntrySerializer
import serializers.ReferenceArraySerializer
import serializers.SwitchLambda
import serializers.compiledSerializer
import serializers.constructSerializer
import serializers.kclassOf
import serializers.serializerNotRegistered
import theme.AppTheme

internal fun contrastOfTones(toneA: Double, toneB: Double): Double {
    val lumA = ColorUtils.yFromLstar(toneA)
    val lumB = ColorUtils.yFromLstar(toneB)
    return contrastRatio(lumA, lumB)
}

/**
 * Order-independent, luminances on a 0 to 100 scale; 100 against 0 gives 105 / 5 = 21.
 */
internal fun contrastRatio(lumA: Double, lumB: Double): Double =
    (max(lumA, lumB) + 5) / (min(lumA, lumB) + 5)

/**
 * Returns a tone at least minimumRatio lighter than tone, or -1.0 if the input is outside 0..100
 * or the ratio is unreachable.
 */
internal fun toneForContrastLighter(tone: Double, minimumRatio: Double): Double {
    if (tone < 0 || tone > 100) return -1.0
    val lum = ColorUtils.yFromLstar(tone)
    // Luminance 10 at ratio 3 gives (10 + 5) * 3 - 5 = 40.
    val newLum = (lum + 5) * minimumRatio - 5
    if (newLum < 0.0 || newLum > 100.0) return -1.0
    val resultRatio = contrastRatio(newLum, lum)
    val ratioError = abs(resultRatio - minimumRatio)
    // Up to 0.04 of shortfall is tolerated as floating-point error.
    if (resultRatio < minimumRatio && ratioError > 0.04) return -1.0
    // The extra 0.4 pushes the tone slightly lighter; a result outside 0..100 becomes -1.0.
    return (ColorUtils.labF(newLum / 100.0) * 116.0 - 16.0 + 0.4)
        .takeIf { !(it < 0 || it > 100) }
        ?: -1.0
}


internal fun toneForContrastDarker(tone: Double, minimumRatio: Double): Double {
    if (tone < 0 || tone > 100) return -1.0
    val lum = ColorUtils.yFromLstar(tone)
    // Luminance 100 at ratio 4.5 gives 105 / 4.5 - 5 ≈ 18.33.
    val newLum = (lum + 5) / minimumRatio - 5
    if (newLum < 0.0 || newLum > 100.0) return -1.0
    val resultRatio = contrastRatio(lum, newLum)
    val ratioError = abs(resultRatio - minimumRatio)
    if (resultRatio < minimumRatio && ratioError > 0.04) return -1.0
    // Subtracting 0.4 pushes the tone slightly darker.
    return (ColorUtils.labF(newLum / 100.0) * 116.0 - 16.0 - 0.4)
        .takeIf { !(it < 0 || it > 100) }
        ?: -1.0
}

@Composable
fun ThemedContent(
    content: @Composable () -> Unit,
) {
    AppTheme(content = content)
}

internal fun ArrayList<*>.resolveMimeType(): String {
    var hasAudio = false
    var usedMime: String? = null
    // Every element must be a SenderIdentifierResult, or the cast throws.
    for (segment in this as ArrayList<SenderIdentifierResult>) {
        val mimeType = segment.track.format.mimeType
        when {
            // Any video track decides at once; audio beats images; an empty list yields
            // "application/mp4".
            MimeTypes.isVideo(mimeType) -> return "video/mp4"
            MimeTypes.isAudio(mimeType) -> hasAudio = true
            MimeTypes.isImage(mimeType) -> {
                // HEIC maps to "image/heif"; other image types leave usedMime unchanged.
                if (mimeType == "image/heic") usedMime = "image/heif"
                else if (mimeType == "image/avif") usedMime = "image/avif"
                continue
            }
        }
    }
    if (hasAudio) return "audio/mp4"
    return usedMime ?: "application/mp4"
}

@Composable
fun loadKoinModules(): z0_2 {
    val scopeHolder = ScopeProvider.localScopeHolder.current as ScopeHolder
    // The scope is created on first use; a missing factory leaves it null and the next line
    // throws.
    if (scopeHolder.scope == null) {
        scopeHolder.scope = scopeHolder.factory?.invoke()
    }
    val value = scopeHolder.scope ?: throw IllegalStateException("""Can't retrieve Koin context value. Ensure Koin is properly initialized with startKoin() or KoinApplication.""")
    val modules = (value as Scope2).getAll(Function1::class) as ArrayList<Function1<ModuleConfig<Any?>, Unit>>
    // Every registered module configures the same shared config instance
    val config = ModuleConfig<Any?>()
    for (module in modules) {
        module.invoke(config)
    }
    return z0_2(config, 14)
}

@PublishedApi
internal fun KClass<Any>.serializerFor(
    args: ArrayList<KSerializer<Any?>>,
    classFactory: ActionCallback
): KSerializer<*>? = when (this) {
    // args supplies element serializers in type-parameter order, keys before values; too few
    // entries throw IndexOutOfBoundsException.
    Collection::class, List::class, MutableList::class, ArrayList::class ->
        ArrayListSerializer(args[0])
    HashSet::class -> HashSetSerializer(args[0])
    Set::class, MutableSet::class, LinkedHashSet::class -> { LinkedHashSetSerializer(args[0]) }
    HashMap::class -> HashMapSerializer(args[0], args[1])
    Map::class, MutableMap::class, LinkedHashMap::class -> { LinkedHashMapSerializer(args[0], args[1]) }
    Map.Entry::class -> MapEntrySerializer(args[0], args[1])
    Pair::class -> SwitchLambda(args[0], args[1])
    Triple::class -> LightboxOffset(args[0], args[1], args[2])
    else -> when {
        // Classes matching no case fall through to constructSerializer.
        com.google.mlkit.common.sdkinternal.b_2.j(this).isArray ->  {
            // The array's element class is supplied by the factory
            val componentClass = classFactory.invoke() as KClass<Any>
            ReferenceArraySerializer(componentClass, args[0])
        }
        else -> null
    }
} ?: constructSerializer(this, *args.toTypedArray())

/**
 * The compiled serializer is preferred; null if neither source has one.
 */
internal fun KClass<*>.serializerForType(): KSerializer<*>? =
    compiledSerializer(this)
        ?: InboxBanner.builtinSerializers[this]

internal fun SerializersModule.typeArgumentSerializers(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean
): ArrayList<KSerializer<Any?>>? {
    // Strict mode throws for the first missing serializer; lenient mode returns null for the whole
    // list.
    if (failOnMissingTypeArgSerializer) {
        return typeArguments.mapTo(ArrayList(typeArguments.size)) {
            findSerializer(this, it, true) ?: serializerNotRegistered(kclassOf(it))
        }
    }
    return typeArguments.mapTo(ArrayList(typeArguments.size)) { findSerializer(this, it, false) ?: return null }
}

internal fun loadLottieFile(stream: InputStream, mime: String?): LottieResult<File> {
    return try {
        val mimeType = mime ?: "application/json"
        var loaded = false
        // Formats accepting the MIME type, JSON if none is given, are tried in order; the first to
        // load wins and failed output is deleted.
        for (entry in com.aghajari.rlottie.a_2.e.values()) {
            val format = entry as LottieFormat
            if (format.accepts(mimeType)) {
                val written = com.aghajari.rlottie.a_2.a().e(stream, format)
                loaded = format.load(written, null, true) != null
                if (!loaded && written.exists()) {
                    written.delete()
                }
                if (loaded) break
            }
        }
        // With no successful load, the stream is written once more with the default format.
        if (!loaded) {
            com.aghajari.rlottie.a_2.a().e(stream, LottieFormats.DEFAULT)
        }

        // A temporary file left behind is renamed to its final name
        val cache = com.aghajari.rlottie.a_2.a()
        val tempFile = File(cache.d(true), com.aghajari.rlottie.b_2.b(null, LottieFormats.DEFAULT, true, true))
        var file: File? = null
        // Without a temporary file the result holds a null file.
        if (tempFile.exists()) {
            val path = tempFile.absolutePath
            file = File(path.replace(".temp", ""))
            tempFile.renameTo(file)
        }
        LottieResult(file)
    } catch (e: Exception) {
        LottieResult(e)
    }
}
