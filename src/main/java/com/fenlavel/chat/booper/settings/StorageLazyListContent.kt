/*
 * Each invoke adds items to the given scope in a fixed order, reading only the state and callbacks
 * captured at construction, so new state needs a new instance. The slider and room-row objects are
 * wrapped in composable lambda instances whose ids equal the trace keys those classes use.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Builds the body of the storage screen's LazyColumn: the usage pie (only when something is
 * stored), the cache cleanup section, one row per room and the footer.
 */
internal class StorageLazyListContent(
  private val state: StorageScreenViewModel.StorageState,
  private val clearStorage: () -> Unit,
  private val setCacheCleanupSetting: (Int) -> Unit,
  private val pruneStorage: () -> Unit,
  private val clearRoom: (String) -> Unit
) : (LazyListScope) -> Unit {

  override operator fun invoke(p1: LazyListScope) {
    val lazyListScope: LazyListScope = p1
    val currentState = state
    // A zero or negative total leaves the pie out, making the cache header the first item; when
    // present the pie carries the key "pie".
    if (currentState.totalBytes > 0L) {
      val pieContent = PieContentLambda(currentState, clearStorage)
      lazyListScope.item(
        key = "pie",
        content = composableLambdaInstance(332263086, true, pieContent)
      )
    }
    lazyListScope.item(content = `ComposableSingletons$StorageScreenKt`.cacheSectionHeader)
    val cacheSliderItem = CacheSliderItem(state, setCacheCleanupSetting, pruneStorage)
    lazyListScope.item(content = composableLambdaInstance(-1760652662, true, cacheSliderItem))
    lazyListScope.item(content = `ComposableSingletons$StorageScreenKt`.roomsSectionHeader)
    val rooms = state.rooms
    // NoKeyLambda gives null for every room, so all room rows share one null content type.
    val contentType = NoKeyLambda
    val size = rooms.size
    val itemContentType = ItemContentTypeLambda(contentType, rooms)
    val itemContent = ItemContentLambda(rooms, clearRoom)
    // With a null key, rows are identified by position, so inserting a room shifts the identity of
    // every row after it.
    lazyListScope.items(size, null, itemContentType, composableLambdaInstance(-632812321, true, itemContent))
    lazyListScope.item(content = `ComposableSingletons$StorageScreenKt`.footer)
  }
}
