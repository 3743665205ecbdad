/*
 * Room click callback that receives the clicked string and discards it.
 */
package com.fenlavel.conversation.ui

object RoomClickHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
