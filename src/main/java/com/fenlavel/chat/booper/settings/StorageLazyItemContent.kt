/*
 * Lazy-list item that shows one CheckableSwitch bound to allowLocalBridgeMediaDeletion from the
 * storage view state and forwards onItemClick. When shouldExecute declines, the item's group is
 * skipped.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class StorageLazyItemContent(
	val storageViewModel: StorageScreenViewModel.ViewState,
	val onItemClick: (path: String) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

	override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope,
			composer: androidx.compose.runtime.Composer, intValue: Int) {
		if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
			CheckableSwitch(storageViewModel.allowLocalBridgeMediaDeletion, onItemClick, composer, 0)
		} else {
			composer.skipToGroupEnd()
		}
	}

}
