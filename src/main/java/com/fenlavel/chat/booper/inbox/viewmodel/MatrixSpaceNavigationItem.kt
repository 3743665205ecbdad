package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.matrix.rooms.Hero
import kp.b_2

/**
 * networkId is null when the space room has no bridge.
 */
data class MatrixSpaceNavigationItem(val spaceId: String, val title: String?, val avatarUrl: String?,
                                     val heroes: b_2<Hero>?, val isParent: Boolean, val networkId: String?, val bridge: String?)
