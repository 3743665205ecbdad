package com.fenlavel.chat.booper.connect.ui.list


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.i_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.dh_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.AnimatedBooleanContent
import com.fenlavel.theme.Dimens
import i1.p_2

// Kinds 0, 1 and 3 of the R8-merged holder ConnectListComposableLambda, kept out of the build
// (excluded.txt): nothing constructs ConnectListComposableLambda with them, and they call what no
// file of the tree holds (ConnectNetworkList's composable singletons, the minified icon holder
// i1.p_2, AnimatedBooleanContent.Content); ConnectListComposableLambda.kt keeps the other kinds.
class ConnectListComposableLambdaUnbuilt(private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> return `ComposableSingletons$ConnectNetworkListKt`.c(
                receiver as LazyItemScope,
                composerArg as Composer,
                changedArg as Int
            )

            1 -> {
                receiver as androidx.compose.animation.AnimatedVisibilityScope
                val composer = composerArg as Composer
                changedArg as Int
                v9_2.b(p_2.a(), null, null, 0L, composer, 48, 12)
                return Unit
            }

            3 -> {
                receiver as BoxScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val endPadding = Dimens.itemEndPadding
                    // The trailing 11 (binary 1011) marks the first, second and fourth paddings as
                    // defaulted, so only endPadding is applied.
                    val modifier = r2_2.j(Modifier, 0.0f, 0.0f, endPadding.value, 0.0f, 11)
                    val measurePolicy: MeasurePolicy = s.d(d_2.a_2.a, false)
                    val keyHash = composer.n().hashCode()
                    val localMap: CompositionLocalMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        // Always throws: the node can only be emitted with an applier present.
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // The calls run in a fixed order: G, then u(factory) or r(), then the five
                    // w3_2 setters, then the child, and finally v() to close the node.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // This is the box's only child, and it always receives true.
                    AnimatedBooleanContent.Content(true, composer, 6)
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> return Unit
        }
    }
}
