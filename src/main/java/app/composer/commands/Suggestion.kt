/*
 * Models the suggestion states as a sealed hierarchy. NotFound and Hidden carry no data. Mention
 * and Emojis carry start and end offsets plus target lists, and Slash carries an untyped list.
 * Each case passes its own class name up as name.
 */
package app.composer.commands

import app.emoji.model.Emoji
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import kotlin.collections.firstOrNull

sealed class Suggestion(val name: String) {

    data object NotFound : Suggestion("NotFound")

    data object Hidden : Suggestion("Hidden")

    data class Mention(
        val start: Int,
        val end: Int,
        val targets: List<MentionTarget>,
    ) : Suggestion("Mention") {

        /**
         * Combines targets, start and end; e.g. targets hash 1, start 2, end 3 gives (1*31+2)*31+3
         * = 1026, while equals still compares the same three fields.
         */
        override fun hashCode(): Int = (targets.hashCode() * 31 + start.hashCode()) * 31 + end.hashCode()

        override fun toString(): String = "Mention(targets=$targets, start=$start, end=$end)"

        sealed interface MentionTarget {

            val id: String

            val displayName: String

            val avatarType: AvatarType

            data class Room(override val displayName: String) : MentionTarget {
                override val id: String
                    get() = "@room"

                override val avatarType: AvatarType
                    get() = AvatarType.EmptyAvatar
            }

            /**
             * Reads id, name and avatar from the wrapped entity on each access instead of storing
             * them.
             */
            data class Member(val value: MemberEntity) : MentionTarget {
                override val id: String
                    get() = value.id

                override val displayName: String
                    get() = value.displayName

                override val avatarType: AvatarType
                    get() = AvatarTypes.fromMember(value)
            }
        }
    }

    data class Emojis(
        val start: Int,
        val end: Int,
        val targets: List<EmojiTarget>,
    ) : Suggestion("Emojis") {

        override fun hashCode(): Int = (targets.hashCode() * 31 + start.hashCode()) * 31 + end.hashCode()

        override fun toString(): String = "Emojis(targets=$targets, start=$start, end=$end)"

        sealed interface EmojiTarget {
            fun getText(): String

            data class Unicode(val value: Emoji) : EmojiTarget {
                /**
                 * Set once at construction from the first variant's unicode, or the emoji's own if
                 * it has no variants; as a body property it is left out of equals and hashCode.
                 */
                private val text = (value.variants.firstOrNull() ?: value).unicode

                override fun getText(): String = text
            }

            data class Custom(val value: CustomEmojiSuggestion) : EmojiTarget {
                private val text = value.key

                override fun getText(): String = text
            }
        }
    }

    /**
     * Unlike Mention and Emojis, it keeps the generated hashCode and toString and puts targets
     * first.
     */
    data class Slash(
        val targets: ArrayList<*>,
        val start: Int,
        val end: Int,
    ) : Suggestion("Slash")
}
