/*
 * Dispatches one untyped four-argument call to one of three composable bodies, chosen by the index
 * fixed at construction. Every branch casts all four arguments, takes the Composer from the third
 * and makes one call. Only the fallback branch uses the change bits in the fourth before it
 * decides which call to make.
 */
package com.fenlavel.chat.booper.core.di


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination

/**
 * Each index expects its own argument types. Index 0 takes org.koin.core.scope.Scope and SignalBusStressDestination,
 * index 1 takes AnimatedContentScope and Boolean, and any other index takes LazyItemScope and Int.
 * A mismatch throws ClassCastException.
 */
class ComposeLambdaSwitch(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (index) {
            0 -> {
                p1 as org.koin.core.scope.Scope
                p2 as SignalBusStressDestination
                val composer = p3 as Composer
                p4 as Int
                // Branch 0 hands m5.a_2.d a constant 0 rather than the incoming bits in p4.
                m5.a_2.d(composer, 0)
            }
            1 -> {
                p1 as AnimatedContentScope
                val toggled = p2 as Boolean
                val composer = p3 as Composer
                p4 as Int
                // Icon without description, default modifier and tint.
                v9_2.b(if (toggled) i1.j1_2.a() else i1.k1_2.a(), null, null, 0L, composer, 48, 12)
            }
            else -> {
                p1 as LazyItemScope
                p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                // Masking with 0x81 keeps bits 0 and 7, so the second argument to s is false only
                // when the result equals 128. Changed 128 or 130 gives false, while 0, 1 or 129
                // gives true.
                if (composer.s(changed and 1, (changed and 0x81) != 128)) {
                    f2.c_2.f(composer, 0)
                } else {
                    composer.H()
                }
            }
        }
    }
}
