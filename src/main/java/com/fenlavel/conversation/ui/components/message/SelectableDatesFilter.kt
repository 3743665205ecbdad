/*
 * Limits a Material3 date picker to listed years and exact UTC millisecond values.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.SelectableDates

class SelectableDatesFilter(
	private val years: List<Int>,
	private val dates: List<Long>,
) : SelectableDates {
	/**
	 * A day is selectable only if its utcTimeMillis exactly equals a listed value.
	 */
	override fun isSelectableDate(utcTimeMillis: Long): Boolean = dates.contains(utcTimeMillis)
	override fun isSelectableYear(year: Int): Boolean = years.contains(year)
}
