/*
 * Keeps seven ComposableLambda values for the Beeper popover composables, each created once by
 * composableLambdaInstance under its own fixed key. `lambda-4` passes `lambda-2` (a
 * BeeperPopoverCloseButton) and `lambda-3` (a fixed text) into FilledBeeperPopover. `lambda-7`
 * passes `lambda-5` and `lambda-6`, built the same way, into OutlinedBeeperPopover, and `lambda-1`
 * shows an icon from a painter resource. The sibling lambdas are read inside the lambda bodies, so
 * they are fetched when the body runs, after the object has finished initializing. Declaration
 * order within the object therefore does not affect them.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.n_2
import resourceutil.PainterResources

/** Singleton holder for the composable lambdas of the Beeper popover composables. */
object BeeperPopoverSingletons {

    /**
     * The check is written as the negation of the form used in the other files, so the body sits
     * in the first branch and composer.y() in the else branch. The only input that reaches
     * composer.y() is changed & 3 == 2 together with composer.u() returning true.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(-687777888, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-687777888, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-1.<anonymous> (BeeperPopover.kt:73)")
            }
            // The painter is looked up from a fixed resource id on each run. It is passed with a
            // null second argument and the fixed values 48 and 12.
            IconKt.a(PainterResources.painterResource(2131230903, composer, 0), null, null, 0L, composer, 48, 12)
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })

    val `lambda-2`: ComposableLambda = composableLambdaInstance(-43486480, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-43486480, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-2.<anonymous> (BeeperPopover.kt:138)")
            }
            // This is the same call as in `lambda-5`. The two lambdas are separate instances with
            // distinct keys, and FilledBeeperPopover and OutlinedBeeperPopover each get their own.
            BeeperPopoverCloseButton({}, composer, 6)
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })

    /**
     * Under the 0x11 mask, only a masked value of exactly 0x10 can lead to composer.y(). For
     * example, changed = 0x11 masks to 0x11 and always runs the body.
     */
    val `lambda-3`: ComposableLambda = composableLambdaInstance(1019736895, false, { scope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 0x10 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    1019736895,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-3.<anonymous> (BeeperPopover.kt:143)",
                )
            }
            // The text is a fixed literal rather than a resource, and the style argument is null,
            // unlike the resource-based texts in the other files. The values 6 and 131070 are
            // forwarded as given.
            TextKt.b("dolore tempor aliquip excepteur non commodo in ut do tempor anim magna est officia laborum ut occaecat labore exercitation ut", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })

    val `lambda-4`: ComposableLambda = composableLambdaInstance(-776549450, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-776549450, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-4.<anonymous> (BeeperPopover.kt:135)")
            }
            // The arguments, in order, are null, an empty lambda and 0.0f, then `lambda-2` and
            // `lambda-3`, then the composer with 27696 and 5. Swapping the two lambdas swaps which
            // content goes to which parameter.
            FilledBeeperPopover(
                null,
                {},
                0.0f,
                BeeperPopoverSingletons.`lambda-2`,
                BeeperPopoverSingletons.`lambda-3`,
                composer,
                27696,
                5,
            )
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })

    val `lambda-5`: ComposableLambda = composableLambdaInstance(65259471, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(65259471, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-5.<anonymous> (BeeperPopover.kt:156)")
            }
            BeeperPopoverCloseButton({}, composer, 6)
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })

    val `lambda-6`: ComposableLambda = composableLambdaInstance(-1948481378, false, { scope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 0x10 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    -1948481378,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-6.<anonymous> (BeeperPopover.kt:161)",
                )
            }
            // This literal is identical to the one in `lambda-3`, but the two are separate, so
            // editing one leaves the other unchanged.
            TextKt.b("dolore tempor aliquip excepteur non commodo in ut do tempor anim magna est officia laborum ut occaecat labore exercitation ut", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })

    val `lambda-7`: ComposableLambda = composableLambdaInstance(-1659462666, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-1659462666, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$BeeperPopoverKt.lambda-7.<anonymous> (BeeperPopover.kt:153)")
            }
            // This call takes an extra 0L argument compared with the FilledBeeperPopover call in
            // `lambda-4`, followed by `lambda-5`, `lambda-6`, the composer, 221232 and 13.
            OutlinedBeeperPopover(
                null,
                {},
                0L,
                0.0f,
                BeeperPopoverSingletons.`lambda-5`,
                BeeperPopoverSingletons.`lambda-6`,
                composer,
                221232,
                13,
            )
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })
}
