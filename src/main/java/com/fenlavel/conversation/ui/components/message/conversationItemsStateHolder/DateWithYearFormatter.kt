/*
 * Builds a formatter whose pattern Android picks for the provider's locale from a weekday, short
 * month, day and year skeleton.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.text.format.DateFormat

import java.time.format.DateTimeFormatter

// Weekday, month, day and year
internal class DateWithYearFormatter(private val provider: DateFormatterProvider):
	() -> DateTimeFormatter {
	/**
	 * The locale is read on every call, and a new formatter is built each time.
	 */
	override fun invoke(): DateTimeFormatter = DateTimeFormatter.ofPattern(
		DateFormat.getBestDateTimePattern(provider.locale, "E, MMM d y"),
		provider.locale
	)
}
