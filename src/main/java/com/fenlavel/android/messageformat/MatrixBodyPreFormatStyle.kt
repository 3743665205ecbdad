package com.fenlavel.android.messageformat


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material.z3_2
import androidx.compose.material3.b3_2
import androidx.compose.material3.q4_2
import androidx.compose.ui.text.AnnotatedString
import java.util.regex.Pattern

/**
 * Null-returning hooks are allowed by the types. Several of the patterns and formatTab are
 * nullable too.
 */
data class MatrixBodyPreFormatStyle(
    val listBulletForDepth: Function1<Int, String?> = androidx.compose.foundation.gestures.e_2(7),
    val formatRoomMention: Function0<String?> = q4_2(4),
    val formatUserMention: Function2<String, AnnotatedString, AnnotatedString?> = b3_2(2, 0.toByte()),
    val formatRoomLink: Function3<String, List<String>, AnnotatedString, AnnotatedString?> = androidx.compose.material3.internal.e_2(1),
    val formatMessageLink: Function4<String, String, List<String>, AnnotatedString, AnnotatedString?> = ContentPassthroughLambda(),
    val formatTab: z3_2? = z3_2(4),
    val detailsSummaryIndicatorPlaceholder: String = "\u2007\u2007",
    val formatInlineImageFallback: Function1<InlineImageInfo, String?> = androidx.compose.foundation.layout.t_2(7),
    val autoLinkUrlPattern: Pattern? = LinkPatterns.webUrlPattern,
    val autoLinkEmailAddressPattern: Pattern? = LinkPatterns.emailPattern,
    val isValidInlineImageUri: Function1<String, Boolean> = InlineImageUriValidator::isValidUri
)
