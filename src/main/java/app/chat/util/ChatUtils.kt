package app.chat.util

import android.content.Context
import android.os.RemoteException
import android.text.Html
import androidx.biometric.internal.viewmodel.h_2
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.t_2
import androidx.compose.ui.scrollcapture.e_2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.y_2
import com.fenlavel.chat.booper.inbox.view.InboxComposableLambdas
import com.fenlavel.chat.booper.settings.AppearanceSettingsScreen
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.google.android.gms.internal.mlkit_entity_extraction.pr_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.materialkolor.dynamiccolor.d0_2
import io.sentry.config.b_2
import io.sentry.d4_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlin.text.Regex
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.json.Serializers
import app.maps.internal.DelegateHolder
import app.maps.internal2.CameraPositionProvider
import app.components.ComponentContext
import app.components.ComponentFactory
import app.room.validation.ConnectionValidator as Validator
import app.shape.corner.SqlDatabase
import common.Checks
import extraction.EntityExtractionComponent
import geometry.RectRounding
import theme.RawThemeSettings
import theme.StoredThemeSettings
import theme.SystemBarAppearance
import theme.ThemeSettings

object ChatUtils : Validator, DFS.Neighbors<CallableMemberDescriptor>, ComponentFactory {
    @JvmField
    var cameraUpdateFactory: CameraPositionProvider? = null

    @JvmField
    var instance: ChatUtils? = null

    @JvmStatic
    fun encodeJsonList(list: List<ConversationState>?): String? {
        if (h_2.m(list)) {
            return Serializers.json.encodeToString(ListSerializer(ConversationState.serializer()).nullable, list)
        }
        return null
    }

    @JvmStatic
    fun decodeJsonList(json: String?): List<ConversationState>? {
        if (json != null) {
            // The nullable serializer means the JSON text null also yields null; malformed JSON
            // throws SerializationException.
            return Serializers.json.decodeFromString(ListSerializer(ConversationState.serializer()).nullable, json)
        }
        return null
    }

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

    @JvmStatic
    fun reportToSentry(message: String) {
        d4_2.d().a(message)
    }

    override fun getNeighbors(current: CallableMemberDescriptor?): Iterable<CallableMemberDescriptor> {
        val overriddenDescriptors = current?.overriddenDescriptors
        // A null descriptor yields no neighbors, which ends the walk at that point.
        return overriddenDescriptors ?: emptyList()
    }

    @JvmStatic
    fun formatMessageHtml(context: String, mention: String?): String {
        fun titlecaseHtmlMentions(input: String): String {
            return input.replace(Regex("<a href=\"[^\"]*\">([^<]*)</a>")) { match ->
                "<a href=\"#\">${match.groupValues[1].capitalizeWords()}</a>"
            }
        }

        var cleaned = context

            // Normalize spoiler spans and rewrite their content
            .replace(Regex("(?<=<span data-mx-spoiler)=\\\".+?\\\">"), ">")
            .replace(Regex("(?<=<span data-mx-spoiler>).+?(?=</span>)")) { titlecaseHtmlMentions(it.value) }
            .replace(Regex("<(?![a-zA-Z/!][^>]*>)"), "&lt;") // escape a '<' that does not start a tag

            // Handle images with alt tags
            .replace(Regex("<img\\s+[^>]*?alt=\"([^\"]*)\"[^>]*>"), "$1")
            .replace(Regex("<img\\s+[^>]*?alt='([^']*)'[^>]*>"), "$1")

            // Convert to spanned and strip remaining markup
            .let { html ->
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
            }
            .replace(Regex("<del>(.*?)</del>"), "$1")
            .replace(Regex("(\\*\\*|\\*|__|_)(.*?)\\1"), "$2")

        // "@room" is replaced only when a different mention is given.
        if (mention != null && mention != "@room") {
            cleaned = cleaned.replace("@room", mention)
        }

        // If cleaning leaves one char or none, the raw input is returned instead of an
        // empty-looking preview.
        return cleaned.takeIf { it.length > 1 } ?: context
    }

    @Composable
    @JvmStatic
    fun InboxAlertDialog() {
        val onDismissRequest: () -> Unit = remember { androidx.compose.material.a2_2(6) }
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = InboxComposableLambdas.alertConfirmButton,
            title = InboxComposableLambdas.alertTitle,
            text = InboxComposableLambdas.alertText,
        )
    }

    @Composable
    @JvmStatic
    fun InboxDialog() {
        val onDismissRequest: () -> Unit = remember { androidx.compose.foundation.z0_2(8) }
        val properties = androidx.compose.ui.window.g_2(4)
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = InboxComposableLambdas.dialogConfirmButton,
            title = InboxComposableLambdas.dialogTitle,
            text = InboxComposableLambdas.dialogText,
            properties = properties,
        )
    }

    /**
     * Splits on single spaces only, so runs of spaces are kept and each word's first char is
     * uppercased.
     */
    private fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.uppercaseChar() }
    }

    @JvmStatic
    fun <T> createDeferred(): CompletableDeferred<T> {
        return CompletableDeferred()
    }

    @Composable
    @JvmStatic
    fun SettingsScreen() {
        val navigator = LocalNavigator.current
        val viewModel = koinViewModel<SettingsViewModel>()

        // Keyed on navigator, so the callback is rebuilt only when the navigator changes.
        val onBack: () -> Unit = remember(navigator) {
            { navigator.navigateBack() }
        }

        AppearanceSettingsScreen(viewModel, onBack)
    }

    @Composable
    @JvmStatic
    fun ProvideAppearance(
        model: SharedViewModel?,
        prefScope: PreferenceScope,
        applySystemBars: Boolean = true,
        darkTheme: Boolean = b_2.H(),
        content: @Composable (ThemeSettings) -> Unit,
    ) {
        val settings = rememberThemeSettings(model, prefScope, darkTheme)
        if (applySystemBars) {
            // The system bar flag is the inverse of isDark.
            SystemBarAppearance(!settings.isDark)
        }
        // content runs inside the provider, so LocalPrefScope reads prefScope within it.
        CompositionLocalProvider(LocalPrefScope provides prefScope) {
            content(settings)
        }
    }

    // Starts from the shared view model's settings when present, else from the stored preferences,
    // then follows the preference flow for the given scope.
    @Composable
    @JvmStatic
    fun rememberThemeSettings(
        model: SharedViewModel?,
        prefScope: PreferenceScope = LocalPrefScope.current,
        darkTheme: Boolean,
        overrideDarkTheme: Boolean = false,
    ): ThemeSettings {
        val store = koinInject<BooperDataStore>()
        val sharedSettings = model?.appearanceState?.collectAsState()
        // This value is shown only until the preference flow emits; shared state, when present,
        // wins over a direct store read.
        val initial: Any = sharedSettings?.value ?: StoredThemeSettings(
            store.get(AppearancePrefs.themeMode, prefScope),
            store.get(AppearancePrefs.accentColor, prefScope),
            store.get(AppearancePrefs.useDynamicColor, prefScope),
            store.get(AppearancePrefs.useAmoledBlack, prefScope),
            store.get(AppearancePrefs.useHighContrast, prefScope),
            store.get(AppearancePrefs.useBubbles, prefScope),
            store.get(AppearancePrefs.useCompactMode, prefScope),
        )
        val settings = (store.observe(prefScope, d0_2(7)).collectAsState(initial).value as RawThemeSettings)
            .resolve(darkTheme)
        // Forces the requested darkTheme only when overriding is asked for and the resolved value
        // differs.
        return if (overrideDarkTheme && settings.isDark != darkTheme) {
            ThemeSettings.withDarkTheme(settings, darkTheme)
        } else {
            settings
        }
    }

    @JvmStatic
    fun saverOf(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): r1_2 {
        return r1_2(androidx.compose.foundation.layout.j(save, 10), restore)
    }

    override fun validateDatabase(db: SqlDatabase) {
    }

    override fun create(context: ComponentContext): Any {
        return EntityExtractionComponent(context.get(Context::class.java), pr_2.b())
    }
}
