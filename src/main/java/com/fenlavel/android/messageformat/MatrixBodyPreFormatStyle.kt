/*
 * Collects the hooks that shape a message body as its text is built: list bullets by depth, room
 * and user mentions, room and message links, tabs, inline image fallbacks and URI checks, and
 * auto-linking patterns.
 */
package com.fenlavel.android.messageformat


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.text.AnnotatedString
import java.util.regex.Pattern

/**
 * Every property has a default, so MatrixBodyPreFormatStyle() is a complete style and copy() can
 * replace single hooks; the summary placeholder defaults to two figure spaces (U+2007).
 */
data class MatrixBodyPreFormatStyle(
    val listBulletForDepth: Function1<Int, String?> = ListBulletFormat(),
    val formatRoomMention: Function0<String?> = RoomMentionFormat(),
    val formatUserMention: Function2<String, AnnotatedString, AnnotatedString?> = MentionPassthrough(),
    val formatRoomLink: Function3<String, List<String>, AnnotatedString, AnnotatedString?> = MentionPassthrough(),
    val formatMessageLink: Function4<String, String, List<String>, AnnotatedString, AnnotatedString?> = ContentPassthroughLambda(),
    val formatTab: TabFormat? = TabFormat(),
    val detailsSummaryIndicatorPlaceholder: String = "\u2007\u2007",
    val formatInlineImageFallback: Function1<InlineImageInfo, String?> = InlineImageFallbackText(),
    val autoLinkUrlPattern: Pattern? = LinkPatterns.webUrlPattern,
    val autoLinkEmailAddressPattern: Pattern? = LinkPatterns.emailPattern,
    val isValidInlineImageUri: Function1<String, Boolean> = InlineImageUriValidator::isValidUri
)
