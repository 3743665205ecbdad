/*
 * Exposes SenderRoomCrossRef's senderId as a property reference, read with get.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import kotlin.reflect.KProperty1

internal val MemberSenderIdGetter: KProperty1<SenderRoomCrossRef, String> = SenderRoomCrossRef::senderId
