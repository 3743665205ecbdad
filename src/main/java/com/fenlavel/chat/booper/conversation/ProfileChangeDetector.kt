package com.fenlavel.chat.booper.conversation

/** Set by SenderRepository when the main account's own sender changed its name or avatar. */
class ProfileChangeDetector {
    var nameChanged: Boolean = false
    var avatarChanged: Boolean = false
}
