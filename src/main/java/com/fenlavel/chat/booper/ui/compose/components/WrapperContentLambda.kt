/*
 * Supplies labelled content as a three-argument function; its kind and extra argument are fixed at
 * construction. Kind 0 treats arg as an optional Painter and passes it to v9_2.a ahead of the
 * label only when present. Every other kind treats arg as an AvatarType and builds two layout
 * nodes in sequence, the first around AvatarKt.a and the second around the label. Both nodes are
 * set up through the same ordered run of ComposeUiNode setters. In both kinds the second argument
 * must be a Composer and the third an Int flag word; the first is ignored.
 */
package com.fenlavel.chat.booper.ui.compose.components


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.avatars.AvatarKt
import com.fenlavel.avatars.AvatarType
import composition.ComposerErrors
import kotlin.jvm.functions.Function3
import textstyles.TextStyles

class WrapperContentLambda(label: String, kind: Int, arg: Any?) : Function3<Any?, Any?, Any?, Any?> {

    val kind: Int
    val arg: Any?
    val label: String

    init {
        this.kind = kind
        this.arg = arg
        this.label = label
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // arg is cast, not checked: a non-Painter value throws here, while null is
                // accepted.
                val imageVector = arg as Painter?
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The two branches open groups with different keys, -121358018 and -121358017,
                    // each closed by J, so the null and non-null cases never share a key.
                    if (imageVector == null) {
                        composer.P(-121358018)
                        composer.J()
                    } else {
                        composer.P(-121358017)
                        v9_2.a(
                            imageVector,
                            null,
                            SizeKt.o(r2_2.j(Modifier, 0f, 0f, 6f, 0f, 11), 24f),
                            0L,
                            composer,
                            Painter.`$stable` or 0x1b0,
                            8
                        )
                        composer.J()
                    }
                    // The label call sits after the painter branches, so it runs whether or not a
                    // painter was given.
                    val textStyle = TextStyles.applyDefaults((composer.Q(rk_2.a) as qk_2).i)
                    li.b(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // arg may be null and is passed to AvatarKt.a as it stands; a value of another
                // type throws at the cast.
                val avatarType = arg as AvatarType?
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Box holding the avatar
                    val modifier = r2_2.j(Modifier, 0f, 0f, 10f, 2f, 3)
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // The applier check runs before G() opens the node; if l() returns null,
                    // ComposerErrors.invalidApplier is called.
                    if (composer.l() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.G()
                    // g() picks between u(constructor) and r() to start the node, and the label
                    // node below makes the same choice with the same constructor.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    // The setters run in a fixed order: measure policy, local map, key hash,
                    // deactivate handler, modifier. The label node repeats this order, with h3_2.l
                    // covering the key hash and deactivate steps in one call.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, measurePolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnDeactivate = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyOnDeactivate)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, materializedModifier)
                    // The avatar call gets 46f and the AvatarType. v() then closes this node
                    // before the label node opens, so the label is not nested inside it.
                    AvatarKt.a(null, avatarType, 46f, null, null, null, null, composer, 384, 121)
                    composer.v()

                    // Column holding the label
                    val columnMeasurePolicy = a3_2.a(
                        androidx.compose.foundation.layout.k_2.a,
                        androidx.compose.ui.d_2.a_2.j,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocalMap = composer.q()
                    val columnModifier = ComposedModifierKt.c(composer, Modifier)
                    if (composer.l() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, columnMeasurePolicy)
                    w3_2.d(composer, setLocalMap, columnLocalMap)
                    h3_2.l(columnKeyHash, composer, setCompositeKeyHash, composer, applyOnDeactivate)
                    w3_2.d(composer, setModifier, columnModifier)
                    // Unlike kind 0, this label call passes an explicit colour from the p2_2.a
                    // lookup, alongside the same TextStyles.applyDefaults style.
                    val color = (composer.Q(p2_2.a) as o2_2).q
                    val textStyle = TextStyles.applyDefaults((composer.Q(rk_2.a) as qk_2).i)
                    li.b(
                        label,
                        null,
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        24960,
                        110586
                    )
                    // This v() closes the label node; like every path in invoke, the branch
                    // returns Unit.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
