/*
 * Previews DelayButton driven by one remembered flag: clicking sets it, onDelayFinished clears it.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun DelayButtonPreview() {
	// Remembered so recomposition keeps the flag; starting false, the preview opens undelayed.
	val isDelayed = remember { mutableStateOf(false) }
	DelayButton(
		onClick = { isDelayed.value = true },
		delay = 3000,
		isDelayed = isDelayed.value,
		onDelayFinished = { isDelayed.value = false }
	) {
		Text(
			text = "Delay Button"
		)
	}
}
