/*
 * Builds the colors, shape and stroke for chat message bubbles from per-role appearance
 * preferences, falling back to the Material color scheme. rememberMessageBubbleStyles builds the
 * incoming and outgoing styles with buildBubbleStyle and the outlined variants with
 * buildBubbleStyleWithColors. It can add per-sender overrides from the state provider and, per
 * protocol, native styles made by deriveBubbleStyle. Readability choices go through contrastRatio,
 * pickReadableColor and adjustToneForContrast, which test WCAG ratios against 3:1 and 7:1. Colors
 * travel as Long values holding a Compose Color's packed bits and are turned back into colors with
 * toULong.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.ui.bubble.MessageBubbleStroke
import app.color.Hct
import com.materialkolor.hct.HctSolver
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.readColorValue
import com.fenlavel.datastore.readIntValue
import com.fenlavel.datastore.readValue
import kotlin.math.max
import kotlin.math.min
import kotlinx.collections.immutable.toImmutableMap
import app.bridge.protocols.BridgeRegistry
import theme.isDarkTheme
import app.util5.toneForContrastDarker
import app.util5.toneForContrastLighter

/**
 * A null default means no provider, and rememberMessageBubbleStyles then builds no per-sender
 * overrides.
 */
val LocalMessageStateProvider = staticCompositionLocalOf<MessageStateProvider?> {
    null
}
/**
 * Null unless provided higher in the tree. currentMessageBubbleStyles builds fresh styles when
 * this or either local below is null.
 */
val LocalMessageBubbleStyle = staticCompositionLocalOf<ChatMessageBubbleStyles?> {
    null
}
val LocalMessageBubbleStyleInverted = staticCompositionLocalOf<ChatMessageBubbleStyles?> {
    null
}
val LocalMessageBubbleContentStyle = staticCompositionLocalOf<ChatMessageBubbleStyles?> {
    null
}

/**
 * Theme and preference reads run on every recomposition, but the returned object is remembered on
 * its six parts, so it is reused while they all compare equal.
 */
@Composable
fun rememberMessageBubbleStyles(scope: PreferenceScope = LocalPrefScope.current): ChatMessageBubbleStyles {
    val perSenderController = LocalMessageStateProvider.current
    // The boolean is the outgoing flag. Later preference reads key on scope.outgoing and
    // scope.parentScope, so the two sides read separate settings.
    val incomingScope = PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScope(
        false,
        scope
    )
    val outgoingScope = PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScope(
        true,
        scope
    )
    // Theme defaults, used only where the bubble color preferences are unset.
    val incomingBackground = MaterialTheme.colorScheme.surfaceContainerHigh
    val incomingContent = MaterialTheme.colorScheme.onSurface
    val outgoingBackground = MaterialTheme.colorScheme.primary
    val outgoingContent = MaterialTheme.colorScheme.onPrimary
    val incomingStyle = buildBubbleStyle(
        incomingScope,
        incomingBackground.value.toLong(),
        incomingContent.value.toLong()
    )
    val outgoingStyle = buildBubbleStyle(
        outgoingScope,
        outgoingBackground.value.toLong(),
        outgoingContent.value.toLong()
    )
    // The outline color becomes the bubble background only when BUBBLE_BG is unset for the
    // incoming side.
    val incomingStyleOutlined = buildBubbleStyleWithColors(
        incomingScope,
        background = MaterialTheme.colorScheme.outline.value.toLong(),
        content = MaterialTheme.colorScheme.onSurface.value.toLong(),
        link = MaterialTheme.colorScheme.primary.value.toLong(),
        mention = MaterialTheme.colorScheme.primary.value.toLong(),
        mentionHighlight = MaterialTheme.colorScheme.onPrimary.value.toLong(),
        mentionHighlightBackground = MaterialTheme.colorScheme.primary.value.toLong()
    )
    // Every role color here is primary. The highlight background scales primary's alpha by 0.3, so
    // an opaque primary gives alpha 0.3.
    val outgoingStyleOutlined = buildBubbleStyleWithColors(
        outgoingScope,
        background = MaterialTheme.colorScheme.primary.value.toLong(),
        content = MaterialTheme.colorScheme.primary.value.toLong(),
        link = MaterialTheme.colorScheme.primary.value.toLong(),
        mention = MaterialTheme.colorScheme.primary.value.toLong(),
        mentionHighlight = MaterialTheme.colorScheme.primary.value.toLong(),
        mentionHighlightBackground = MaterialTheme.colorScheme.primary.copy(
            alpha = MaterialTheme.colorScheme.primary.alpha * 0.3f
        ).value.toLong()
    )
    // A missing provider, or a flow that is not a StateFlow, leaves perSenderStyles null.
    // collectAsState recomposes this function on each new emission.
    val perSenderStyles = (perSenderController?.getStateFlow() as? kotlinx.coroutines.flow.StateFlow<kotlinx.collections.immutable.ImmutableMap<String, ThemedMessageBubbleStylesPerSender>?>)?.let {
        val overridesState by it.collectAsState()
        // A null or empty override map also yields null, so consumers see either no overrides or a
        // non-empty map.
        overridesState?.takeIf { o -> !o.isEmpty() }?.let { overrides ->
            val pick = MaterialTheme.colorScheme.primary
            val pickTextBackground = MaterialTheme.colorScheme.onPrimary
            val darkTheme = isDarkTheme()
            // Keyed on the theme colors and dark mode as well, so the metadata is rebuilt when the
            // theme changes even if the map does not.
            remember(overrides, pick, pickTextBackground, darkTheme) {
                ChatMessagePerSenderOverridesMetadata(
                    overrides,
                    pick,
                    pickTextBackground,
                    darkTheme
                )
            }
        }
    }
    // Only compute native protocol styles when at least one side has native style enabled.
    val incomingNativeEnabled = AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS.readValue(
        PreferenceScope.MessageSenderRole(incomingScope.outgoing, incomingScope.parentScope)
    )
    val outgoingNativeEnabled = AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS.readValue(
        PreferenceScope.MessageSenderRole(outgoingScope.outgoing, outgoingScope.parentScope)
    )
    // When both sides are off, no bridge is visited. If either side is on, styles for both sides
    // are built, and the two flags travel with them in the metadata.
    val nativeStyles = if (!incomingNativeEnabled && !outgoingNativeEnabled) null else {
        val pick = MaterialTheme.colorScheme.primary.value.toLong()
        val pickTextBackground = MaterialTheme.colorScheme.onPrimary.value.toLong()
        val darkTheme = isDarkTheme()
        val styles = buildList {
            for (protocol in BridgeRegistry.bridges) {
                // A protocol without a color scheme maps to Color.Unspecified, which
                // deriveBubbleStyle turns into null for that side.
                val incomingColor = (protocol.getColorScheme()?.let { if (darkTheme) it.incomingDark else it.incomingLight } ?: Color.Unspecified).value.toLong()
                val incoming = deriveBubbleStyle(incomingStyle, incomingColor, pick, pickTextBackground)

                val outgoingColor = (protocol.getColorScheme()?.let { if (darkTheme) it.outgoingDark else it.outgoingLight } ?: Color.Unspecified).value.toLong()
                val outgoing = deriveBubbleStyle(outgoingStyle, outgoingColor, pick, pickTextBackground)

                // A protocol is dropped only when both sides are null. Otherwise every feature id
                // of that protocol maps to the same pair, and toMap keeps the last entry for any
                // repeated id.
                if (incoming == null && outgoing == null) continue

                for (protocolId in protocol.getFeatures().keys.map { it.id }) {
                    add(protocolId to NativeMessageBubbleStylesForProtocol(incoming, outgoing))
                }
            }
        }.toMap().toImmutableMap()
        // The map is rebuilt on each composition, but the metadata is remembered on its value
        // equality, so an unchanged map reuses the old object.
        remember(incomingNativeEnabled, outgoingNativeEnabled, styles) {
            ChatMessageNativeBubbleStylesMetadata(
                incomingEnabled = incomingNativeEnabled,
                outgoingEnabled = outgoingNativeEnabled,
                stylesByProtocol = styles
            )
        }
    }
    return remember(
        incomingStyle,
        outgoingStyle,
        incomingStyleOutlined,
        outgoingStyleOutlined,
        perSenderStyles,
        nativeStyles
    ) {
        ChatMessageBubbleStyles(
            incoming = incomingStyle,
            outgoing = outgoingStyle,
            incomingOutlined = incomingStyleOutlined,
            outgoingOutlined = outgoingStyleOutlined,
            perSenderOverrides = perSenderStyles,
            nativeBubbleStyles = nativeStyles
        )
    }
}

/**
 * Picks a color readable on top of [background].
 *
 * [primary] is used if its contrast on [background] reaches 3:1, otherwise [fallback]
 * if it does. When neither reaches 3:1, the one with the higher contrast wins
 * ([primary] on a tie).
 */
fun pickReadableColor(background: Long, primary: Long, fallback: Long): Long {
    val primaryRatio = contrastRatio(primary, background)
    if (primaryRatio >= 3.0) return primary
    val fallbackRatio = contrastRatio(fallback, background)
    if (fallbackRatio >= 3.0) return fallback
    // Both below 3:1 means the higher one wins. For example, ratios of 2.0 for primary and 2.5 for
    // fallback return fallback.
    return if (primaryRatio >= fallbackRatio) primary else fallback
}

/**
 * Returns a near-neutral color with at least 7:1 contrast on [background], tinted with the
 * background's hue when that loses at most 0.2 contrast against plain white or black.
 */
fun adjustToneForContrast(background: Long): Long {
    // The background's HCT hue, chroma and tone drive the candidates below.
    val bgArgb = Color(background.toULong()).toArgb()
    val bgHct = Hct(bgArgb)
    val white = Color.White.value.toLong()
    val black = Color.Black.value.toLong()
    val whiteContrast = contrastRatio(white, background)
    val blackContrast = contrastRatio(black, background)
    // White wins ties. With white luminance 1 and black 0, the two ratios match near luminance
    // 0.18, so backgrounds brighter than that get black.
    val useWhite = whiteContrast >= blackContrast
    val preferredBase = if (useWhite) white else black
    // A negative result from the lighter search is taken as unreachable and replaced by tone 100.
    // The darker search is only clamped at 0.
    val minRequiredTone = if (useWhite) {
        val lighter = toneForContrastLighter(bgHct.tone, 7.0)
        if (lighter < 0) 100.0 else lighter
    } else {
        max(0.0, toneForContrastDarker(bgHct.tone, 7.0))
    }
    val baseContrast = contrastRatio(preferredBase, background)
    // The candidates try less and less of the background's chroma, capped at 4, and end at 0
    // (neutral grey). The first candidate that passes is returned.
    for (chroma in listOf(min(bgHct.chroma, 4.0), 2.0, 0.5, 0.0)) {
        // The first solve keeps the background's hue and tone at the trial chroma. The HCT
        // read-back takes the hue and chroma the solver actually reached before the tone moves to
        // minRequiredTone.
        val candidateHct = Hct(HctSolver.solveToInt(bgHct.hue, chroma, bgHct.tone))
        val candidateAdjustedArgb = HctSolver.solveToInt(candidateHct.hue, candidateHct.chroma, minRequiredTone)
        val candidateAdjusted = Color(candidateAdjustedArgb).value.toLong()
        val candidateContrast = contrastRatio(candidateAdjusted, background)
        // A candidate must reach 7:1 and stay within 0.2 of plain white or black. If white gives
        // 10.0, it needs at least 9.8.
        if (candidateContrast >= 7.0 && baseContrast - candidateContrast <= 0.2) {
            return candidateAdjusted
        }
    }
    // Reached when even chroma 0 fails the test, so plain white or black is used.
    return preferredBase
}

/**
 * Turns one protocol color into a full style, or returns null when the color is Unspecified. Shape
 * type, corner radius and stroke type come from the base style, and the stroke takes the protocol
 * color.
 */
fun deriveBubbleStyle(
    style: MessageBubbleStyle,
    background: Long,
    pick: Long,
    pickTextBackground: Long
): MessageBubbleStyle? {
    if (Color(background.toULong()) == Color.Unspecified) return null
    val content = adjustToneForContrast(background)
    val stroke = MessageBubbleStroke(
        type = style.stroke.type,
        color = Color(background.toULong())
    )
    // The link uses pick when readable on the background, otherwise the derived content color.
    val link = pickReadableColor(background, pick, content)
    // This is the same highlight rule as buildBubbleStyle. pickTextBackground text on a
    // link-colored background needs 3:1; otherwise link-colored text sits on the content color at
    // 30% alpha.
    val useTextBackground = contrastRatio(pickTextBackground, link) >= 3.0
    val mentionHighlight = if (useTextBackground) pickTextBackground else link
    val mentionHighlightBackground = if (useTextBackground) {
        link
    } else {
        Color(content.toULong()).let { it.copy(alpha = it.alpha * 0.3f) }.value.toLong()
    }
    return MessageBubbleStyle(
        bubbleColor = Color(background.toULong()),
        contentColor = Color(content.toULong()),
        linkColor = Color(link.toULong()),
        mentionColor = Color(link.toULong()),
        mentionHighlightColor = Color(mentionHighlight.toULong()),
        mentionHighlightBackgroundColor = Color(mentionHighlightBackground.toULong()),
        shape = MessageBubbleShape(
            type = style.shape.type,
            cornerRadius = style.shape.cornerRadius
        ),
        stroke = stroke
    )
}

/**
 * Only the background can be overridden, by BUBBLE_BG. Every other color is used as passed, the
 * stroke is always DEFAULT, and the shape comes from the shape preferences.
 */
@Composable
fun buildBubbleStyleWithColors(
    scope: PreferenceScope.ThemedMessageBubble,
    background: Long,
    content: Long,
    link: Long,
    mention: Long,
    mentionHighlight: Long,
    mentionHighlightBackground: Long,
): MessageBubbleStyle {
    val bubbleBackground =
        AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_BG.readColorValue(scope)?.value?.toLong() ?: background
    val shapeName = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_SHAPE.readValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )
    // An unknown or invalid stored name makes valueOf throw, and runCatching turns that into
    // DEFAULT.
    val shapeType = runCatching { MessageBubbleShapeType.valueOf(shapeName) }.getOrNull() ?: MessageBubbleShapeType.DEFAULT
    val cornerRadius = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS.readIntValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )
    // The scope is not a key, but every value read through it is, so a preference change still
    // rebuilds the style.
    return remember(
        bubbleBackground,
        shapeType,
        content,
        link,
        mention,
        mentionHighlight,
        mentionHighlightBackground,
        cornerRadius
    ) {
        MessageBubbleStyle(
            bubbleColor = Color(bubbleBackground.toULong()),
            contentColor = Color(content.toULong()),
            linkColor = Color(link.toULong()),
            mentionColor = Color(mention.toULong()),
            mentionHighlightColor = Color(mentionHighlight.toULong()),
            mentionHighlightBackgroundColor = Color(mentionHighlightBackground.toULong()),
            shape = MessageBubbleShape(shapeType, cornerRadius.dp),
            stroke = MessageBubbleStroke.DEFAULT,
        )
    }
}

/**
 * BUBBLE_BG and BUBBLE_FG override the passed background and content. The stroke type falls back
 * to NONE, and the stroke color falls back to the content color.
 */
@Composable
fun buildBubbleStyle(
    scope: PreferenceScope.ThemedMessageBubble,
    background: Long,
    content: Long
): MessageBubbleStyle {
    val bgRgb = AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_BG.readColorValue(scope)?.value?.toLong() ?: background
    val cl = AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_FG.readColorValue(scope)?.value?.toLong() ?: content

    val shapeTypeName = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_SHAPE.readValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )
    val type = runCatching { MessageBubbleShapeType.valueOf(shapeTypeName) }.getOrNull() ?: MessageBubbleShapeType.DEFAULT
    val cornerRadius = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS.readIntValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )
    val strokeTypeText = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_STYLE.readValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )
    val strokeType =
        runCatching { MessageBubbleStrokeType.valueOf(strokeTypeText) }.getOrNull() ?: MessageBubbleStrokeType.NONE

    val strokeColor = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_COLOR.readColorValue(
        PreferenceScope.MessageSenderRole(scope.outgoing, scope.parentScope)
    )?.value?.toLong() ?: cl

    val stroke = MessageBubbleStroke(
        type = strokeType,
        color = Color(strokeColor.toULong())
    )

    val primaryArgb = MaterialTheme.colorScheme.primary.value.toLong()
    // The link is primary when it reaches 3:1 on the bubble, otherwise the content color, or
    // whichever contrasts more if neither does.
    val baseLink = pickReadableColor(bgRgb, primaryArgb, cl)
    val onPrimaryArgb = MaterialTheme.colorScheme.onPrimary.value.toLong()
    return remember(bgRgb, cl, baseLink, onPrimaryArgb, type, cornerRadius, stroke) {
        // For example, onPrimary at 4:1 on the link draws the highlight as onPrimary text on a
        // link-colored background. At 2:1, link text sits on the content color at 30% alpha.
        val useOnPrimary = contrastRatio(onPrimaryArgb, baseLink) >= 3.0
        MessageBubbleStyle(
            bubbleColor = Color(bgRgb.toULong()),
            contentColor = Color(cl.toULong()),
            linkColor = Color(baseLink.toULong()),
            mentionColor = Color(baseLink.toULong()),
            mentionHighlightColor = Color((if (useOnPrimary) onPrimaryArgb else baseLink).toULong()),
            mentionHighlightBackgroundColor = if (useOnPrimary) {
                Color(baseLink.toULong())
            } else {
                Color(cl.toULong()).let { it.copy(alpha = it.alpha * 0.3f) }
            },
            shape = MessageBubbleShape(
                type = type,
                cornerRadius = cornerRadius.dp
            ),
            stroke = stroke
        )
    }
}

/**
 * Returns the provided styles when present. Only when the local is null does it compose
 * rememberMessageBubbleStyles with the current preference scope.
 */
@Composable
fun CompositionLocal<ChatMessageBubbleStyles?>.currentMessageBubbleStyles(): ChatMessageBubbleStyles = current ?: rememberMessageBubbleStyles(
    scope = LocalPrefScope.current
)

/**
 * WCAG contrast ratio of two packed Compose colors (from 1 for equal luminance to 21 for black on
 * white).
 */
fun contrastRatio(a: Long, b: Long): Double {
    // Relative luminance runs from 0 to 1. The 0.05 offset keeps the ratio finite: black on white
    // gives 1.05 / 0.05 = 21, and the argument order does not matter.
    val la = Color(a.toULong()).luminance().toDouble()
    val lb = Color(b.toULong()).luminance().toDouble()
    return (max(la, lb) + 0.05) / (min(la, lb) + 0.05)
}
