/*
 * Exposes SenderRoomCrossRef's joinedAt as a property reference, read with get.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import kotlin.reflect.KProperty1

internal val MemberJoinedAtGetter: KProperty1<SenderRoomCrossRef, Long> = SenderRoomCrossRef::joinedAt
