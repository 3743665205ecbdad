package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.push.PushNotification

/**
 * Holds the deferred work collected for incoming messages, grouped by kind.
 */
class IncomingMessageDeferredWork {
    /**
     * @property attachments
     *  The attachments that still need to be processed.
     * @property images
     *  The images that still need to be processed.
     * @property videos
     *  The videos that still need to be processed.
     * @property thumbnails
     *  The thumbnails that still need to be processed.
     * @property reactions
     *  The reactions that still need to be processed.
     * @property linkPreviews
     *  The link previews that still need to be processed.
     * @property notifications
     *  Notifications held with this work.
     * @property breadcrumbsSent
     *  Breadcrumbs that have been sent already, in insertion order.
     */
    val attachments = mutableListOf<DeferredItem>()
    val images = mutableListOf<DeferredItem>()
    val videos = mutableListOf<DeferredItem>()
    val thumbnails = mutableListOf<DeferredItem>()
    val reactions = mutableListOf<DeferredItem>()
    val linkPreviews = mutableListOf<DeferredItem>()
    val notifications = mutableListOf<PushNotification>()
    val breadcrumbsSent = mutableMapOf<String, Int>()

    fun hasPendingWork(): Boolean {
        // Only the six item lists count here. Notifications and breadcrumbsSent never make work
        // pending.
        return priorityQueue().any { it.first.isNotEmpty() }
    }

    /**
     * Takes the deferred work items that have been accumulated and returns them in a predefined
     * priority order, each paired with a label.
     *
     * The priority order is thumbnails, reactions, link previews, images, videos, attachments
     */
    fun priorityQueue(): List<Pair<MutableList<DeferredItem>, String>> {
        // Builds a new list on each call, but the pairs hold the live field lists, so changing a
        // returned list changes this object's pending work.
        return listOf(
            thumbnails to "thumbnail",
            reactions to "reaction",
            linkPreviews to "link preview",
            images to "image",
            videos to "video",
            attachments to "attachment"
        )
    }

    /**
     * Compares contents, not identity, so two instances holding equal items in the same order are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomingMessageDeferredWork) return false

        if (attachments != other.attachments) return false
        if (images != other.images) return false
        if (videos != other.videos) return false
        if (thumbnails != other.thumbnails) return false
        if (reactions != other.reactions) return false
        if (linkPreviews != other.linkPreviews) return false
        if (notifications != other.notifications) return false
        if (breadcrumbsSent != other.breadcrumbsSent) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same eight fields as equals, so the two stay consistent. The value changes
        // whenever any list or map is modified, so an instance kept in a hashed set while being
        // mutated can no longer be found.
        var result = attachments.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + thumbnails.hashCode()
        result = 31 * result + reactions.hashCode()
        result = 31 * result + linkPreviews.hashCode()
        result = 31 * result + notifications.hashCode()
        result = 31 * result + breadcrumbsSent.hashCode()
        return result
    }

    override fun toString(): String {
        // For example: "thumbnail: 2, reaction: 0, link preview: 0, image: 1, video: 0,
        // attachment: 0, notifs: 1, breadcrumb sent: 3".
        return priorityQueue().joinToString { it.second + ": " + it.first.size } +
                ", notifs: " + notifications.size +
                ", breadcrumb sent: " + breadcrumbsSent.size
    }
}
