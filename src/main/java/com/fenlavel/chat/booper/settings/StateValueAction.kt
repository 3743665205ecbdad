package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

class StateValueAction<T>(
	val callback: (T) -> Unit,
	val valueState: MutableState<T>,
	val kind: Int,
) : () -> Unit {

	override fun invoke() {
		// Kind 0 drops a null value, while every other kind passes the value on even when it is
		// null.
		when (kind) {

			0 -> {
				// Only a value that is set is passed on.
				if (valueState.value != null) {
					callback(valueState.value!!)
				}
			}

			else -> {
				callback(valueState.value)
			}

		}
	}


}
