/*
 * Holds two composable bodies that read the composer from p2 and change bits from p3, ignoring p1.
 * Variant 0 lays out a storage PieChart labelled with the formatted storage size, then a
 * SettingsSection whose content gets the same text and the onClick callback. Any other variant
 * builds a padded column with a title, a key box holding the recovery key and a clickable copy
 * row, a body paragraph, and a ClickableText link assembled with a text builder. Every layout node
 * follows one sequence: compute hash, local map and modifier, call G, then g with u or r, then the
 * ComposeUiNode setters, and finally v.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.StorageScreenViewModel.ViewState
import com.fenlavel.chat.booper.settings.components.PieChart
import kotlin.jvm.functions.Function3

// Two composable bodies share this class; `variant` picks which one runs.
class StorageAndRecoveryContent(
    val first: Any?,
    val variant: Int,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Read once before the branch because both branches use this alignment: the chart modifier
        // in variant 0, and the column policies and link modifier in the other.
        val horizontalAlignment = androidx.compose.ui.d_2.a_2.n
        // Sentinel compared by identity with each composer.B() result below; a match forces the
        // value to be built and passed to t, the same as a change check returning true.
        val empty = androidx.compose.runtime.Composer.a_2.a
        when (variant) {
            0 -> {
                // Storage usage chart with the formatted total size, followed by a section.
                val viewState = first as ViewState
                // onClick is not used by the chart; it only reaches StorageSectionContent inside
                // the section.
                val onClick = second as () -> Unit
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Same gate as the other three-argument bodies: changed = 0x10 makes the second
                // argument false, any other value of the 0x11 bits makes it true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.d_2.a_2.m, composer, 0,
                    )
                    // Hash, local map and materialized modifier are computed before G, then after
                    // the g/u/r step they are passed with the ComposeUiNode setters to w3_2 in a
                    // fixed order; every layout node in this file repeats this sequence.
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, Modifier.a_2.c)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    val context = composer.Q(AndroidCompositionLocals_androidKt.b) as Context
                    // formatFileSize runs only when f reports true for storageSize or B returned
                    // the sentinel, and the new string goes to t; otherwise the B result is used
                    // as is.
                    val sizeChanged = composer.f(viewState.storageSize)
                    var formatted = composer.B()
                    if (sizeChanged || formatted === empty) {
                        // Formatter.formatFileSize turns the byte count into a localized string
                        // with a size unit, using the context for locale and resources.
                        formatted = Formatter.formatFileSize(context, viewState.storageSize)
                        composer.t(formatted)
                    }
                    // The same text labels the PieChart and is also handed to
                    // StorageSectionContent, so both show one formatted value.
                    val sizeText = formatted as String
                    val alignModifier = androidx.compose.foundation.layout.l1_2(horizontalAlignment)
                    PieChart(alignModifier, viewState.dataPoints, 0.0f, 0.0f, 0, sizeText, composer, 0)
                    // The section's content is StorageSectionContent with variant 0, onClick, the
                    // view state and the size text, wrapped by k_2.c under a fixed key.
                    SettingsSection(
                        null,
                        androidx.compose.runtime.internal.k_2.c(
                            1881859183,
                            StorageSectionContent(0, onClick, viewState, sizeText),
                            composer,
                        ),
                        composer, 48, 1,
                    )
                    // Pairs with the G that opened this branch's node, after both the chart and
                    // the section.
                    composer.v()
                } else {
                    composer.H()
                }
            }
            else -> {
                // Recovery key sheet: title, copyable key box, explanation and a privacy link.
                val context = first as Context
                val recoveryKey = second as androidx.compose.runtime.MutableState<String?>
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.s(1 and changed, (changed and 0x11) != 16)) {
                    val companion = Modifier.a_2.c
                    val fillWidth = SizeKt.e(companion, 1.0f)
                    // Both spacings are reused below: 24 for the outer padding's first value, the
                    // column spacing and both key-box paddings; 16 for the outer padding's second
                    // value, the key column spacing and the key box's shape.
                    val spacingLarge = 24f
                    val spacingMedium = 16f
                    val paddedModifier = androidx.compose.foundation.layout.r2_2.g(fillWidth, spacingLarge, spacingMedium)
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.g(spacingLarge),
                        horizontalAlignment, composer, 54,
                    )
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, paddedModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    // The ComposeUiNode setters are kept in locals so the key box and copy row
                    // apply the same ones after their own G calls.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    androidx.compose.runtime.w3_2.d(composer, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash)
                    val applyOnDeactivate = ComposeUiNode.Companion.j
                    androidx.compose.runtime.w3_2.c(composer, applyOnDeactivate)
                    val setModifier = ComposeUiNode.Companion.d
                    androidx.compose.runtime.w3_2.d(composer, setModifier, materialized)
                    val title = ag.m_2.U(composer, R.string.profile_recovery_key_title)
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(
                        androidx.compose.material3.z2_2.b(composer).e,
                        0L, 0L, androidx.compose.ui.text.font.s.w, null, null, 0L, 0, 0L, null, null, 16777211,
                    )
                    li.b(
                        title, null, androidx.compose.material3.z2_2.a(composer).a, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 131066,
                    )
                    // keyLabel and copiedMessage are looked up here, outside the click action, and
                    // passed to CopyRecoveryKeyAction; they also feed the change check, so
                    // different strings produce a new action.
                    val keyLabel = ag.m_2.U(composer, R.string.recovery_key_label)
                    val copiedMessage = ag.m_2.U(composer, R.string.toast_copied_to_clipboard)
                    val keyArrangement = androidx.compose.foundation.layout.k_2.g(spacingMedium)
                    val boxWidth = SizeKt.e(companion, 1.0f)
                    // The key box fills the width, gets a background from BackgroundKt.b with a
                    // shape built from spacingMedium, then padding of spacingLarge for both
                    // values.
                    val keyBoxModifier = androidx.compose.foundation.layout.r2_2.g(
                        BackgroundKt.b(
                            androidx.compose.material3.z2_2.a(composer).G,
                            boxWidth, a1.f_2.b(spacingMedium),
                        ),
                        spacingLarge, spacingLarge,
                    )
                    val keyColumnPolicy = androidx.compose.foundation.layout.e0_2.a(keyArrangement, horizontalAlignment, composer, 54)
                    val keyBoxHash = composer.n().hashCode()
                    val keyBoxLocalMap = composer.q()
                    val keyBoxMaterialized = ComposedModifierKt.c(composer, keyBoxModifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, keyColumnPolicy)
                    androidx.compose.runtime.w3_2.d(composer, setLocalMap, keyBoxLocalMap)
                    // This single h3_2.l call takes the same hash, key-hash setter and
                    // applyOnDeactivate that the outer column passes separately to w3_2.b and
                    // w3_2.c.
                    androidx.camera.camera2.internal.h3_2.l(keyBoxHash, composer, setKeyHash, composer, applyOnDeactivate)
                    androidx.compose.runtime.w3_2.d(composer, setModifier, keyBoxMaterialized)
                    val value = recoveryKey.value
                    // A null recovery key is shown as an empty string rather than failing.
                    val keyText = value ?: ""
                    val keyStyle = androidx.compose.material3.z2_2.b(composer).e
                    val keyColor = androidx.compose.material3.z2_2.a(composer).q
                    li.b(
                        keyText, SizeKt.e(companion, 1.0f), keyColor, 0L, null, null, null, 0L, v2.g_2(3), 0L, 0, false, 0, 0,
                        null, keyStyle, composer, 48, 0, 130040,
                    )
                    val rowArrangement = androidx.compose.foundation.layout.k_2.e
                    val clipped = gj.b_2.g(companion, a1.f_2.b(8f))
                    // Kotlin's `or` evaluates every operand, so D and both O calls run on each
                    // pass even when an earlier one is already true.
                    val copyChanged = composer.D(context) or composer.O(keyLabel) or composer.O(copiedMessage)
                    var copyAction = composer.B()
                    if (copyChanged || copyAction === empty) {
                        // The action gets the MutableState rather than keyText, and recoveryKey is
                        // not among the checks, so a new key value alone does not make a new
                        // action.
                        copyAction = CopyRecoveryKeyAction(context, recoveryKey, keyLabel, copiedMessage)
                        composer.t(copyAction)
                    }
                    // copyAction is cast to Function0 and given to ug.a_2.y with the clipped
                    // modifier; the row's modifier is built from the result, and the icon and
                    // label are its children.
                    val clickableModifier = ug.a_2.y(clipped, false, null, null, copyAction as Function0<*>, 15)
                    val rowPolicy = androidx.compose.foundation.layout.a3_2.a(
                        rowArrangement,
                        androidx.compose.ui.d_2.a_2.k, composer, 54,
                    )
                    val rowHash = composer.n().hashCode()
                    val rowLocalMap = composer.q()
                    val rowMaterialized = ComposedModifierKt.c(composer, clickableModifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.w3_2.d(composer, setLocalMap, rowLocalMap)
                    androidx.camera.camera2.internal.h3_2.l(rowHash, composer, setKeyHash, composer, applyOnDeactivate)
                    androidx.compose.runtime.w3_2.d(composer, setModifier, rowMaterialized)
                    // The copy icon comes from R.drawable.copy_24px and is drawn at 20f with the
                    // same colour as the title.
                    val copyIcon = l2.b_2.a(R.drawable.copy_24px, composer, 0)
                    val iconTint = androidx.compose.material3.z2_2.a(composer).a
                    androidx.compose.material3.v9_2.a(
                        copyIcon, null, SizeKt.o(companion, 20f), iconTint, composer,
                        Painter.`$stable` or 0x1b0, 0,
                    )
                    li.b(
                        ag.m_2.U(composer, R.string.action_copy_to_clipboard), null,
                        androidx.compose.material3.z2_2.a(composer).a, 0L, null, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, androidx.compose.material3.z2_2.b(composer).l, composer, 0, 0, 131066,
                    )
                    // The first v pairs with the copy row's G and the second with the key box's,
                    // so the body text below sits in the outer column.
                    composer.v()
                    composer.v()
                    val body = ag.m_2.U(composer, R.string.profile_recovery_key_body)
                    val bodyStyle = androidx.compose.material3.z2_2.b(composer).k
                    // Body text uses colour s and style k, the same pair the link style starts
                    // from.
                    li.b(
                        body, null, androidx.compose.material3.z2_2.a(composer).s, 0L, null, null, null, 0L, v2.g_2(3),
                        0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 130042,
                    )
                    // Each P here is matched by a J in reverse order: the inner P before the
                    // styled text closes right after h, the outer one after the builder finishes
                    // with g and k.
                    composer.P(-1217304099)
                    val builder = androidx.compose.ui.text.b_2.b_3()
                    // The tag "securityAndPrivacy" and its fixed link string go to i before any
                    // text is appended.
                    builder.i("securityAndPrivacy", "https://messenger.example/privacy")
                    composer.P(-1217299578)
                    val styleIndex = builder.j(
                        androidx.compose.ui.text.e0_2(
                            androidx.compose.material3.z2_2.a(composer).a, 0L,
                            null, null, null, null, null, 0L, null, null, null, 0L, v2.h_2.c, null, 61438,
                        ),
                    )
                    // The finally block always hands styleIndex back to h, even if e or the
                    // resource lookup throws.
                    try {
                        builder.e(ag.m_2.U(composer, R.string.onboarding_learn_about_security_and_privacy))
                    } finally {
                        builder.h(styleIndex)
                    }
                    composer.J()
                    builder.g()
                    val linkText = builder.k()
                    composer.J()
                    // The link gets 32f of padding through r2_2.j, size bounds of 256f and 326f
                    // through SizeKt.t, and horizontalAlignment through h_2.e.
                    val linkModifier = androidx.collection.h_2.e(
                        horizontalAlignment,
                        SizeKt.t(androidx.compose.foundation.layout.r2_2.j(companion, 0.0f, 32f, 0.0f, 0.0f, 13), 256f, 326f),
                    )
                    val linkStyle = androidx.compose.ui.text.TextStyle.a(
                        androidx.compose.material3.z2_2.b(composer).k,
                        androidx.compose.material3.z2_2.a(composer).s, 0L, null, null, null, 0L, 3, 0L, null, null,
                        16744446,
                    )
                    // The link handler is rebuilt only when D reports true for the context or B
                    // returned the sentinel; otherwise the stored handler is reused.
                    val contextChanged = composer.D(context)
                    var linkHandler = composer.B()
                    if (contextChanged || linkHandler === empty) {
                        linkHandler = ContextLinkHandler(context, 0)
                        composer.t(linkHandler)
                    }
                    val onLinkClick = linkHandler as Function1<*, *>
                    // ClickableText, a deprecated foundation API, is called through runComposable
                    // with the composer; its onClick receives the tapped character offset as an
                    // Int, hence the cast of the handler to (Int) -> Unit.
                    @Suppress("UNCHECKED_CAST", "DEPRECATION")
                    runComposable(composer, 0) { androidx.compose.foundation.text.ClickableText(linkText, linkModifier, linkStyle, onClick = onLinkClick as (Int) -> Unit) }
                    // Pairs with the outer column's G, after the link.
                    composer.v()
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
