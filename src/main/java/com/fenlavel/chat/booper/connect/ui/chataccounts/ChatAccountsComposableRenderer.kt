/*
 * A two-argument function object whose single captured value and kind pick what invoke does. Most
 * kinds treat the arguments as a Composer plus an Int of flags and emit one piece of UI: the
 * header card, a color label, the progress text, the onboarding nav host, the inbox item wrapper
 * or a menu item label. Kind 4 is different: it takes a TextFieldValue and a Boolean and passes
 * them to the username view model. Any kind above 5 renders a MenuItem2 label.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameToRegisterViaSdkViewModel
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViewModel
import com.fenlavel.chat.booper.settings.showColorLabel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.OnboardingNavHost
import com.fenlavel.compose.listitems.InboxItemWrapper
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.MenuItem2
import kotlin.NoWhenBranchMatchedException

class ChatAccountsComposableRenderer : Function2<Any?, Any?, Any?> {
    /**
     * Chosen at construction and read only by invoke. Every value outside 0 to 5 falls through to
     * the MenuItem2 branch.
     */
    @JvmField
    val switching_field: Int
    /**
     * The only captured value. Its expected type changes with the kind, for example a State for
     * kinds 0 and 2, or a Modifier for kind 5.
     */
    @JvmField
    val captured: Any?

    constructor(flags: Int, type: Int, captured: Any?) {
        this.switching_field = type
        this.captured = captured
    }

    /**
     * obj is cast to a Composer in every kind except 4. obj2 is cast to a non-null Int in kinds 1,
     * 2 and the fallback branch.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (this.switching_field) {
            0 -> {
                val s3_2Var = this.captured as State<Any?>
                val composer = obj as Composer
                // obj2 is cast to a nullable Int here, so a null second argument still reaches
                // ShowHeaderCard.
                ShowHeaderCard(s3_2Var, composer, obj2 as Int?)
            }
            1 -> {
                val colorScheme = this.captured as o2_2
                val composer = obj as Composer
                val intValue = obj2 as Int
                // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags 2 give 0 and false and lead to H, while flags 3 give 1 and true.
                if (composer.s(intValue and 1, (intValue and 3) != 2)) {
                    showColorLabel(colorScheme.D, "Surface Bright", composer, 6)
                } else {
                    composer.H()
                }
                Unit
            }
            2 -> {
                val message: State<Any?> = this.captured as MutableState<Any?>
                val composer = obj as Composer
                val intValue = obj2 as Int
                if (composer.s(intValue and 1, (intValue and 3) != 2)) {
                    // A null message falls back to the fixed wait text below.
                    val str = message.value as String?
                    li.b(str ?: "Please wait while operation is being performed...", null, (composer.Q(p2_2.a) as o2_2).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.Q(rk_2.a) as qk_2).k, composer, 0, 0, 131066)
                } else {
                    composer.H()
                }
                Unit
            }
            3 -> {
                val beeperNavigationState = this.captured as BeeperNavigationState
                val composer = obj as Composer
                OnboardingNavHost(beeperNavigationState, composer, ag.m_2.Z(1))
                Unit
            }
            4 -> {
                // The captured value must be a PickUsernameToRegisterViaSdkViewModel, and the code
                // uses it through the PickUsernameViewModel type. The TextFieldValue and Boolean
                // pass straight through unchanged.
                val pickUsernameViewModel: PickUsernameViewModel = this.captured as PickUsernameToRegisterViaSdkViewModel
                val value = obj as androidx.compose.ui.text.input.TextFieldValue
                val booleanValue = obj2 as Boolean
                pickUsernameViewModel.updateUsername(value, booleanValue)
                Unit
            }
            5 -> {
                val modifier = this.captured as Modifier
                val composer = obj as Composer
                InboxItemWrapper(modifier, composer, ag.m_2.Z(1))
                Unit
            }
            else -> {
                val menuItem2 = this.captured as MenuItem2
                val composer = obj as Composer
                val intValue = obj2 as Int
                if (composer.s(intValue and 1, (intValue and 3) != 2)) {
                    val str: String
                    // ActionItem and ToggleItem both supply their label. Any other MenuItem2
                    // subtype throws NoWhenBranchMatchedException.
                    if (menuItem2 is MenuItem2.ActionItem) {
                        str = menuItem2.label
                    } else {
                        if (menuItem2 !is MenuItem2.ToggleItem) {
                            throw NoWhenBranchMatchedException()
                        }
                        str = menuItem2.label
                    }
                    li.b(str, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, (composer.Q(rk_2.a) as qk_2).h, composer, 0, 24960, 110590)
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }

    /**
     * Builds the same object without the flags argument. Both constructors store only the kind and
     * the captured value.
     */
    constructor(captured: Any?, type: Int) {
        this.switching_field = type
        this.captured = captured
    }
}
