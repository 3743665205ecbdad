/*
 * Holds message-bubble colours as fixed constants in one object: seed colours, then per-theme
 * sets, each made of a four-fill NetworkMessageBubbleColors and up to six single-colour tints for
 * outgoing, incoming, surface, text and link roles. The get()-only properties near the end store
 * nothing of their own. Each one reads a tint or set on every access, so the per-network accents
 * follow whatever the theme sets hold. All stored values are built once, in declaration order,
 * when the object is first accessed.
 */
package app.theme3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.d

object NetworkBubblePalettes {
    /**
     * These are plain constants: seedBlueAlt repeats seedBlue's value and seedGreenAlt repeats
     * seedGreen's, so changing one of a pair leaves the other as it was.
     */
    val seedBlue = Color(0xFF3717FF)
    val seedWhiteBlue = Color(0xFF9990FF)
    val seedPink = Color(0xFFEDEAFF)
    val seedBlueAlt = Color(0xFF3717FF)
    val seedNavy = Color(0xFF1400FF)
    val seedDeepBlue = Color(0xFF120080)
    val seedGreen = Color(0xFF4BA586)
    val seedTeal = Color(0xFF93C3B2)
    val seedRose = Color(0xFFEDF6F3)
    val seedGreenAlt = Color(0xFF4BA586)
    val seedIndigo = Color(0xFF376253)
    val seedSlate = Color(0xFF11221C)

    /**
     * The fill is chosen by message direction and by light or dark mode; in this set, outgoing and
     * incoming differ in both modes.
     */
    val lightBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFDFFACF),
        incomingLight = Color(0xFFFFFFFF),
        outgoingDark = Color(0xFF264230),
        incomingDark = Color(0xFF1E2324),
    )
    /**
     * In this set, and in the dark, dynamic, high-contrast, sepia, midnight, forest and rose sets,
     * the outgoing tint and the outgoing text hold the same value. Any alias pair that reads both
     * therefore resolves to one colour.
     */
    val lightOutgoingTint = Color(0xFF0D4FFB)
    val lightIncomingTint = Color(0xFF90AFFF)
    val lightSurfaceTint = Color(0xFFE0E9FF)
    val lightOutgoingText = Color(0xFF0D4FFB)
    val lightIncomingText = Color(0xFF003ACC)
    val lightLinkTint = Color(0xFF001C66)
    val lightReplyTint = Color(0xFF2A7FFF)
    val lightReactionTint = Color(0xFF90BEFF)
    val lightTimeTint = Color(0xFFE0EDFF)
    val lightMentionTint = Color(0xFF2A7FFF)
    val lightSystemTint = Color(0xFF0055CC)
    val lightMutedTint = Color(0xFF002B66)
    val lightErrorTint = Color(0xFF379FFF)
    val lightWarnTint = Color(0xFF80B6E9)
    val lightInfoTint = Color(0xFFE0F0FF)
    val lightDividerTint = Color(0xFF379FFF)
    val lightShadowTint = Color(0xFF1E68AE)
    val lightAccentTint = Color(0xFF003566)

    val darkBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFF1FDDA),
        incomingLight = Color(0xFFFFFFFF),
        outgoingDark = Color(0xFF4969CF),
        incomingDark = Color(0xFF212831),
    )
    /**
     * These tints feed the first per-network alias group below, so editing one also changes that
     * group's accent, secondary or border colour.
     */
    val darkOutgoingTint = Color(0xFFE03298)
    val darkIncomingTint = Color(0xFFE289BD)
    val darkSurfaceTint = Color(0xFFFCEAF5)
    val darkOutgoingText = Color(0xFFE03298)
    val darkIncomingText = Color(0xFFA42870)
    val darkLinkTint = Color(0xFF590D3C)

    val amoledBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFF8438D0),
        incomingLight = Color(0xFFECECEC),
        outgoingDark = Color(0xFF673DE6),
        incomingDark = Color(0xFF212121),
    )

    // Gradient brushes are built here but not stored.
    init {
        Brush.d(
            0f to Color(0xFF601DF5),
            0.2547f to Color(0xFFC60EEB),
            0.9999f to Color(0xFFFFBB0D),
        )
        Brush.linearGradient(
            0f to Color(0xFF601DF5),
            0.2638f to Color(0xFFC60EEB),
            1f to Color(0xFFFFBB0D),
            start = Offset(Float.POSITIVE_INFINITY, 0f),
            end = Offset(0f, 0f),
        )
    }

    /**
     * Unlike every other tint set, the outgoing tint and outgoing text hold different values here;
     * amoledDividerTint near the end reads amoledIncomingText, so it follows that value.
     */
    val amoledOutgoingTint = Color(0xFF000000)
    val amoledIncomingTint = Color(0xFF8E8E8E)
    val amoledSurfaceTint = Color(0xFFF1F1F1)
    val amoledOutgoingText = Color(0xFFFFFFFF)
    val amoledIncomingText = Color(0xFF737373)
    val amoledLinkTint = Color(0xFF262626)

    /**
     * The outgoing fill is the same in light and dark mode here, while the incoming fills still
     * differ by mode.
     */
    val dynamicBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFF5091E7),
        incomingLight = Color(0xFFEFF2F3),
        outgoingDark = Color(0xFF5091E7),
        incomingDark = Color(0xFF1E2023),
    )
    val dynamicOutgoingTint = Color(0xFF0065CA)
    val dynamicIncomingTint = Color(0xFF80B0E0)
    val dynamicSurfaceTint = Color(0xFFE4EEF9)
    val dynamicOutgoingText = Color(0xFF0065CA)
    val dynamicIncomingText = Color(0xFF3180CE)
    val dynamicLinkTint = Color(0xFF173E68)

    /**
     * Both outgoing fills here equal dynamicOutgoingTint's value; brandColor near the end returns
     * this whole set.
     */
    val highContrastBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFF0065CA),
        incomingLight = Color(0xFFEFF2F3),
        outgoingDark = Color(0xFF0065CA),
        incomingDark = Color(0xFF1E2023),
    )
    val highContrastOutgoingTint = Color(0xFF43DE81)
    val highContrastIncomingTint = Color(0xFF71D79A)
    val highContrastSurfaceTint = Color(0xFFE0FFED)
    val highContrastOutgoingText = Color(0xFF43DE81)
    val highContrastIncomingText = Color(0xFF278B4F)
    val highContrastLinkTint = Color(0xFF004D20)

    val sepiaBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFD6DDFB),
        incomingLight = Color(0xFFEFEEF3),
        outgoingDark = Color(0xFF252938),
        incomingDark = Color(0xFF242528),
    )
    /**
     * These tints feed the fourth alias group below, in the same role order as the other groups.
     */
    val sepiaOutgoingTint = Color(0xFF5563FF)
    val sepiaIncomingTint = Color(0xFF929AEF)
    val sepiaSurfaceTint = Color(0xFFE0E3FF)
    val sepiaOutgoingText = Color(0xFF5563FF)
    val sepiaIncomingText = Color(0xFF2231DD)
    val sepiaLinkTint = Color(0xFF000C80)

    /**
     * Both directions share one fill per mode here, as in oceanBubbleColors further down.
     */
    val midnightBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFFFFFFF),
        incomingLight = Color(0xFFFFFFFF),
        outgoingDark = Color(0xFF1A1B1E),
        incomingDark = Color(0xFF1A1B1E),
    )
    val midnightOutgoingTint = Color(0xFF9B00E5)
    val midnightIncomingTint = Color(0xFFC58BE0)
    val midnightSurfaceTint = Color(0xFFF5E0FF)
    val midnightOutgoingText = Color(0xFF9B00E5)
    val midnightIncomingText = Color(0xFF7B2AA2)
    val midnightLinkTint = Color(0xFF450066)

    val forestBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFF1322AB),
        incomingLight = Color(0xFFEFF2F3),
        outgoingDark = Color(0xFF3F5BF0),
        incomingDark = Color(0xFF2B2D2C),
    )

    // Gradient brushes are built here but not stored.
    init {
        Brush.d(
            0f to Color(0xFFFF6E4F),
            0.4594f to Color(0xFFC82DFF),
            1f to Color(0xFF0497FF),
        )
        Brush.linearGradient(
            0f to Color(0xFFFF6E4F),
            0.4594f to Color(0xFFC82DFF),
            1f to Color(0xFF0497FF),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )
    }

    /**
     * These tints feed the second alias group below.
     */
    val forestOutgoingTint = Color(0xFF4258FF)
    val forestIncomingTint = Color(0xFF8691ED)
    val forestSurfaceTint = Color(0xFFE0E4FF)
    val forestOutgoingText = Color(0xFF4258FF)
    val forestIncomingText = Color(0xFF2135DE)
    val forestLinkTint = Color(0xFF001080)

    /**
     * The rose theme has tints but no bubble-colour set in this object; the third alias group
     * below reads these tints.
     */
    val roseOutgoingTint = Color(0xFFFF3355)
    val roseIncomingTint = Color(0xFFF07A8D)
    val roseSurfaceTint = Color(0xFFFFE0E6)
    val roseOutgoingText = Color(0xFFFF3355)
    val roseIncomingText = Color(0xFFE51A3C)
    val roseLinkTint = Color(0xFF660014)

    /**
     * Both directions share one fill per mode; slackBrandColor returns this whole set.
     */
    val oceanBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFFFFFFF),
        incomingLight = Color(0xFFFFFFFF),
        outgoingDark = Color(0xFF191B1E),
        incomingDark = Color(0xFF191B1E),
    )

    val sandBubbleColors = NetworkMessageBubbleColors(
        outgoingLight = Color(0xFFD6DDFB),
        incomingLight = Color(0xFFE8EBF2),
        outgoingDark = Color(0xFFA1B1F6),
        incomingDark = Color(0xFF1B1C1F),
    )

    // The tints of the default network (a chat with no bridge) are the light set's; the other
    // networks' accent, secondary and border colours (wide and compact) each take one of the
    // palette's sets, and the remaining names alias colours of the same role.
    val defaultIncomingTint get() = lightIncomingTint
    /**
     * Each default getter reads its light property on every access, so a change to the light value
     * carries over to it with no copy involved.
     */
    val defaultIncomingText get() = lightIncomingText
    val defaultSurfaceTint get() = lightSurfaceTint
    val defaultLinkTint get() = lightLinkTint
    val defaultOutgoingTint get() = lightOutgoingTint
    val defaultOutgoingText get() = lightOutgoingText

    /**
     * Every alias group uses this role mapping: Accent reads IncomingTint, AccentCompact
     * IncomingText, Secondary SurfaceTint, SecondaryCompact LinkTint, Border OutgoingTint and
     * BorderCompact OutgoingText. For example, the two border getters here both give the dark
     * set's shared outgoing value.
     */
    val googleMessagesAccent get() = darkIncomingTint
    val googleMessagesAccentCompact get() = darkIncomingText
    val googleMessagesSecondary get() = darkSurfaceTint
    val googleMessagesSecondaryCompact get() = darkLinkTint
    val googleMessagesBorder get() = darkOutgoingTint
    val googleMessagesBorderCompact get() = darkOutgoingText

    /**
     * This group follows the same role mapping as the one above, reading the forest tints.
     */
    val iMessageAccent get() = forestIncomingTint
    val iMessageAccentCompact get() = forestIncomingText
    val iMessageSecondary get() = forestSurfaceTint
    val iMessageSecondaryCompact get() = forestLinkTint
    val iMessageBorder get() = forestOutgoingTint
    val iMessageBorderCompact get() = forestOutgoingText

    /**
     * This group follows the same role mapping, reading the rose tints.
     */
    val instagramAccent get() = roseIncomingTint
    val instagramAccentCompact get() = roseIncomingText
    val instagramSecondary get() = roseSurfaceTint
    val instagramSecondaryCompact get() = roseLinkTint
    val instagramBorder get() = roseOutgoingTint
    val instagramBorderCompact get() = roseOutgoingText

    /**
     * This group follows the same role mapping, reading the sepia tints, and adds one extra member
     * below.
     */
    val slackAccent get() = sepiaIncomingTint
    val slackAccentCompact get() = sepiaIncomingText
    val slackSecondary get() = sepiaSurfaceTint
    val slackSecondaryCompact get() = sepiaLinkTint
    val slackBorder get() = sepiaOutgoingTint
    val slackBorderCompact get() = sepiaOutgoingText
    /**
     * Unlike the other getters, this returns a whole four-fill NetworkMessageBubbleColors rather
     * than a single Color, so callers get both directions in both modes.
     */
    val slackBrandColor get() = oceanBubbleColors

    /**
     * Returns the full high-contrast set, not a single colour.
     */
    val brandColor get() = highContrastBubbleColors
    /**
     * Reads amoledIncomingText on every access.
     */
    val amoledDividerTint get() = amoledIncomingText
    /**
     * This is a stored value, not a getter: it equals seedGreen and seedGreenAlt now but does not
     * follow them if either changes.
     */
    val lightSuccessTint = Color(0xFF4BA586)
}
