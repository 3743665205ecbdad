/*
 * Packs four unrelated callbacks into one Function3 class, chosen by the integer lineSpan and fed
 * by two captured values, widen and byte, whose real types depend on that choice. Case 0 draws the
 * appearance settings: a preview, theme switches and color theme options, with a third option and
 * its extra panel only on Android 12 and later. Case 1 draws a debug row whose click runs a
 * DebugSettingsClick. Case 2 wraps a poll question field and shows a hint while the question is
 * empty. Any other value resolves a typeface for a SpanStyle and sets it on a range of a
 * Spannable.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.datastore.pref
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.switchPref
import com.google.android.gms.internal.mlkit_entity_extraction.af_2
import paragraph.SettingsTextSpan
import settingsui.SettingsAccordionHeader
import settingsui.SettingsClickable
import settingsui.remoteAdapter
import textspans.TypefaceSpanHolder

/**
 * widen, byte and the p1 to p3 arguments are cast to different types in each case, so an instance
 * whose lineSpan doesn't match the types it was given throws ClassCastException on invoke.
 */
internal class SettingsLambda(val widen: Any?, val lineSpan: Int, val byte: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (lineSpan) {
            0 -> {
                val settingsViewModel = widen as SettingsViewModel
                val context = byte as Context
                // The ColumnScope receiver is needed only for the AnimatedVisibility call further
                // down.
                val columnScope = p1 as ColumnScope
                AppearancePreview(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
                SettingsAccordionHeader(stringResource(R.string.pref_category_theme))
                AppearancePrefs.followSystemTheme.switchPref(settingsViewModel)
                // The second theme switch is only editable while the first one is off.
                AppearancePrefs.darkTheme.switchPref(
                    settingsViewModel,
                    enabled = !AppearancePrefs.followSystemTheme.pref(),
                )
                SettingsAccordionHeader(stringResource(R.string.pref_category_colors))
                // The stored color theme number decides which option shows as selected: 5 marks
                // the first option, 3 the second and 4 the one offered from Android 12 on.
                val essentialDncStyle = AppearancePrefs.colorTheme.pref().toInt()
                val remoteViewProviderEntries = essentialDncStyle == 5
                // Keyed on the view model and context, so the click handler is rebuilt only when
                // one of them changes, not on every recomposition.
                val onOptionFiveClick = remember(settingsViewModel, context) {
                    ColorThemeOptionClick(settingsViewModel, context, 0)
                }
                SettingsClickable(
                    null,
                    ColorThemeOptionContent.optionFiveContent,
                    false,
                    remoteViewProviderEntries,
                    onOptionFiveClick,
                )
                val threeSelected = essentialDncStyle == 3
                val onOptionThreeClick = remember(settingsViewModel, context) {
                    androidx.compose.foundation.text.contextmenu.internal.k0_2(settingsViewModel, context)
                }
                SettingsClickable(
                    null,
                    ColorThemeOptionContent.optionThreeContent,
                    false,
                    threeSelected,
                    onOptionThreeClick,
                )
                // Build.VERSION_CODES.S is API level 31; below it neither the third option nor its
                // panel is composed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val mAttrs = essentialDncStyle == 4
                    val onDynamicOptionClick = remember(settingsViewModel, context) {
                        androidx.compose.animation.core.c_2(settingsViewModel, 5, context)
                    }
                    SettingsClickable(
                        null,
                        ColorThemeOptionContent.dynamicOptionContent,
                        false,
                        mAttrs,
                        onDynamicOptionClick,
                    )

                    // The panel animates in and out with this option's selection, so it only shows
                    // while the theme value is 4.
                    columnScope.AnimatedVisibility(
                        visible = mAttrs,
                        content = DynamicColorContent(settingsViewModel, 0, context),
                    )
                }

                return Unit
            }

            1 -> {
                val debugSettings = widen as DebugSettings
                val context = byte as Context

                // Remembered per debugSettings and context pair, so the clickable modifier gets
                // the same handler across recompositions.
                val notificationContent = remember(debugSettings, context) {
                    DebugSettingsClick(debugSettings, 1, context)
                }
                remoteAdapter(
                    "Trigger Rate Beeper Notification",
                    Modifier.clickable(onClick = notificationContent),
                )


                return Unit
            }

            2 -> {
                // Here p1 is the inner field composable and byte the text style, so the hint uses
                // the field's typography.
                val draft = widen as ConversationViewModel.PollDraft
                val style = byte as TextStyle
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as @Composable () -> Unit

                // At least 48dp tall, with children centered vertically at the start edge, so the
                // hint and the field overlap in the same spot.
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                ) {
                    // The hint is drawn only while the question has no text; the first typed
                    // character removes it from the composition.
                    if (draft.question.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.poll_question_hint),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = style,
                        )
                    }
                    // Drawn after the hint, so the field sits above it in the Box.
                    inner()
                }

                return Unit
            }

            else -> {
                // p1 is the span style, p2 and p3 the start and end offsets into spans, and byte
                // holds the typeface resolver state.
                val spans = widen as Spannable
                val textSpan = byte as SettingsTextSpan
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int

                // Resolves the span's typeface, tracking results that may still change.
                val typefaces = textSpan.typefaces
                // Missing weight, style and synthesis fall back to Normal, Normal and All, so a
                // style that sets only a font family still resolves.
                val result = typefaces.fontFamilyResolver.resolve(
                    spanStyle.fontFamily,
                    spanStyle.fontWeight ?: FontWeight.Normal,
                    spanStyle.fontStyle ?: FontStyle.Normal,
                    spanStyle.fontSynthesis ?: FontSynthesis.All,
                )
                // An immutable result's value is used directly; any other result goes through af_2
                // together with the previous resolvedTypefaces, the returned object replaces that
                // field, and its g property supplies the typeface.
                val resolvedTypeface = if (result !is TypefaceResult.Immutable) {
                    val tracker = af_2(result, typefaces.resolvedTypefaces)
                    typefaces.resolvedTypefaces = tracker
                    tracker.g as Typeface
                } else {
                    result.value as Typeface
                }
                spans.setSpan(
                    TypefaceSpanHolder(resolvedTypeface),
                    start,
                    end,
                    33,
                )

                return Unit

            }
        }
    }
}
