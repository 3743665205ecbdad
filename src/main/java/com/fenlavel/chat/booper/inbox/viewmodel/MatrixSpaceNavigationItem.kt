/*
 * Holds one space row for navigation: its id, optional title, avatar and heroes, whether it is a
 * parent space, and its bridge network.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.matrix.rooms.Hero
import kotlinx.collections.immutable.ImmutableList

data class MatrixSpaceNavigationItem(val spaceId: String, val title: String?, val avatarUrl: String?,
                                     val heroes: ImmutableList<Hero>?, val isParent: Boolean, val networkId: String?, val bridge: String?)
