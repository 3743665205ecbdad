/*
 * Builds a formatter whose pattern Android picks for the provider's locale from a numeric month,
 * day and two-digit year skeleton.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.text.format.DateFormat

import java.time.format.DateTimeFormatter

// Numeric month, day and two-digit year
internal class SlashDateWithYearFormatter(private val provider: DateFormatterProvider):
	() -> DateTimeFormatter {
	/**
	 * No locale is passed to ofPattern, so the formatter uses the default locale.
	 */
	override fun invoke(): DateTimeFormatter = DateTimeFormatter.ofPattern(
		DateFormat.getBestDateTimePattern(provider.locale, "MM/dd/yy")
	)
}
