package com.fenlavel.util

import app.inbox.InboxPreview

/**
 * The preview with its members in the order of [memberIds]; an id the preview has no member for is
 * left out.
 */
fun InboxPreview.withMembers(memberIds: List<String>): InboxPreview {
    val byId = members.orEmpty().associateBy { it.id }
    return copy(members = memberIds.mapNotNull { byId[it] })
}
