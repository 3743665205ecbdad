/*
 * Saves the dragged items' ids joined by commas, for example "a,b,c", or null when the list is
 * empty.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import dragdrop.DragItem

internal suspend fun HubViewModel.onDragMoved(
  currentItems: List<DragItem>,
) {
  val dragOrder = currentItems.takeIf { it.isNotEmpty() }
    ?.map { it.id }
    ?.joinToString(",")

  dataStore.saveDragOrder(dragOrder)
}
