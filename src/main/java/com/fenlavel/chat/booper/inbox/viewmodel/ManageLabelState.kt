/*
 * Holds the state of a label being managed; every field has a default, so ManageLabelState()
 * yields empty collections, a blank title, null id and time, and shown in inbox.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import immutable.ImmutableList2
import immutable.ImmutableSet2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

data class ManageLabelState(
    val chatsInLabel: ImmutableList2<LabelManagedRoom> = persistentListOf(),
    val roomIdsInLabel: ImmutableSet2<String> = persistentSetOf(),
    val title: String = "",
    val labelId: String? = null,
    val createdAt: Long? = null,
    val showLabelInInbox: Boolean = true,
)
