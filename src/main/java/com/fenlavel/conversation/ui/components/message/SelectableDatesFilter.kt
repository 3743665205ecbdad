package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.m1_2

/**
 * Only exact millisecond values in dates are selectable; years are checked separately.
 */
class SelectableDatesFilter(
	private val years: List<Int>,
	private val dates: List<Long>,
) : m1_2 {
	override fun a(utcTimeMillis: Long): Boolean = dates.contains(utcTimeMillis)
	override fun b(year: Int): Boolean = years.contains(year)
}
