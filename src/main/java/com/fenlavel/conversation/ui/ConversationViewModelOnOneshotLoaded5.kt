package com.fenlavel.conversation.ui

import ob.Breadcrumb
import ob.BreadcrumbUsage

/**
 * Update the breadcrumb of the initial active room: load the existing entry (or start a
 * new one), bump its usage count with the current time, and save it back.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded5(initialActiveRoomId: String) {
  val logger = qs.a_2.a
  logger.m("CVVMDBG")
  logger.a("Updating breadcrumb...")
  // A room with no stored entry starts from a new Breadcrumb for this id.
  val breadcrumbToCreate = breadcrumbStore.value.load(initialActiveRoomId)
    ?: Breadcrumb(initialActiveRoomId)
  breadcrumbStore
    .value
    .save(
      breadcrumbToCreate.copy(
        mapper = { usage -> BreadcrumbUsage(usage.count + 1, System.currentTimeMillis()) }
      )
    )
}
