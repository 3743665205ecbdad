/*
 * Fills a lazy row with one entry per shape in AvatarShape.ALLOWED_USER_SETTINGS. It hands
 * lazyRow.d the count, two lookups over that list, and a ComposableLambdaImpl wrapping
 * AvatarShapeItemContent with every captured value.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.CoroutineScope

class AvatarShapeRowContent(
    val avatarShape: AvatarShape,
    val isSelected: Boolean,
    val scope: CoroutineScope,
    val dataStore: BooperDataStore,
    val stringPref: BeeperStringPref,
    val prefStore: PreferenceScope,
    val avatarType: AvatarType.GeneratedAvatar,
) : Function1<Any?, Unit> {
    /**
     * The count and both lookups read the same list, so their indices line up. isSelected carries
     * the isEnabled value from AnimatedAvatarShapePicker.
     */
    override fun invoke(p1: Any?) {
        val lazyRow = p1 as LazyListScope
        val items = AvatarShape.ALLOWED_USER_SETTINGS
        val itemKey = t_2(13)
        lazyRow.d(
            items.size,
            LazyItemKeyProvider(itemKey, items),
            LazyIndexKeyLookup(items),
            ComposableLambdaImpl(
                802480018,
                AvatarShapeItemContent(items, avatarShape, isSelected, scope, dataStore, stringPref, prefStore, avatarType),
                true,
            ),
        )
    }
}
