/*
 * Supplies the composable body that shows the avatar shape choices. When invoked, it takes the
 * Composer from its second argument and reuses or rebuilds an AvatarShapeRowContent that holds all
 * seven constructor values. It then passes that content, along with values built just before, to
 * d_2.b. A new content object is made only when one of six checked inputs reports true or
 * composer.B() returns Composer.Empty.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.v2_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function3

/**
 * The first and third invoke arguments are never read, and the second must be a Composer or the
 * cast throws ClassCastException. isEnabled is forwarded as AvatarShapeRowContent's isSelected.
 */
class AnimatedAvatarShapePicker(
    val avatarShape: AvatarShape,
    val isEnabled: Boolean,
    val scope: CoroutineScope,
    val dataStore: BooperDataStore,
    val stringPref: BeeperStringPref,
    val prefStore: PreferenceScope,
    val avatarType: AvatarType.GeneratedAvatar,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        optional1: Any?,
        optional2: Any?,
        optional3: Any?,
    ) {
        val composer = optional2 as Composer
        val horizontalArrangement = k_2.g(8)
        val contentPadding: v2_2 = r2_2.a(2, 16)
        val modifier = r2_2.j(
            SizeKt.e(
                Modifier.Companion,
                1.0f,
            ),
            0.0f,
            0.0f,
            0.0f,
            12,
            7,
        )
        // The avatar type is not part of the remember key.
        val changed =
            composer.e(avatarShape.ordinal) or composer.c(
                isEnabled,
            ) or composer.D(
                scope,
            ) or composer.D(
                dataStore,
            ) or composer.D(stringPref) or composer.D(
                prefStore,
            )
        // All six checks feeding changed run on every pass, because Kotlin's Boolean or evaluates
        // both sides even when the left is already true.
        var rememberedValue = composer.B()
        // A change to avatarType alone rebuilds nothing, so the reused object keeps the avatarType
        // it captured earlier.
        if (changed || rememberedValue === Composer.Empty) {
            val content = AvatarShapeRowContent(
                avatarShape,
                isEnabled,
                scope,
                dataStore,
                stringPref,
                prefStore,
                avatarType,
            )
            composer.t(content)
            rememberedValue = content
        }
        // The cast holds because this code only ever stores an AvatarShapeRowContent. The two
        // trailing integers are fixed constants.
        d_2.b(
            modifier,
            null,
            contentPadding,
            horizontalArrangement,
            null,
            null,
            false,
            null,
            rememberedValue as Function1<LazyListScope, Unit>,
            composer,
            24966,
            490,
        )
    }
}
