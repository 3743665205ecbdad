/*
 * Lays out media search results as tiles inside a flow row. Only the last six results are shown.
 * When more results exist and no placeholders are requested, an effect keyed on the result count
 * is registered. Results that have a media id get a preview view model, resolved from the current
 * store owner under a per-preview key. That model's state picks a file, status or fallback tile.
 * After the tiles, the row draws placeholder tiles and then filler cells that pad the last row to
 * a multiple of maxPerRow.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypeResolver
import com.fenlavel.compose.listitems.PlaceholderTileKt
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.conversation.model.AttachmentPreviewViewModel
import com.fenlavel.conversation.model.PreviewState
import filler.FillerKt
import immutable.ImmutableList2
import scopelocal.CurrentScope
import search.MediaSearchResult
import storeowner.LocalStoreOwner
import vmresolve.ExtrasFactory
import vmresolve.ViewModelResolver

/**
 * placeholderCount is the number of placeholder tiles drawn after the results. maxPerRow sets the
 * column count used for padding, and spacing is passed to each tile's size modifier.
 */
class MediaSearchResultsRow(
    val attachments: ImmutableList2<*>,
    val placeholderCount: Int,
    val spacing: Float,
    val maxPerRow: Int,
    val onItemClick: Function2<*, *, *>,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        var flags = changed
        // If the scope bits are unset, composer.changed sets 0x4 or 0x2. The body is skipped only
        // when the masked flags equal 0x12, meaning the scope is reported unchanged and bit 0x1 is
        // clear.
        if ((flags and 0x6) == 0) {
            flags = flags or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 0x1)) {
            val results = attachments
            // With 10 results, listStart holds results 4 to 9. With 6 or fewer results, it holds
            // all of them.
            val listStart = results.takeLast(6)
            val totalCount = results.size
            val threshold = listStart.size + 1
            val placeholders = placeholderCount
            // threshold is the shown count plus one. With 10 results it is 7, and 10 > 7 registers
            // the effect. With exactly 7 results it does not, and with 6 or fewer the condition
            // can never hold. Any placeholder also suppresses the effect.
            if (totalCount > threshold && placeholders <= 0) {
                composer.startReplaceGroup(2034123680)
                val countKey: Int = results.size
                // The effect is rebuilt when the listStart instance or the full result list
                // changes, and results.size is passed as its key.
                val effectChanged = composer.changedInstance(listStart) or composer.changed(results)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === Composer.Empty) {
                    effect = `SearchResultsKt$mediaSearchResults$2$1$1$1$1`(listStart, results, null)
                    composer.updateRememberedValue(effect)
                }
                androidx.compose.runtime.p0_2.d(composer, effect as Function2<*, *, *>, countKey)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2034402370)
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(1312556787)
            for (entry in listStart) {
                val listItem = entry as MediaSearchResult
                var mediaId = listItem.mediaId
                val attachmentType = listItem.attachmentType
                val attachment = listItem.attachment
                val previewType: MediaPreviewType
                if (mediaId != null) {
                    composer.startReplaceGroup(-578913679)
                    var previewKey = listItem.previewKey
                    // previewKey defaults to mediaId. When the two match, mediaId becomes null.
                    // For example, mediaId "m1" with no previewKey yields key "m1" and mediaId
                    // null, while previewKey "p2" with mediaId "m1" keeps both.
                    if (previewKey == null) {
                        previewKey = mediaId
                    }
                    if (mediaId == previewKey) {
                        mediaId = null
                    }
                    // Results with the same previewKey resolve to the same
                    // AttachmentPreviewViewModel in the store, because the key is built only from
                    // it.
                    val viewModelKey = "search_" + previewKey
                    val paramsChanged = composer.changed(previewKey) or composer.changed(mediaId)
                    var params = composer.rememberedValue()
                    if (paramsChanged || params === Composer.Empty) {
                        params = androidx.activity.compose.g_2(previewKey, 6, mediaId)
                        composer.updateRememberedValue(params)
                    }
                    val parameters = params as Function0<*>
                    // Without a store owner in composition, this throws IllegalStateException
                    // instead of drawing the tile.
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = ExtrasFactory.fromOwner(owner)
                    val dependencyScope = CurrentScope.current(composer)
                    val previewViewModel = ViewModelResolver.resolve(
                        AttachmentPreviewViewModel::class,
                        owner.viewModelStore,
                        viewModelKey,
                        extras,
                        null,
                        dependencyScope,
                        parameters,
                    ) as AttachmentPreviewViewModel
                    val viewModelChanged = composer.changedInstance(previewViewModel)
                    var loadEffect = composer.rememberedValue()
                    // The load effect is keyed on the view model instance, so it is rebuilt only
                    // when a different preview model is resolved.
                    if (viewModelChanged || loadEffect === Composer.Empty) {
                        loadEffect = `SearchResultsKt$mediaSearchResults$2$1$1$2$previewType$1$1`(previewViewModel, null)
                        composer.updateRememberedValue(loadEffect)
                    }
                    androidx.compose.runtime.p0_2.d(composer, loadEffect as Function2<*, *, *>, previewViewModel)
                    // Rebuilt when the result item changes by equals or the view model changes by
                    // reference. It is then passed to p0_2.e together with the view model and
                    // attachment.
                    val itemChanged = composer.changed(listItem) or composer.changedInstance(previewViewModel)
                    var attachmentEffect = composer.rememberedValue()
                    if (itemChanged || attachmentEffect === Composer.Empty) {
                        attachmentEffect =
                            `SearchResultsKt$mediaSearchResults$2$1$1$2$previewType$2$1`(listItem, previewViewModel, null)
                        composer.updateRememberedValue(attachmentEffect)
                    }
                    androidx.compose.runtime.p0_2.e(
                        previewViewModel,
                        attachment,
                        attachmentEffect as Function2<*, *, *>,
                        composer,
                    )
                    val value = androidx.compose.runtime.o_2.c(previewViewModel.previewState(), composer, 0)
                        .value as PreviewState?
                    previewType = if (value is PreviewState.Available) {
                        MediaPreviewType.File(
                            value is PreviewState.Downloaded,
                            attachment,
                            attachmentType == AttachmentType.Video,
                        )
                    } else {
                        MediaPreviewType.Status(value, attachmentType == AttachmentType.Video)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-577018463)
                    composer.endReplaceGroup()
                    // Results without a media id skip the view model and show their caption, or
                    // their title when the caption is null.
                    previewType = MediaPreviewType.Fallback(listItem.caption ?: listItem.title)
                }
                val cellModifier = SizeKt.u(with(scope) { Modifier.weight(1f, true) }, 0f, spacing, 1)
                val type: AvatarType = AvatarTypeResolver.resolve(listItem.accountId, listItem.roomId)
                val onClick = onItemClick
                // The click callback captures onItemClick and this result, and is rebuilt when
                // either one changes.
                val clickChanged = composer.changed(onClick) or composer.changed(listItem)
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === Composer.Empty) {
                    clickAction = androidx.compose.foundation.text.contextmenu.internal.k0_2(onClick, 3, listItem)
                    composer.updateRememberedValue(clickAction)
                }
                MediaTileKt.MediaTile(
                    cellModifier,
                    previewType,
                    type,
                    clickAction as Function0<*>,
                    androidx.compose.runtime.internal.k_2.c(
                        -1189242902,
                        androidx.compose.foundation.lazy.layout.b2_2(listItem, 9),
                        composer,
                    ),
                    composer,
                    24576,
                    0,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1312677388)
            // A placeholder count of zero or less draws nothing, since 0 until a non-positive
            // number is an empty range.
            for (placeholder in 0 until placeholders) {
                PlaceholderTileKt.PlaceholderTile(
                    SizeKt.u(with(scope) { Modifier.weight(1f, true) }, 0f, spacing, 1),
                    composer,
                    0,
                )
            }
            composer.endReplaceGroup()
            val filledCells = listStart.size + placeholders
            val columns = maxPerRow
            val remainder = filledCells % columns
            // With 6 results, 1 placeholder and maxPerRow 4, there are 7 filled cells. 7 % 4 is 3,
            // so 1 filler makes two full rows. maxPerRow must be non-zero, or the modulo throws
            // ArithmeticException.
            val emptyCells = if (remainder == 0) 0 else columns - remainder
            for (cell in 0 until emptyCells) {
                FillerKt.Filler(composer, with(scope) { Modifier.weight(1f, true) })
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
