/*
 * Renders one tile of a lazy row of avatar shapes: the item index picks a shape from shapes, the
 * tile's border color depends on whether that shape equals selectedShape, and a click launches a
 * coroutine on scope that writes the shape's name into pref. The tile is emitted as a single
 * layout node holding a 32f avatar drawn with that shape and avatarType. The click lambda is
 * stored in the composer and rebuilt only when one of the values it captures changes.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.p0_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.n_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.avatars.AvatarKt
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import composition.ApplierErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modifiers.ShapeModifiers
import app.shape.corner.CornerSizes

/**
 * Item content for the avatar shape row. Renders one tile previewing a shape with
 * [avatarType], outlines the [selectedShape], and on click stores the shape's name in
 * [pref] via [store].
 */
internal class AvatarShapeItemContent(
    private val shapes: List<AvatarShape>,
    private val selectedShape: AvatarShape,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val store: BooperDataStore,
    private val pref: BeeperStringPref,
    private val prefScope: PreferenceScope,
    private val avatarType: AvatarType.GeneratedAvatar,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 6 and 0x30 of changed cover itemScope and index; when the caller leaves them at
        // zero, they are filled in here from composer.O and composer.e.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.O(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // The first argument is the low bit of dirty; the second is true unless the masked bits
        // equal 146. Example: changed 0 with O true and e false gives dirty 4 or 16 = 20, and 20
        // and 0x93 = 16, so the second argument is true.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within shapes, or this throws.
            val shape = shapes[index]
            composer.P(739006887)
            val tileSize = SizeKt.p(Modifier, 76f, 64f)
            // Selection is by equality with selectedShape, so every tile whose shape equals it
            // gets the highlighted border color.
            val isSelected = selectedShape == shape
            val targetColor: Long
            if (isSelected) {
                composer.P(300942719)
                targetColor = (composer.Q(p2_2.a) as o2_2).a
                composer.J()
            } else {
                composer.P(300943331)
                composer.J()
                targetColor = e0_2.l
            }
            // The border uses the value that p0_2.a returns for targetColor, not targetColor
            // itself.
            val borderColor = (p0_2.a(targetColor, null, null, composer, 0, 14).value as e0_2).a
            // The same 16f corners go to the border call and to withShape, so both get matching
            // corners; the border width is 2f.
            val itemShape = ShapeModifiers.withShape(
                n_2.a(
                    tileSize,
                    2f,
                    borderColor,
                    CornerSizes.allAbsolute(16f),
                ),
                CornerSizes.allAbsolute(16f),
            )
            // Every captured value is checked, with shape compared by its ordinal, and a change in
            // any of them forces a new click lambda.
            val invalid = composer.D(scope) or composer.D(store) or composer.D(pref) or
                composer.e(shape.ordinal) or composer.D(prefScope)
            var onClick = composer.B()
            // Otherwise the lambda stored by composer.t on an earlier pass is reused.
            if (invalid || onClick === Composer.a_2.a) {
                val action: () -> Unit = {
                    scope.launch {
                        // The shape's name is stored, not its ordinal.
                        store.put(pref, shape.name, prefScope)
                    }
                }
                composer.t(action)
                onClick = action
            }
            @Suppress("UNCHECKED_CAST")
            val clickableModifier = z_2.c(14, itemShape, onClick as () -> Unit, null, enabled)
            val measurePolicy = s.d(d_2.a_2.e, false)
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val materialized = ComposedModifierKt.c(composer, clickableModifier)
            val factory = ComposeUiNode.Companion.b
            // Without a value from composer.l() the node cannot be emitted, so invalidApplier is
            // called and an exception is thrown.
            if (composer.l() == null) {
                ApplierErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.G()
            // composer.g() chooses between building the node from factory and calling
            // composer.r().
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            // The measure policy, local map, composite key hash and materialized modifier are
            // written to the node in this order.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
            // The avatar is the node's only child, drawn at 32f with this tile's shape.
            AvatarKt.Avatar(null, avatarType, 32f, shape, null, null, null, composer, 432, 113)
            // v() closes the node opened by G(), and J() pairs with P(739006887).
            composer.v()
            composer.J()
        } else {
            // When composer.s returns false, nothing is emitted and composer.H() runs instead.
            composer.H()
        }
    }
}
