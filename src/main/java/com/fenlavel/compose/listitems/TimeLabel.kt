/*
 * Returns one fixed time string for any input, null included, ignoring the time passed in.
 */
package com.fenlavel.compose.listitems

internal object TimeLabel : (Long?) -> String {
	override operator fun invoke(time: Long?): String {
		return "3:25 PM"
	}
}
