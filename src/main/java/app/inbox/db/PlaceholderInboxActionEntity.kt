/*
 * Sealed subgroup of InboxActionEntity that adds no members of its own.
 */
package app.inbox.db

sealed class PlaceholderInboxActionEntity : InboxActionEntity()
