/*
 * Draws one row of a lazy list of key/value entries. The entry at the given index shows its value
 * as colored text inside a selection border, which is highlighted when its key equals selectedKey.
 * The row also gets a click callback and a content description, both built from the key.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics

internal class AppearanceEntryItemContent(
    private val entries: List<Map.Entry<String, String>>,
    private val selectedKey: String,
    private val selected: Boolean,
    private val onSelect: (String) -> Unit,
    private val textColor: Color
) : @Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(p1: LazyItemScope, p2: Int) {
		val entry = entries[p2]
		val key = entry.component1()
		val value = entry.component2()
		val isCurrent = selectedKey == key
		// The callback receives the captured selected flag, not isCurrent; isCurrent only drives
		// the border. Both remembered objects are rebuilt only when their keys change.
		val itemClickCallback = remember(selected, onSelect, key) { StringCallbackAction(selected, onSelect, key) }
		val itemContentDescriptionSemantics = remember(key) { ContentDescriptionSemantics(key) }
		val itemColoredText = rememberComposableLambda(1029089243, true, ColoredTextContent(value, textColor))
		SelectionBorder(
			isCurrent,
			itemClickCallback,
			Modifier.semantics(properties = itemContentDescriptionSemantics),
			itemColoredText
		)
	}
}
