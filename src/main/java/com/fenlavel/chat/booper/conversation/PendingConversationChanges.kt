/*
 * Accumulates pending work in mutable collections: change signals, attachment downloads split by
 * kind, notifications, breadcrumb counts, member joins grouped under a key, reminder and
 * auto-archive times, cleanup requests and invalidation sets. Every collection starts empty by
 * default, so callers keep adding to one instance and read it out later. labeledAttachments groups
 * the six download lists with display labels and feeds both hasAnyAttachments and the summary
 * string. Equality and hashing cover every collection and flag, including the two sender flags
 * that are declared outside the constructor.
 */
package com.fenlavel.chat.booper.conversation

import androidx.camera.camera2.internal.a1_2
import androidx.camera.camera2.internal.e3_2
import com.fenlavel.chat.booper.push.NotificationEvent
import com.fenlavel.core.changes.Change2
import com.fenlavel.inbox.PinUnmergeCleanup

/**
 * The LinkedHashSet fields keep first-insertion order and drop duplicates, while the lists keep
 * repeats. Maps hold one value per key, so a later put replaces an earlier one. breadcrumbsSent
 * and memberJoins accept a null key, and invalidatedPreviews accepts null elements.
 */
class PendingConversationChanges constructor(val changeSignals: MutableSet<Change2> = LinkedHashSet(), val attachments: MutableList<DeferredAttachmentDownload> = ArrayList(), val images: MutableList<DeferredAttachmentDownload> = ArrayList(), val videos: MutableList<DeferredAttachmentDownload> = ArrayList(), val thumbnails: MutableList<DeferredAttachmentDownload> = ArrayList(), val reactions: MutableList<DeferredAttachmentDownload> = ArrayList(), val linkPreviews: MutableList<DeferredAttachmentDownload> = ArrayList(), val notifs: MutableList<NotificationEvent> = ArrayList(), val breadcrumbsSent: MutableMap<String?, Int> = LinkedHashMap(), val memberRoomIds: MutableList<String> = ArrayList<String>(), val bridgeUpdates: MutableSet<String> = LinkedHashSet(), val reminders: MutableMap<String, Long?> = LinkedHashMap(), val autoArchives: MutableMap<String, Long?> = LinkedHashMap(), val cachedAttachments: MutableSet<DeferredCachedAttachmentToProcess> = LinkedHashSet(), val memberJoins: MutableMap<String?, MutableList<DeferredJoinInfo>> = LinkedHashMap(), val invalidatedAccountDataWorkers: MutableSet<String> = LinkedHashSet(), val pinUnmergeCleanups: MutableList<PinUnmergeCleanup> = ArrayList(), val meltaVikFullCleanups: MutableMap<String, MutableSet<String>> = LinkedHashMap(), var pushMeltaVikState: Boolean = false, val invalidatedPreviews: MutableSet<String?> = LinkedHashSet()) {
    /**
     * These two flags are not constructor parameters, so they start false on every instance and
     * are set afterwards. They still count in equals and hashCode.
     */
    var ownSenderUpdates: Boolean = false
    var otherSenderUpdates: Boolean = false

    /**
     * The list is rebuilt on each read and wraps the live lists, so sizes reflect later additions.
     * This order is also the order of the summary string.
     */
    val labeledAttachments: List<Pair<List<DeferredAttachmentDownload>, String>>
        get() = listOf(Pair(this.thumbnails, "thumbnail"), Pair(this.reactions, "reaction"), Pair(this.linkPreviews, "link preview"), Pair(this.images, "image"), Pair(this.videos, "video"), Pair(this.attachments, "attachment"))

    /**
     * Returns true as soon as any of the six download lists holds an entry. changeSignals, notifs
     * and cachedAttachments are not counted.
     */
    fun hasAnyAttachments(): Boolean {
        return this.labeledAttachments.any { !it.first.isEmpty() }
    }

    /**
     * Reports sizes, not contents. For example, two thumbnails and nothing else starts "thumbnail:
     * 2, reaction: 0, image…" after the joinToString comma separators. The two sender flags are
     * printed unlabeled, one after the other.
     */
    override fun toString(): String {
        return this.labeledAttachments.joinToString(transform = { "${it.second}: ${it.first.size}" }) +
                ", changeSignals: " +
                this.changeSignals.size +
                ", notifs: " +
                this.notifs.size +
                ", member joins: " +
                this.memberJoins.size +
                ", breadcrumb sent: " +
                this.breadcrumbsSent.size +
                ", bridge updates: " +
                this.bridgeUpdates.size +
                ", own sender updates: " +
                this.ownSenderUpdates +
                ", " +
                this.otherSenderUpdates +
                ", reminders: " +
                this.reminders.size +
                ", auto archives: " +
                this.autoArchives.size +
                ", invalidated previews " +
                this.invalidatedPreviews.size +
                ", invalidated account data workers " +
                this.invalidatedAccountDataWorkers.size +
                ", pin unmerge cleanups " +
                this.pinUnmergeCleanups.size +
                ", room union full cleanups " +
                this.meltaVikFullCleanups.size +
                ", push room union state " +
                this.pushMeltaVikState
    }

    /**
     * Folds every field into one running value in declaration order and adds otherSenderUpdates
     * last, without multiplying it. It uses the same fields as equals, so equal instances hash
     * alike. The collections are mutable, so the hash changes as entries are added, and an
     * instance held in a hashed set or map must not be modified meanwhile.
     */
    override fun hashCode(): Int {
        var result: Int = this.changeSignals.hashCode()
        result = a1_2.a(result * 31, 31, this.attachments)
        result = a1_2.a(result, 31, this.images)
        result = a1_2.a(result, 31, this.videos)
        result = a1_2.a(result, 31, this.thumbnails)
        result = a1_2.a(result, 31, this.reactions)
        result = a1_2.a(result, 31, this.linkPreviews)
        result = a1_2.a(result, 31, this.notifs)
        result = a1_2.a((result + this.breadcrumbsSent.hashCode()) * 31, 31, this.memberRoomIds)
        result = (result + this.bridgeUpdates.hashCode()) * 31
        result = (result + this.reminders.hashCode()) * 31
        result = (result + this.autoArchives.hashCode()) * 31
        result = (result + this.cachedAttachments.hashCode()) * 31
        result = (result + this.memberJoins.hashCode()) * 31
        result = a1_2.a((result + this.invalidatedAccountDataWorkers.hashCode()) * 31, 31, this.pinUnmergeCleanups)
        result = e3_2.c((result + this.meltaVikFullCleanups.hashCode()) * 31, this.pushMeltaVikState, 31)
        result = e3_2.c((result + this.invalidatedPreviews.hashCode()) * 31, this.ownSenderUpdates, 31)
        return this.otherSenderUpdates.hashCode() + result
    }

    /**
     * Checks identity first, then type, then each field. List fields must match in order, while
     * set and map fields compare by content regardless of insertion order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PendingConversationChanges) {
            return false
        } else {
            return this.changeSignals == other.changeSignals && this.attachments == other.attachments && this.images == other.images && this.videos == other.videos && this.thumbnails == other.thumbnails && this.reactions == other.reactions && this.linkPreviews == other.linkPreviews && this.notifs == other.notifs && this.breadcrumbsSent == other.breadcrumbsSent && this.memberRoomIds == other.memberRoomIds && this.bridgeUpdates == other.bridgeUpdates && this.reminders == other.reminders && this.autoArchives == other.autoArchives && this.cachedAttachments == other.cachedAttachments && this.memberJoins == other.memberJoins && this.invalidatedAccountDataWorkers == other.invalidatedAccountDataWorkers && this.pinUnmergeCleanups == other.pinUnmergeCleanups && this.meltaVikFullCleanups == other.meltaVikFullCleanups && this.pushMeltaVikState == other.pushMeltaVikState && this.invalidatedPreviews == other.invalidatedPreviews && this.ownSenderUpdates == other.ownSenderUpdates && this.otherSenderUpdates == other.otherSenderUpdates
        }
    }
}
