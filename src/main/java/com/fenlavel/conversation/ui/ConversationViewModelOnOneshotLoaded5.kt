package com.fenlavel.conversation.ui

import app.breadcrumb.BreadcrumbEntity
import app.breadcrumb.OpenData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import org.koin.core.component.get

/**
 * Update the breadcrumb of the initial active room: load the existing entry (or start a
 * new one), bump its usage count with the current time, and save it back.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded5(initialActiveRoomId: String) {
  val logger = qs.a_2.a
  logger.m("CVVMDBG")
  logger.a("Updating breadcrumb...")
  // A room with no stored entry starts from a new Breadcrumb for this id.
  val breadcrumbToCreate = breadcrumbStore.findById(initialActiveRoomId)
    ?: BreadcrumbEntity(initialActiveRoomId)
  breadcrumbStore
    .upsert(
      breadcrumbToCreate.update(
        transformOpen = { usage -> OpenData(usage.count + 1, System.currentTimeMillis()) }
      )
    )
}

/** The rooms' open and send counts (the breadcrumbs the room cache ranks rooms by). */
private val ConversationViewModel.breadcrumbStore get() = get<BeeperRoomDatabase>().breadcrumbStore()
