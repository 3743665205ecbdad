/*
 * Builds a map from member id to that member's dark and light bubble style overrides, read from
 * prefs under a sender scope nested in the current chat's scope. Members with neither override are
 * dropped, and the map is passed to kp.a_2.j to form the return value.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.BubbleStyleOverride
import com.fenlavel.conversation.ui.components.message.ThemedMessageBubbleStylesPerSender
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.datastore.PrefResolver
import com.fenlavel.datastore.PreferenceScope

/**
 * Lambda class for mapping members to their sender-scoped bubble styles per theme.
 */
class SettingsPairMapper(
    val items: List<MemberEntity>,
    val viewModel: ConversationViewModel
) : Function1<PrefResolver, Any> {

    override fun invoke(prefs: PrefResolver): Any {
        val result = items.map { member ->
            val scope = PreferenceScope.SenderId(
                member.id,
                PreferenceScope.Chat(viewModel.roomId)
            )

            // Load sender overrides for each theme
            val darkStyles = BubbleStyleOverride.load(scope = scope, isDark = true, prefs = prefs)
            val lightStyles = BubbleStyleOverride.load(scope = scope, isDark = false, prefs = prefs)

            // A member with only one theme set still gets an entry, and the missing side stays
            // null.
            val themedStyles = if (darkStyles != null || lightStyles != null) {
                ThemedMessageBubbleStylesPerSender(dark = darkStyles, light = lightStyles)
            } else {
                null
            }

            member.id to themedStyles
        }.mapNotNull { (senderId, styles) ->
            if (styles != null) senderId to styles else null
        }

        // toMap keeps the last pair when member ids repeat.
        return kp.a_2.j(result.toMap())
    }
}
