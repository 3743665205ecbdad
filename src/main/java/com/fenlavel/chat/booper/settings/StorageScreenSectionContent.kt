/*
 * Composes the storage section: one row per category in the state, then a clear button. The
 * button's label is a string resource formatted with the total size. The clear callback is wrapped
 * in a remembered StorageScreenClearAction that is rebuilt only when the callback changes. That
 * action is what StorageScreenKt.clearButton receives.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import resources.StringResources

internal class StorageScreenSectionContent(
    private val state: StorageScreenViewModel.StorageState,
    private val totalSize: String,
    private val clearStorage: () -> Unit,
) : (n_2, Composer, Int) -> Unit {
    override fun invoke(sectionScope: n_2, composit: Composer, p2: Int) {
        if ((p2 and 17) == 16 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            if (isTraceInProgress())
            {
                traceEventStart(
                    1038157705,
                    p2, -1, "com.fenlavel.chat.booper.settings.StorageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorageScreen.kt:104)")
            }
            composit.startReplaceableGroup(-1821366765)
            // Rows sit in their own replaceable group and follow the list order; an empty category
            // list emits no rows, but the clear button is still shown.
            for (category in state.categories)
            {
                StorageScreenKt.storageTypeRow(category, composit, 0)
            }
            composit.endReplaceableGroup()
            // The formatted total size is the only format argument passed with this resource id.
            val clearLabel = StringResources.stringResource(2131886123, arrayOf<Any?>(totalSize), composit)
            composit.startReplaceableGroup(-1821357973)
            val onClickLocal = composit.changed(clearStorage)
            val clearLocal = clearStorage
            var remembered = composit.rememberedValue()
            // The action is created on first composition or when clearStorage is a different
            // function object; otherwise the stored one is reused.
            if (onClickLocal || remembered === Composer.Empty) {
                remembered = StorageScreenClearAction(clearLocal)
                composit.updateRememberedValue(remembered)
            }
            val clearLocal2 = remembered as () -> Unit
            composit.endReplaceableGroup()
            StorageScreenKt.clearButton(0, clearLocal2, composit, clearLabel)
            if (isTraceInProgress())
            {
                traceEventEnd()
            }
        }
    }
}
