/*
 * Draws one of three composable bodies, chosen by caseIndex, and casts the two captured values to
 * types that depend on the case. Case 0 draws a divider, a color preference and three switch
 * preferences. Each switch reads its checked and modified state from the preference store and
 * writes through a remembered toggle callback. Case 1 draws nothing; it measures text at a maximum
 * width and returns a line overflow prediction. Any other case draws an all-accounts filter chip,
 * which is selected when no account filter is set.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.sheet.ToggleCallback
import com.fenlavel.chat.booper.core.work.PrefToggleAction
import com.fenlavel.chat.booper.inbox.view.BadgeLabelContent
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter
import com.fenlavel.chat.booper.settings.RoomLeaveContent
import com.fenlavel.chat.booper.ui.compose.components.LineOverflowPrediction
import com.fenlavel.compose.SelectableChip
import com.fenlavel.datastore.ColorPreference
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.collectPrefValue
import com.fenlavel.datastore.isPrefModified
import com.fenlavel.datastore.prefs.AppearancePrefs
import preference.SwitchPreference
import app.media.util.StringResources

/**
 * The captured values are untyped and each case casts them, so a caseIndex paired with values of
 * other types throws ClassCastException during composition.
 */
internal class AppearanceSettingsLambda(
    private val capturedFirst: Any?,
    private val caseIndex: Int,
    private val capturedSecond: Any?
) : @Composable (Any?) -> Any? {
    @Composable
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Case 0 emits UI through the Column and returns Unit.
        0 -> {
            val updateState = capturedFirst as ImportTarget
            val appearanceImportExportLauncher = capturedSecond as PreferenceScope
            Column(modifier = Modifier.fillMaxWidth()) {
                // Draws a thin outline-colored divider, inset 12 dp on each side, above the
                // preference group.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).height(0.33.dp),
                    color = MaterialTheme.colorScheme.outline
                )
                val colorPref = AppearancePrefs.customColor
                // Keyed on both captured values, so the color change handler is recreated only
                // when one of them changes.
                val colorChange = remember(updateState, appearanceImportExportLauncher) {
                    ColorPrefChangeHandler(updateState, 0, appearanceImportExportLauncher)
                }
                ColorPreference(colorPref, 0L, colorChange)

                val primarySwitch = AppearancePrefs.primaryColorSwitch
                // The checked state comes from collectPrefValue, and the modified flag from
                // isPrefModified feeds the title content.
                val primaryChecked = collectPrefValue(primarySwitch)
                val primaryModified = isPrefModified(primarySwitch, null)
                // The integer is a fixed key that identifies this composable lambda's slot; each
                // title and subtitle in this block uses its own key.
                val primaryTitle = rememberComposableLambda(
                    -463395291, true, SwitchTitleContent(primarySwitch, primaryModified, 0)
                )
                val primaryDescription = primarySwitch.description()
                // If the switch has no description, the subtitle slot is null; otherwise the
                // description is wrapped in a composable lambda.
                val primarySubtitle = if (primaryDescription == null) {
                    null
                } else {
                    rememberComposableLambda(-1499990309, true, BadgeLabelContent(primaryDescription, 4))
                }
                // The toggle callback is kept across recompositions and rebuilt only when the
                // switch or either captured value changes.
                val primaryToggle = remember(primarySwitch, updateState, appearanceImportExportLauncher) {
                    ToggleCallback(primarySwitch, 1, updateState, appearanceImportExportLauncher)
                }
                SwitchPreference(
                    title = primaryTitle,
                    subtitle = primarySubtitle,
                    checked = primaryChecked,
                    onCheckedChange = primaryToggle
                )

                // The secondary switch follows the same pattern, but with its own title, subtitle
                // and toggle classes.
                val secondarySwitch = AppearancePrefs.secondaryColorSwitch
                val secondaryChecked = collectPrefValue(secondarySwitch)
                val secondaryModified = isPrefModified(secondarySwitch, null)
                val secondaryTitle = rememberComposableLambda(
                    -2071334130, true, PrefTitleContent(secondarySwitch, secondaryModified, 1)
                )
                val secondaryDescription = secondarySwitch.description()
                val secondarySubtitle = if (secondaryDescription == null) {
                    null
                } else {
                    rememberComposableLambda(-1806733756, true, RoomLeaveContent(secondaryDescription, 1, 0.toByte()))
                }
                val secondaryToggle = remember(secondarySwitch, updateState, appearanceImportExportLauncher) {
                    PrefToggleAction(secondarySwitch, 1, updateState, appearanceImportExportLauncher)
                }
                SwitchPreference(
                    title = secondaryTitle,
                    subtitle = secondarySubtitle,
                    checked = secondaryChecked,
                    onCheckedChange = secondaryToggle
                )

                // The tertiary switch repeats the pattern with yet another set of title, subtitle
                // and toggle classes.
                val tertiarySwitch = AppearancePrefs.tertiaryColorSwitch
                val tertiaryChecked = collectPrefValue(tertiarySwitch)
                val tertiaryModified = isPrefModified(tertiarySwitch, null)
                val tertiaryTitle = rememberComposableLambda(
                    -180748691, true, PrefHeaderContent(tertiarySwitch, tertiaryModified, 1)
                )
                val tertiaryDescription = tertiarySwitch.description()
                val tertiarySubtitle = if (tertiaryDescription == null) {
                    null
                } else {
                    rememberComposableLambda(83851683, true, DescriptionTextContent(tertiaryDescription, 0))
                }
                val tertiaryToggle = remember(tertiarySwitch, updateState, appearanceImportExportLauncher) {
                    androidx.compose.foundation.text.l_2(tertiarySwitch, 3, updateState, appearanceImportExportLauncher)
                }
                SwitchPreference(
                    title = tertiaryTitle,
                    subtitle = tertiarySubtitle,
                    checked = tertiaryChecked,
                    onCheckedChange = tertiaryToggle
                )
            }
            Unit
        }
        // Case 1 returns a value. Callers must pass the width limit in p1 as an Int, because it is
        // used as pixel constraints.
        1 -> {
            val text = capturedFirst as AnnotatedString
            val style = capturedSecond as TextStyle
            val maxWidth = p1 as Int
            val resolvedDensity = LocalDensity.current
            val textMeasurer = rememberTextMeasurer()
            val fontFamilyResolver = LocalFontFamilyResolver.current
            // The text is re-measured only when the density, measurer, width, text, style or font
            // resolver changes.
            val line = remember(resolvedDensity, textMeasurer, maxWidth, text, style, fontFamilyResolver) {
                // A width of zero or less means no limit. For example, maxWidth 0 becomes
                // Constraints(maxWidth = Int.MAX_VALUE), while maxWidth 300 wraps lines at 300 px.
                val widthLimit = if (maxWidth > 0) maxWidth else null
                val layoutResult = textMeasurer.measure(
                    text,
                    style,
                    constraints = Constraints(maxWidth = widthLimit ?: Int.MAX_VALUE),
                    density = resolvedDensity,
                    fontFamilyResolver = fontFamilyResolver
                )
                LineOverflowPrediction(layoutResult)
            }
            line
        }
        else -> {
            // Any caseIndex other than 0 or 1 falls through to this chip.
            val selectedFilter = capturedFirst as AccountFilter?
            val launchSearch = capturedSecond as InboxSearchLayoutCallback
            val label = StringResources.text(currentComposer, R.string.filter_all_accounts)
            // The all-accounts chip is selected only when no filter is set, that is, when
            // selectedFilter is null.
            val selected = selectedFilter == null
            // The click handler is built once for each launchSearch instance.
            val chipClick = remember(launchSearch) {
                androidx.compose.animation.core.j1_2(launchSearch, 10)
            }
            val rowPadding = Modifier.padding(horizontal = 8.dp)
            // The cast to () -> Unit requires the remembered handler to have that function type.
            SelectableChip(label, selected, chipClick as () -> Unit, rowPadding)
            Unit
        }
    }
}
