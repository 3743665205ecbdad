package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Lazy list item hosting the cache cleanup selector. The callbacks handed to the selector are
 * remembered so they keep their identity across recompositions.
 *
 * @param state current storage screen state; supplies the selected cache cleanup setting.
 * @param setCacheCleanupSetting invoked when the user picks another cache cleanup option.
 * @param pruneStorage invoked when the user asks to prune the storage.
 */
internal class CacheSliderItem(
  private val state: StorageScreenViewModel.StorageState,
  private val setCacheCleanupSetting: (Int) -> Unit,
  private val pruneStorage: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

  override fun invoke(
    item: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Skips only when bit 0 of changed is clear, bit 4 is set and the composer allows skipping;
    // any other flag value rebuilds the slider.
    if ((changed and 0b0001_0001) == 0b0001_0000 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
    else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1760652662,
                            changed,
                            -1,
                            "com.fenlavel.chat.booper.settings.StorageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorageScreen.kt:119)"
                        )
                    }
                    val options = listOf("5GB", "10GB", "20GB", "\u221e")
                    val cacheCleanupSetting = state.cacheCleanupSetting
                    composer.startReplaceGroup(1894564089)
                    // A new wrapper is stored only when setCacheCleanupSetting differs from the
                    // last composition or the slot is still empty, so the slider otherwise
                    // receives the same instance.
                    val settingChanged = composer.changed(setCacheCleanupSetting)
                    var onValueChange = composer.rememberedValue()
                    if (settingChanged || onValueChange === Composer.Empty) {
                        onValueChange = SetCacheCleanupSettingLambda(setCacheCleanupSetting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    // A separate replace group gives this remembered slot its own position, so it
                    // is compared only against pruneStorage.
                    composer.startReplaceGroup(1894566093)
                    val pruneChanged = composer.changed(pruneStorage)
                    var onPruneNow = composer.rememberedValue()
                    if (pruneChanged || onPruneNow === Composer.Empty) {
                        onPruneNow = PruneStorageLambda(pruneStorage)
                        composer.updateRememberedValue(onPruneNow)
                    }
                    composer.endReplaceGroup()
                    // These casts hold because the two slots above only ever store these wrapper
                    // types.
                    @Suppress("UNCHECKED_CAST")
                    cacheSlider(
        options,
        cacheCleanupSetting,
        onValueChange as (Int) -> Unit,
        onPruneNow as () -> Unit,
        composer,
        6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
  }

}
