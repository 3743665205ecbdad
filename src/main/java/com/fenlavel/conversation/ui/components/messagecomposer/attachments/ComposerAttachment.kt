/*
 * Sealed, parcelable supertype for attachments that the message composer holds.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.os.Parcelable

sealed interface ComposerAttachment : Parcelable {
}
