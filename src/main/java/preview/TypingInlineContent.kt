package preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.inbox.PreviewUser
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes

/** The inline content key of a member's avatar in a preview line. */
fun inlineContentId(user: PreviewUser): String = "inline_avatar_${user.id}"

/**
 * The inline content a preview line's typing row uses: each member's avatar (under
 * [inlineContentId]) at [avatarSize], an "avatarSpacer" of [spacing], and "typingDots" (three
 * dots as wide as two avatars).
 */
@Composable
fun rememberTypingInlineContent(users: List<PreviewUser>, avatarSize: TextUnit, spacing: Dp): Map<String, InlineTextContent> {
    val density = LocalDensity.current
    val dotColor = MaterialTheme.colorScheme.onSurfaceVariant
    return remember(users, avatarSize, spacing, density, dotColor) {
        val avatarDp = with(density) { avatarSize.toDp() }
        buildMap {
            users.forEach { user ->
                put(
                    inlineContentId(user),
                    InlineTextContent(Placeholder(avatarSize, avatarSize, PlaceholderVerticalAlign.TextCenter)) {
                        Avatar(avatar = AvatarTypes.fromNameAndUrl(user.name ?: user.id, user.avatarUrl), size = avatarDp)
                    },
                )
            }
            put("avatarSpacer", InlineTextContent(Placeholder(with(density) { spacing.toSp() }, avatarSize, PlaceholderVerticalAlign.TextCenter)) {})
            put(
                "typingDots",
                InlineTextContent(Placeholder(avatarSize * 2, avatarSize, PlaceholderVerticalAlign.TextCenter)) {
                    Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                        repeat(3) {
                            Canvas(Modifier.size(avatarDp / 4)) { drawCircle(dotColor) }
                        }
                    }
                },
            )
        }
    }
}
