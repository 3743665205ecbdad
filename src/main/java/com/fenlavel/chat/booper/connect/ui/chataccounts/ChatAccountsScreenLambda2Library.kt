package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.q1_2
import f2.c_2

// Library branch of the R8-merged holder ChatAccountsScreenLambda2, kept out of the build
// (excluded.txt): case 8 is material3's dropdown menu positioning lambda (the transform origin
// computed from the parent's and the menu's bounds), which the served material3 holds.
class ChatAccountsScreenLambda2Library(@JvmField val captured: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val transformOrigin = captured as MutableState<q1_2>
                val parentBounds = first as z2.k_2
                val menuBounds = second as z2.k_2
                val parentTop = parentBounds.b
                val parentBottom = parentBounds.d
                val parentLeft = parentBounds.a
                val menuBottom = menuBounds.d
                val menuRight = menuBounds.c
                val menuTop = menuBounds.b
                val menuLeft = menuBounds.a
                val parentRight = parentBounds.c
                var pivotY = 1.0f
                val pivotX: Float
                // Horizontal pivot. A menu wholly right of the parent gives 0, and one wholly left
                // gives 1. An overlapping menu gives the overlap midpoint measured from menuLeft.
                // If d() returns zero, the pivot is 0 rather than a division by zero.
                if (menuLeft < parentRight) {
                    if (menuRight <= parentLeft) {
                        pivotX = 1.0f
                    } else if (menuBounds.d() != 0) {
                        val max = Math.max(parentLeft, menuLeft)
                        // Example: parent spans 100..200 and menu spans 50..250. The midpoint is
                        // (100 + 200) / 2 = 150, minus 50 gives 100, so pivotX is 0.5 if d() is
                        // 200. The halving is integer division, so (101 + 200) / 2 gives 150.
                        pivotX = ((Math.min(parentRight, menuRight) + max) / 2 - menuLeft).toFloat() / menuBounds.d()
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                // Vertical pivot. A menu wholly below the parent gives 0, one wholly above keeps
                // the default 1, and an overlapping one gives the overlap midpoint from menuTop.
                // If b() returns zero, the pivot is 0.
                if (menuTop < parentBottom) {
                    if (menuBottom > parentTop) {
                        if (menuBounds.b() != 0) {
                            val max = Math.max(parentTop, menuTop)
                            pivotY = ((Math.min(parentBottom, menuBottom) + max) / 2 - menuTop).toFloat() / menuBounds.b()
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // Writing the state value makes every reader of transformOrigin see the new pivot.
                transformOrigin.value = q1_2(c_2.g(pivotX, pivotY))
            }
            else -> throw IllegalArgumentException("ChatAccountsScreenLambda2Library: kind $kind is an app lambda (ChatAccountsScreenLambda2.kt)")
        }
        return Unit
    }
}
