/*
 * Adds a lookup that passes eventId as perMessageSenderId and sends the result through
 * ListUtils.singleOrNull.
 */
@file:JvmName("SenderDaoKt")

package com.fenlavel.database.persistent.matrix.members

import app.util.ListUtils

suspend fun SenderDao.getPerMessageProfile(id: String, roomId: String, eventId: String): MemberEntity? {
	return ListUtils.singleOrNull(queryPerMessageProfile(id, roomId, eventId))
}
