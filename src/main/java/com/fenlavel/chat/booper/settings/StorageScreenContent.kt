/*
 * Fills the storage screen's box scope with either an indicator or the storage list, chosen by
 * state.calculating. While it is calculating, the indicator is laid out and the function returns
 * early. Otherwise it reads the estimated-quota preference and creates list state. It then builds
 * a StorageScreenListContent from the view state, that preference and the five callbacks, and the
 * final call receives this content together with the padding.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.he_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.BeeperPrefKeys
import fenralia.ComposeErrors

/**
 * The view state and all five callbacks are captured once, and each is a change input for the list
 * content, so a new instance with different callbacks rebuilds it.
 */
class StorageScreenContent(
    @JvmField val state: StorageScreenViewModel.ViewState,
    @JvmField val onRefresh: Function0<*>,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onDelete: Function1<*, *>,
    @JvmField val onConfirm: Function0<*>,
    @JvmField val onSelect: Function1<*, *>,
) : (androidx.compose.foundation.layout.BoxScope, PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        settingsScreenScope: androidx.compose.foundation.layout.BoxScope,
        it: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Only the padding, the second parameter, is checked: its change state lives in bits 16
        // and 32, and the box scope's bits are never examined.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.O(it)) 32 else 16)
        }
        // Worked case: dirty 144 (bits 128 and 16, bit 1 clear) makes the second argument false;
        // dirty 32 gives 32 and 0x91 = 0, so it is true.
        if (composer.s(dirty and 1, (dirty and 0x91) != 144)) {
            if (state.calculating) {
                // Centered progress indicator while storage usage is still being calculated
                composer.P(1249042476)
                val modifierCompanion = Modifier
                val modifier = SizeKt.c(androidx.compose.foundation.layout.r2_2.e(modifierCompanion, it), 1.0f)
                val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                val compositeKeyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materializedModifier = ComposedModifierKt.c(composer, modifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(factory)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                he_2.a(
                    BoxScopeInstance.a.align(modifierCompanion, androidx.compose.ui.d_2.a_2.e),
                    0L,
                    0.0f,
                    0L,
                    0,
                    0.0f,
                    composer,
                    0,
                    62
                )
                composer.v()
                composer.J()
                return
            }
            composer.P(1249375943)
            composer.J()
            val estimatedQuotaSupported: Boolean =
                BeeperPrefComposableKt.rememberPrefValue(BeeperPrefKeys.estimatedQuotaSupported, null, composer, 0, 1)
            val scaffoldLazyListState: LazyListState =
                androidx.compose.foundation.lazy.v0_2.a(0, 0, composer, 0, 3)
            val verticalArrangement = androidx.compose.foundation.layout.k_2.g(16f)
            // Seven inputs decide whether StorageScreenListContent is rebuilt; if none is flagged
            // and a value is already held, the previous instance is reused.
            val inputsChanged = composer.D(state) or
                composer.O(onRefresh) or
                composer.O(onItemClick) or
                composer.O(onDelete) or
                composer.O(onConfirm) or
                composer.c(estimatedQuotaSupported) or
                composer.O(onSelect)
            var listContent = composer.B()
            if (inputsChanged || listContent === Composer.Empty) {
                listContent = StorageScreenListContent(
                    state,
                    estimatedQuotaSupported,
                    onRefresh,
                    onItemClick,
                    onDelete,
                    onConfirm,
                    onSelect
                )
                composer.t(listContent)
            }
            androidx.compose.foundation.lazy.d_2.a(
                null,
                scaffoldLazyListState,
                it,
                false,
                verticalArrangement,
                null,
                null,
                false,
                null,
                listContent as Function1<*, *>,
                composer,
                ((dirty shl 3) and 0x380) or 0x6000,
                489
            )
        } else {
            composer.H()
        }
    }
}
