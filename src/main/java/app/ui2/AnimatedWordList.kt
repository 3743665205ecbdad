/*
 * Supplies one of two bodies for content switched on a Boolean inside an
 * AnimatedContentTransitionScope. When isLoading is true it shows a spacer and one he_2.a element;
 * when false it shows a spacer and a CopyableText for each word shorter than query. Both branches
 * set up a node the same way, passing a measure policy, the composition-local scope, the key hash
 * and a modifier to w3_2. They differ only in what they pass to e0_2.a and in their children.
 * Clicks reach onWordClick through a DispatchingFunction1 that each shown word keeps across calls.
 */
package app.ui2


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.StringResources
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.he_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.ui.DispatchingFunction1

class AnimatedWordList(
    @JvmField val words: MutableState<List<String>>,
    @JvmField val onWordClick: (String) -> Unit,
    @JvmField val query: String,
) : (androidx.compose.animation.AnimatedContentTransitionScope, Boolean, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.animation.AnimatedContentTransitionScope, isLoading: Boolean, composer: Composer, changed: Int) {
        // All modifiers below, including the 16 and 48 sizes, derive from this one base value.
        val companion = Modifier.a_2.c
        if (isLoading) {
            composer.P(1293111701)
            val fillMaxWidth = SizeKt.e(companion, 1.0f)
            val measurePolicy = e0_2.a(k_2.c, androidx.compose.ui.d_2.a_2.n, composer, 48)
            val currentCompositeKeyHash = composer.n().hashCode()
            val currentCompositionLocalScope = composer.q()
            val modifierC = ComposedModifierKt.c(composer, fillMaxWidth)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            // These five calls run in the same order in both branches; only the measure policy
            // passed differs between them.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, currentCompositionLocalScope)
            w3_2.b(composer, currentCompositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, modifierC)
            StringResources.spacer(composer, SizeKt.g(companion, 16))
            // The loading branch never reads words, so changes to the list do not affect it.
            he_2.a(SizeKt.o(companion, 48), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
            composer.v()
            composer.J()
        } else {
            composer.P(1293415160)
            val fillMaxWidth2 = SizeKt.e(companion, 1.0f)
            val measurePolicy2 = e0_2.a(k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0)
            val currentCompositeKeyHash2 = composer.n().hashCode()
            val currentCompositionLocalScope2 = composer.q()
            val modifierC2 = ComposedModifierKt.c(composer, fillMaxWidth2)
            val factory2 = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory2)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy2)
            w3_2.d(composer, ComposeUiNode.Companion.f, currentCompositionLocalScope2)
            w3_2.b(composer, currentCompositeKeyHash2, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, modifierC2)
            composer.P(-1458078756)
            // Only words shorter than the query are shown
            for (str in words.value) {
                // With query "cat", "ab" is shown but "dog" and "cats" are not; an empty query
                // shows nothing.
                if (str.length < query.length) {
                    composer.P(230894093)
                    StringResources.spacer(composer, SizeKt.g(companion, 16))
                    val function1 = onWordClick
                    val callbackChanged = composer.O(function1)
                    var next = composer.B()
                    // The wrapper from composer.B() is reused unless composer.O reports that
                    // onWordClick changed or the wrapper equals Composer.a_2.a; in that case a new
                    // one is built and passed to composer.t.
                    if (callbackChanged || next === Composer.a_2.a) {
                        next = DispatchingFunction1(function1, 2)
                        composer.t(next)
                    }
                    CopyableText(str, next as (String) -> Unit, composer, 0)
                    composer.J()
                    continue
                }
                // Skipped words still issue one composer.P/composer.J pair under their own key.
                composer.P(231174705)
                composer.J()
            }
            composer.J()
            composer.v()
            composer.J()
        }
    }
}
