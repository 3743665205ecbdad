/*
 * Models the lifecycle of one contact lookup as a sealed hierarchy: every state carries an id and
 * a color, Loading and NotFound hold nothing more, and Contact adds the resolved profile fields.
 */
package com.fenlavel.contacts

import androidx.compose.ui.graphics.Color
import com.fenlavel.avatars.AvatarType

sealed class ContactState {
    abstract val id: String
    abstract val color: Color

    data class Loading @JvmOverloads constructor(
        override val id: String,
        override val color: Color = Color.Transparent,
    ) : ContactState()

    data class NotFound(
        override val id: String,
        override val color: Color,
    ) : ContactState()

    data class Contact(
        override val id: String,
        override val color: Color,
        val displayName: String,
        val nickname: String?,
        val avatar: AvatarType,
        val lastUpdateMs: Long = 0,
        val linkedFromContacts: Boolean,
    ) : ContactState() {
        /**
         * Leaves displayName out of the text and omits nickname entirely, so string output never
         * shows the contact's names.
         */
        override fun toString(): String {
            return "Contact(id='$id', displayName=redacted, avatar=$avatar, lastUpdateMs=0, linkedFromContacts=$linkedFromContacts, color=$color)"
        }
    }
}
