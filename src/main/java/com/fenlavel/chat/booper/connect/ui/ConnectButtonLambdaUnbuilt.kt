package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.h7_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.SwipeActionIcons
import com.fenlavel.theme.BeeperDimens
import f2.ComposeErrors
import app.media.util.StringResources
import textstyles.TextStyleAdjustments
import text.TextAlignment

/**
 * Kinds 0 and 5 of the R8-merged holder ConnectButtonLambda, kept out of the build (excluded.txt):
 * nothing constructs 0, and 5 stands only in a singleton nothing reads
 * (SettingsPreviews.emptyStateContent); they call what no file of the tree holds (SetupNetworkSheet's
 * composable singletons, SwipeActionIcons.SwipeLabelText). ConnectButtonLambda.kt keeps the other kinds.
 */
class ConnectButtonLambdaUnbuilt(val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                // Forwards all three arguments unchanged and returns whatever buttonContent
                // returns.
                return `ComposableSingletons$SetupNetworkSheetKt`.buttonContent(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            5 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val colorLocal = p2_2.a
                    // Column layout, spaced vertically and centered horizontally
                    val modifier = r2_2.h(
                        SizeKt.e(
                            Modifier,
                            1.0f
                        ), 0.0f, 6f, 1
                    )
                    // Built before the node is created so that w3_2.d can attach it to that node
                    // below.
                    val measurePolicy = a3_2.a(k_2.g(12f), d_2.a_2.k, composer, 54)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // A null from l() always ends this branch with an exception. The explicit
                    // throw stops it even if invalidApplier returns normally.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // Exactly one of u(constructor) and r() runs, chosen by g(). The w3_2 updates
                    // below run in both cases.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // This single 28f value feeds both the size argument and SizeKt.o, so the two
                    // always stay equal.
                    val iconSize = 28f
                    SwipeActionIcons.SwipeLabelText(
                        null,
                        null,
                        iconSize,
                        SizeKt.o(
                            Modifier,
                            iconSize
                        ),
                        (composer.Q(colorLocal) as o2_2).q,
                        composer,
                        3510,
                        0
                    )
                    // The text reuses the q color already used for the icon, so both take the same
                    // value from p2_2.a.
                    val textStyle = (composer.Q(rk_2.a) as qk_2).j
                    li.b(
                        "blur_on", null, (composer.Q(colorLocal) as o2_2).q, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, 6, 0, 131066
                    )
                    // Reached only on the non-skipped path and after both children, matching the
                    // single G() call above.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> Unit
        }
        return Unit
    }
}
