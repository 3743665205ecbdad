/*
 * Draws one avatar as animated content. Each call gets an AvatarType and turns the dimmed flag
 * into an alpha target of 0.5 or 1.0. It reads the float value produced for that target and passes
 * it, through a modifier, to AvatarKt.Avatar along with the stored onClick.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarKt
import com.fenlavel.avatars.AvatarType

class AvatarAnimatedContentLambda(
    @JvmField val dimmed: Boolean,
    @JvmField val onClick: Function0<Unit>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, avatar: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val avatarType = avatar as AvatarType
        val composer = composerArg as Composer
        val changed = changedArg as Int
        val alpha = (androidx.compose.animation.core.d_2.b(if (dimmed) 0.5f else 1.0f, null, null, null, composer, 0, 30)
            .value as Number).toFloat()
        AvatarKt.Avatar(
            m5.a_2.f(Modifier.a_2.c, alpha), avatarType, 152, null, onClick, null, null, composer,
            (changed and 0x70) or 0x180, 104
        )
        return Unit
    }
}
