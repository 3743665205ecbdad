// Library copies moved out of UtilsKt2 (kept out of the build; README row): Media3's MP4 MIME choice,
// Koin compose's module loading, kotlinx.serialization's serializer lookups and rlottie's file loader.
package app.util5

import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composable
import androidx.media3.common.MimeTypes
import com.materialkolor.utils.ColorUtils
import config.ModuleConfig
import di.Scope2
import formats.LottieFormat
import formats.LottieFormats
import io.ActionCallback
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
        val bytes = stream.readBytes()
        var loaded = false
        // Formats accepting the MIME type, JSON if none is given, are tried in order; the first to
        // load wins and failed output is deleted.
        for (entry in com.aghajari.rlottie.a_2.e.values()) {
            val format = entry as LottieFormat
            if (format.accepts(mimeType)) {
                val written = com.aghajari.rlottie.a_2.a().e(bytes.inputStream(), format)
                loaded = format.load(written, null, true) != null
                if (!loaded && written.exists()) {
                    written.delete()
                }
                if (loaded) break
            }
        }
        // With no successful load, the stream is written once more with the default format.
        if (!loaded) {
            com.aghajari.rlottie.a_2.a().e(bytes.inputStream(), LottieFormats.DEFAULT)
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
