/*
 * Starts an import by passing the target's pack URL as the pack id to the import view model.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackImportViewModel

@Suppress("FunctionName")
internal fun `-submitImagePackUrl`(
    importViewModel: ImagePackImportViewModel,
    target: ImagePackImportTarget,
) {
    importViewModel.submitPackId(target.packUrl)
}
