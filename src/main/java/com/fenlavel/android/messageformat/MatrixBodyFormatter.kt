package com.fenlavel.android.messageformat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import kotlinx.serialization.json.Json

abstract class MatrixBodyFormatter : BridgeLookup {

	val logger: w8.g_2 = w8.g_2(w8.g_2.f.c, "MatrixBodyFormatter")

	/** The styles the body's links are drawn with; null keeps the text's own. */
	open val linkStyles: TextLinkStyles? get() = null

	/**
	 * Carries the parsed input and interaction state with start and end offsets.
	 */
	data class FormatContext(
		val input: MatrixBodyParseResult,
		val state: MatrixFormatInteractionState,
		val start: Int,
		val end: Int
	)

	/** Nothing takes a click for itself unless a subclass says so. */
	override fun consumeClick(itemState: FormatContext, itemIndex: Int?): Boolean = false

	/**
	 * The styled text a message view draws for [input]: its text, styles and mx: annotations as
	 * parsed; each link made clickable through the [buildSpans] of its kind (a matrix.to user
	 * mention, room link or message link, else a plain link that [openUri] opens); each details
	 * summary and spoiler toggling its item in [state] when clicked; a span's foreground colour.
	 */
	fun format(input: MatrixBodyParseResult, state: MatrixFormatInteractionState): AnnotatedString {
		val source = input.text
		val length = source.text.length
		val builder = AnnotatedString.Builder(length)
		builder.append(source.text)
		source.spanStyles.forEach { builder.addStyle(it.item, it.start, it.end) }
		source.paragraphStyles.forEach { builder.addStyle(it.item, it.start, it.end) }
		source.getTtsAnnotations(0, length).forEach { builder.addTtsAnnotation(it.item, it.start, it.end) }
		for (range in source.getStringAnnotations(0, length)) {
			builder.addStringAnnotation(range.tag, range.item, range.start, range.end)
			val context = FormatContext(input, state, range.start, range.end)
			val annotations = when (range.tag) {
				DETAILS_SUMMARY -> range.item.toIntOrNull()
					?.let { listOf(LinkAnnotation.Clickable(DETAILS_SUMMARY, null, ExpandToggleListener(this, context, it))) }
					.orEmpty()
				SPAN -> spanAnnotations(range.item, context)
				else -> emptyList()
			}
			annotations.forEach { builder.add(it, range.start, range.end) }
		}
		for (range in source.getLinkAnnotations(0, length)) {
			val context = FormatContext(input, state, range.start, range.end)
			val link = range.item
			val annotations = if (link is LinkAnnotation.Url) {
				when (val target = MatrixToLink.parse(link.url)) {
					is MatrixToLink.UserMention -> buildSpans(target, context)
					is MatrixToLink.RoomLink -> buildSpans(target, context)
					is MatrixToLink.MessageLink -> buildSpans(target, context)
					null -> buildSpans(link.url, context)
				}
			} else {
				listOf(link)
			}
			annotations.forEach { builder.add(it, range.start, range.end) }
		}
		return builder.toAnnotatedString()
	}

	/** A user mention's annotations; by default it opens as the link it is. */
	open fun buildSpans(mention: MatrixToLink.UserMention, context: FormatContext): List<AnnotatedString.Annotation> =
		buildSpans(mention.rawUrl, context)

	/** A room link's annotations; by default it opens as the link it is. */
	open fun buildSpans(link: MatrixToLink.RoomLink, context: FormatContext): List<AnnotatedString.Annotation> =
		buildSpans(link.rawUrl, context)

	/** A message link's annotations; by default it opens as the link it is. */
	open fun buildSpans(link: MatrixToLink.MessageLink, context: FormatContext): List<AnnotatedString.Annotation> =
		buildSpans(link.rawUrl, context)

	/** A plain link: drawn with [linkStyles], opened through [openUri] unless the click is consumed. */
	open fun buildSpans(url: String, context: FormatContext): List<AnnotatedString.Annotation> =
		listOf(LinkAnnotation.Url(url, linkStyles, OpenLinkListener(this, context, url)))

	/** A span's foreground colour, and a spoiler's click revealing (or hiding) it; malformed data gives none. */
	private fun spanAnnotations(data: String, context: FormatContext): List<AnnotatedString.Annotation> {
		val attributes = try {
			Json.decodeFromString(SpanAttributes.serializer(), data)
		} catch (e: Exception) {
			logger.e(e) { "Span data parsing error" }
			return emptyList()
		}
		return listOfNotNull(
			attributes.fgColor?.let { SpanStyle(color = Color(it)) },
			if (attributes.isSpoiler) LinkAnnotation.Clickable(SPAN, null, ExpandToggleListener(this, context, attributes.revealId)) else null,
		)
	}

	private fun AnnotatedString.Builder.add(annotation: AnnotatedString.Annotation, start: Int, end: Int) {
		when (annotation) {
			is SpanStyle -> addStyle(annotation, start, end)
			is ParagraphStyle -> addStyle(annotation, start, end)
			is LinkAnnotation.Url -> addLink(annotation, start, end)
			is LinkAnnotation.Clickable -> addLink(annotation, start, end)
			// The hooks give span styles and links only.
			else -> Unit
		}
	}

	companion object {
		const val DETAILS_SUMMARY = "mx:DETAILS_SUMMARY"
		const val SPAN = "mx:SPAN"
	}
}
