package app.media.util

import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import java.time.LocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Small helpers that the app's compiled (lowered) Compose code and its database code call by
 * hand: string resources read through a Composer, the changed-flags update of a restarted
 * composable, a Spacer, text ranges, the JSON list of room heroes, and chunked relation fetches.
 * A composable is run from the passed Composer the way the runtime invokes a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
object StringResources {
    private val byId: @Composable (Int) -> String = { androidx.compose.ui.res.stringResource(it) }
    private val withArgs: @Composable (Int, Array<Any?>) -> String =
        { id, args -> androidx.compose.ui.res.stringResource(id, *(args as Array<out Any>)) }
    private val spacerOf: @Composable (Modifier) -> Unit = { Spacer(it) }

    private val stringList = ListSerializer(String.serializer())

    // Changed flags of a restarted composable: a parameter whose flags say "same" or "different"
    // keeps that state, one marked "uncertain" is passed on as it was (Compose's updateChangedFlags).
    private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1
    private const val CHANGED_MASK = (CHANGED_LOW_BITS or CHANGED_HIGH_BITS).inv()

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and CHANGED_MASK) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    @JvmStatic
    fun updateChangedFlags2(flags: Int): Int = updateChangedFlags(flags)

    // String resources read through a Composer passed by hand
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String =
        (byId as (Int, Composer, Int) -> String)(id, composer, 0)

    @JvmStatic
    fun stringResource(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        (withArgs as (Int, Array<Any?>, Composer, Int) -> String)(id, formatArgs, composer, 0)

    @JvmStatic
    fun getString(composer: Composer, id: Int): String = stringResource(composer, id)

    @JvmStatic
    fun string(composer: Composer, id: Int): String = stringResource(composer, id)

    @JvmStatic
    fun text(composer: Composer, id: Int): String = stringResource(composer, id)

    @JvmStatic
    fun resolve(composer: Composer?, id: Int): String = stringResource(composer!!, id)

    @JvmStatic
    fun formattedStringResource(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        stringResource(id, formatArgs, composer)

    @JvmStatic
    fun formattedString(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        stringResource(id, formatArgs, composer)

    @JvmStatic
    fun formatStringResource(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        stringResource(id, formatArgs, composer)

    @JvmStatic
    fun stringResourceWithArgs(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        stringResource(id, formatArgs, composer)

    // The same from composable Kotlin code
    @Composable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @Composable
    fun getString(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @Composable
    fun get(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @Composable
    fun resolve(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /** Spacer(modifier) from a Composer passed by hand (spacerOf is a ComposableLambda: invokeContent calls it). */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        invokeContent<Any?>(spacerOf, modifier, composer, 0)
    }

    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = spacer(composer, modifier)

    @JvmStatic
    @JvmName("textRange")
    fun textRange(start: Int, end: Int): TextRange = TextRange(start, end)

    @JvmStatic
    @JvmName("range")
    fun range(start: Int, end: Int): TextRange = TextRange(start, end)

    /** The value as given (a non-null check of the compiled code). */
    @JvmStatic
    fun toUserZone(time: LocalDateTime): LocalDateTime = time

    @JvmStatic
    fun builderOf(prefix: String): StringBuilder = StringBuilder(prefix)

    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        androidx.media3.common.util.Log.w(tag, message, throwable)
    }

    // A room's heroes (user ids), stored as a JSON array of strings
    @JvmStatic
    fun parseList(json: String): List<String> = Json.decodeFromString(stringList, json)

    @JvmStatic
    fun decodeList(json: String): List<String> = parseList(json)

    @JvmStatic
    fun toStringList(json: String): List<String> = parseList(json)

    @JvmStatic
    fun decodeStringList(json: String): List<String> = parseList(json)

    @JvmStatic
    fun parseStringList(json: String): List<String> = parseList(json)

    @JvmStatic
    fun toHeroes(json: String): List<String> = parseList(json)

    @JvmStatic
    fun stringToList(json: String): List<String> = parseList(json)

    @JvmStatic
    fun stringToHeroes(json: String): List<String> = parseList(json)

    @JvmStatic
    fun parseHeroes(json: String): List<String> = parseList(json)

    /** Fetches a relation map with more keys than one statement may bind, in chunks (Room). */
    @JvmStatic
    fun <K : Any, V> fetchInChunks(map: ArrayMap<K, V>, isRelation: Boolean, fetch: (ArrayMap<K, V>) -> Unit) {
        androidx.room.util.recursiveFetchArrayMap(map, isRelation, fetch)
    }

    @JvmStatic
    fun <K : Any, V> fetchInChunks(map: HashMap<K, V>, isRelation: Boolean, fetch: (HashMap<K, V>) -> Unit) {
        androidx.room.util.recursiveFetchHashMap(map, isRelation, fetch)
    }
}
