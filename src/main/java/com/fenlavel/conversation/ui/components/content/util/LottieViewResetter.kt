/*
 * Clears a view that must be a non-null e_2: it sets s to false, sets f0 on g to false only when p
 * holds, and removes the drawable.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.view.View
import com.aghajari.rlottie.AXrLottieDrawable
import com.aghajari.rlottie.e_2

public class LottieViewResetter : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        with(view as e_2) {
            s = false

            g?.takeIf { p }?.also {
                it.f0 = false
            }
            setImageDrawable(null as AXrLottieDrawable?)
        }
    }
}
