/*
 * Fills a lazy list with pack rows and can be passed wherever a LazyListScope content block is
 * expected. With a usage set, it lists that usage's packs, then an optional custom-pack entry,
 * then the imported packs, then the other packs. With no usage, it lists the optional custom-pack
 * entry, then each usage group under a heading, then the imported packs. Every row is an
 * ImportPackRow sharing the same state, click callback and ViewModelStoreOwner.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.ImagePackUsage

/**
 * packs and otherPacks are read only when usage is non-null, and usagePacks only when it is null.
 */
class PackListContent(
    val usage: ImagePackUsage?,
    val packs: ArrayList<ImagePackImportPack>,
    val state: ImagePackImportState,
    val usagePacks: ArrayList<Pair<ImagePackUsage?, List<ImagePackImportPack>>>,
    val otherPacks: ArrayList<ImagePackImportPack>,
    val onPackClick: (ImagePackImportPack) -> Unit,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val onAddRoom: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Whether this is null picks the single-usage or grouped layout for every section below.
        val usageType = usage

        if (usageType != null) {
            // Keys are bare pack ids, the same form the imported section uses, so an id must not
            // appear in both lists within one column.
            lazyColumn.items(
                key = { it.id },
                items = packs,
            ) { pack ->
                ImportPackRow(
                    pack = pack,
                    state = state,
                    onSelectId = onPackClick,
                    viewModelStoreOwner = viewModelStoreOwner,
                )
            }
        }

        val importedImagePacks = state.importedImagePacks
        val totalHardcoded = state.hardcodedRemoteNetworkImagePackCount
        // Counted from the state's lists, not from the constructor's packs. For example, 3
        // suggested packs, 2 other-usage packs and usage lists of 1 and 4 give a total of 10.
        val total =
            state.suggestedImagePacks.size +
                state.availableOtherUsageImagePacks.size +
                state.usageImagePacks.sumOf { it.second.size }
        // A null hardcoded count always shows the entry. Otherwise the entry shows only while the
        // total is lower, so a total of 10 shows it against 12 and hides it against 10.
        if (totalHardcoded == null || total < totalHardcoded) {
            lazyColumn.item(key = "enter-custom") {
                EnterCustomPackComponent(
                    onClick = onAddRoom,
                )
            }
        }

        if (usageType == null) {
            // Groups keep the order of usagePacks. A group with a null usage gets no heading, but
            // its packs are still listed, keyed with a "null:" prefix.
            usagePacks.forEach { (usage, packs) ->
                if (usage != null) {
                    // Two groups with the same usage value would produce the same header key, so
                    // usage values must be distinct.
                    lazyColumn.item(key = "usage-header:${usage.value}") {
                        Box(
                            modifier =
                                Modifier
                                    .padding(horizontal = 32.dp, vertical = 8.dp),
                        ) {
                            // canFocus lets focus navigation stop on the heading even though it
                            // has no click action.
                            Text(
                                modifier = Modifier.focusProperties { canFocus = true },
                                text = usage.value.replaceFirstChar { it.uppercase() },
                                style = MaterialTheme.typography.headlineSmall,
                            )
                        }
                    }
                }
                // Keys include the usage so a pack listed under several usages stays unique.
                lazyColumn.items(
                    key = { "${usage?.value}:${it.id}" },
                    items = packs,
                ) { pack ->
                    ImportPackRow(
                        pack = pack,
                        state = state,
                        onSelectId = onPackClick,
                        viewModelStoreOwner = viewModelStoreOwner,
                    )
                }
            }
        }

        if (importedImagePacks.isNotEmpty()) {
            // Only a 16dp spacer separating the imported rows from those above it.
            lazyColumn.item(key = "imported-header") {
                Spacer(modifier = Modifier.height(16.dp))
            }
            lazyColumn.items(
                key = { it.id },
                items = importedImagePacks,
            ) { pack ->
                ImportPackRow(
                    pack = pack,
                    state = state,
                    onSelectId = onPackClick,
                    viewModelStoreOwner = viewModelStoreOwner,
                )
            }
        }

        if (usageType != null) {
            // Skipped entirely when there are no other packs, so no stray gap is left.
            if (otherPacks.isNotEmpty()) {
                lazyColumn.item(key = "other-usage-header") {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Uses the count-and-key-function form, where PackItemAt turns each index into
                // that pack's id and contentType is null for every row.
                lazyColumn.items(
                    count = otherPacks.size,
                    key = PackItemAt({ (it as ImagePackImportPack).id }, otherPacks),
                    contentType = { null },
                ) { index ->
                    ImportPackRow(
                        pack = otherPacks[index],
                        state = state,
                        onSelectId = onPackClick,
                        viewModelStoreOwner = viewModelStoreOwner,
                    )
                }
            }
        }
    }
}
