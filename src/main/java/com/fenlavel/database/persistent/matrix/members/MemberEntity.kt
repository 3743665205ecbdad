/*
 * Holds one room member row with its display, avatar and contact-link fields, and derives the
 * names to show from them: an override name wins over displayName, and the contact name falls back
 * to fallbackName. toString prints the id, the flags and the timestamp, but writes "redacted" in
 * place of the name, avatar and short name.
 */
package com.fenlavel.database.persistent.matrix.members

data class MemberEntity(
    val id: String,
    val roomOrScopeId: String,
    val accountId: String?,
    val displayName: String,
    val avatarPath: String? = null,
    val shortName: String? = null,
    val shouldLinkContacts: Boolean,
    val lastUpdateMs: Long = 0,
    val linkedContactId: String? = null,
    val linkedContactAvatar: String? = null,
    val isAvatarLinked: Boolean?,
    val contactDisplayName: String?,
    val fallbackName: String? = null,
    val overrideDisplayName: String? = null,
    val isLinkedPinned: Boolean? = null,
    val linkedAccountId: String? = null,
    val isDeleted: Boolean? = null,
    val isHidden: Boolean? = null,
    val isActive: Boolean = false
) {
    /**
     * Computed once, on first read; every field is a val, so the value cannot go stale.
     */
    val lazyDisplayName = lazy { resolvedDisplayName() }

    fun resolvedDisplayName(): String? {
        // Never null despite the String? type. For example, override "Al" with displayName "Alice"
        // gives "Al", and a null override gives "Alice".
        return overrideDisplayName ?: displayName
    }

    fun resolvedContactName(): String? {
        return contactDisplayName ?: fallbackName
    }

    fun roomIdIfInactive(): String? {
        return if (!isActive) roomOrScopeId else null
    }

    override fun toString(): String {
        return "SenderEntity{" +
                " id: " + id +
                ", shouldLinkContacts: $shouldLinkContacts" +
                ", lastUpdateMs: $lastUpdateMs" +
                ", linkedContactId: $linkedContactId" +
                ", displayName: redacted" +
                ", avatarPath: redacted" +
                ", shortName: redacted }"
    }

    companion object {
        /**
         * A null member gives "Empty Name".
         */
        fun MemberEntity?.displayNameOrDefault(): String {
            return this?.resolvedDisplayName() ?: "Empty Name"
        }
    }
}
