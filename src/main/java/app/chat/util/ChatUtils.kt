/*
 * Turns chat message HTML into plain display text, converts lists of MuteReason to and from JSON,
 * and provides Compose entry points for appearance settings. ProvideAppearance resolves theme
 * settings through rememberThemeSettings, can style the system bars, and puts its preference scope
 * into LocalPrefScope for its content. rememberThemeSettings also uses LocalPrefScope as its
 * default scope. Theme settings start from the shared view model's state or from stored
 * preferences, then follow that scope's preference flows.
 */
package app.chat.util

import android.text.Html
import androidx.biometric.internal.viewmodel.h_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.settings.AppearanceSettingsScreen
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation as LocalNavigator
import app.chatpreview.MuteReason
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import kotlinx.coroutines.flow.combine
import io.sentry.config.b_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.text.Regex
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.json.Serializers
import app.room.validation.ConnectionValidator as Validator
import a8.SqlDatabase
import theme.RawThemeSettings
import theme.ApplySystemBarsStyle
import theme.ThemeSettingsSource
import theme.ThemeSettings

object ChatUtils : Validator {
    @JvmField
    var instance: ChatUtils? = null

    @JvmStatic
    fun encodeJsonList(list: List<MuteReason>?): String? {
        // Encoding happens only when this check passes; otherwise the result is null.
        if (h_2.m(list)) {
            return Serializers.primarySerializer.encodeToString(ListSerializer(MuteReason.serializer()).nullable, list)
        }
        return null
    }

    @JvmStatic
    fun decodeJsonList(json: String?): List<MuteReason>? {
        if (json != null) {
            // The nullable serializer means the JSON text null decodes to a null list. Malformed
            // JSON throws rather than returning null.
            return Serializers.primarySerializer.decodeFromString(ListSerializer(MuteReason.serializer()).nullable, json)
        }
        return null
    }

    @JvmStatic
    fun formatMessageHtml(context: String, mention: String?): String {
        fun titlecaseHtmlMentions(input: String): String {
            // Inside a spoiler, each link's target becomes "#" and its text is title-cased, so `<a
            // href="u">ann lee</a>` becomes `<a href="#">Ann Lee</a>`.
            return input.replace(Regex("<a href=\"[^\"]*\">([^<]*)</a>")) { match ->
                "<a href=\"#\">${match.groupValues[1].capitalizeWords()}</a>"
            }
        }

        // The order matters. Tags are cleaned before Html.fromHtml parses them. Markdown-style
        // markers are stripped only afterwards, from the plain text. For example, `<span
        // data-mx-spoiler="x">` first loses its attribute value. Then "a < b" becomes "a &lt; b".
        // An `<img alt="cat">` becomes "cat". Finally "**bold**" becomes "bold". The backreference
        // requires the closing marker to match the opening one, so "*a_" is left as is.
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

        // Each literal "@room" is replaced by the given mention. Nothing is replaced when the
        // mention is null or is itself "@room".
        if (mention != null && mention != "@room") {
            cleaned = cleaned.replace("@room", mention)
        }

        // If cleaning leaves an empty or one-character string, the original HTML is returned
        // instead.
        return cleaned.takeIf { it.length > 1 } ?: context
    }

    /**
     * Splitting on single spaces keeps runs of spaces intact, because the empty words between them
     * are joined back unchanged.
     */
    private fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.uppercaseChar() }
    }

    @Composable
    @JvmStatic
    fun SettingsScreen() {
        val navigator = LocalNavigator.current
        val viewModel = koinViewModel<SettingsViewModel>()

        // The callback is kept across recompositions and rebuilt only when the navigator changes.
        val onBack: () -> Unit = remember(navigator) {
            { navigator.goBack() }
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
        // Settings are resolved before the bars are styled, because the bar style depends on the
        // resolved dark flag.
        val settings = rememberThemeSettings(model, prefScope, darkTheme)
        if (applySystemBars) {
            // The bars' light appearance is the inverse of the dark flag.
            ApplySystemBarsStyle(settings.useDarkTheme)
        }
        // Content, and any nested rememberThemeSettings call that uses its default scope, reads
        // this scope.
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
        // With no view model there is no shared state, so the initial value comes from synchronous
        // store reads.
        val sharedSettings = model?.appUiStateFlow?.collectAsState()
        val initial: ThemeSettingsSource = sharedSettings?.value ?: RawThemeSettings(
            store.get(AppearancePrefs.appColorTheme, prefScope),
            store.get(AppearancePrefs.customColorHex, prefScope),
            store.get(AppearancePrefs.expressiveColors, prefScope),
            store.get(AppearancePrefs.highContrast, prefScope),
            store.get(AppearancePrefs.pureBlack, prefScope),
            store.get(AppearancePrefs.followSystemDarkMode, prefScope),
            store.get(AppearancePrefs.manualDarkMode, prefScope),
        )
        // The seven appearance preferences of this scope, read together as the shared view model
        // reads the global ones.
        val flow = remember(store, prefScope) {
            // The seven flows are passed in the same order as RawThemeSettings' parameters, so
            // each cast index matches its position. Reordering either list would break the casts.
            combine<Any, ThemeSettingsSource>(
                store.observe(AppearancePrefs.appColorTheme, prefScope),
                store.observe(AppearancePrefs.customColorHex, prefScope),
                store.observe(AppearancePrefs.expressiveColors, prefScope),
                store.observe(AppearancePrefs.highContrast, prefScope),
                store.observe(AppearancePrefs.pureBlack, prefScope),
                store.observe(AppearancePrefs.followSystemDarkMode, prefScope),
                store.observe(AppearancePrefs.manualDarkMode, prefScope),
            ) { v -> RawThemeSettings(v[0] as Int, v[1] as String, v[2] as Boolean, v[3] as Boolean, v[4] as Boolean, v[5] as Boolean, v[6] as Boolean) }
        }
        // The initial value is shown until the combined flow emits for the first time.
        val settings = flow.collectAsState(initial).value.toThemeSettings(darkTheme)
        // Only with the override set does the caller's flag win. For example, if darkTheme is true
        // but the stored settings resolve to light, the copy uses the dark theme.
        return if (overrideDarkTheme && settings.useDarkTheme != darkTheme) {
            settings.copy(useDarkTheme = darkTheme)
        } else {
            settings
        }
    }

    override fun validateDatabase(db: SqlDatabase) {
    }

}
