/*
 * Adapts one MutableState into a single-argument callback whose behaviour is chosen by kind at
 * construction. Kinds 0 to 8 write to the state, either from the argument or a fixed value, and
 * return Unit. Any other kind reads the state as a Boolean and returns a Boolean verdict on a
 * sheet change.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.chat.booper.settings.DisplayableWarning
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.PackAction
import com.fenlavel.media.sticker.StickerPackSection
import com.github.skydoves.colorpicker.compose.ColorEnvelope

// Kinds: 0=FocusState setter, 1=TextFieldValue setter, 2=DisplayableWarning reset,
//        3=Int setter, 4=Float reset-false, 5=LayoutCoordinates setter,
//        6=SpannedWrapper setter, 7=PackAction.LeavePackRoom setter,
//        8=ColorEnvelope→Color setter, else=SheetValue confirm-dismiss predicate.
internal class StateSetterCallbacks(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Branches that use the argument cast it unchecked, so an argument of the wrong type throws
     * ClassCastException; kinds 2 and 4 ignore the argument.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { val focusState = arg as FocusState
                   // Only whether the element has focus is stored, not the FocusState itself.
                   state.value = focusState.hasFocus
                   return Unit
            }
            1 -> { val textFieldValue = arg as TextFieldValue
                   state.value = textFieldValue
                   return Unit
            }
            2 -> { state.value = DisplayableWarning()
                   return Unit
            }
            3 -> { state.value = arg as Int
                   return Unit
            }
            4 -> { state.value = false
                   return Unit
            }
            5 -> { val coordinates = arg as LayoutCoordinates
                   state.value = coordinates
                   return Unit
            }
            6 -> { val spannedWrapper = arg as SpannedWrapper
                   state.value = spannedWrapper
                   return Unit
            }
            7 -> { val sticker = arg as StickerPackSection
                   // The section is stored wrapped in a leave action rather than as is.
                   state.value = PackAction.LeavePackRoom(targetPack = sticker)
                   return Unit
            }
            8 -> { val colorEnvelope = arg as ColorEnvelope
                   // Only the picked colour is kept, not the whole envelope.
                   state.value = colorEnvelope.color
                   return Unit
            }
            else -> { val sheetValue = arg as SheetValue
                      val dismissSheet = state.value
                      // With the state false, any sheet value yields true; with the state true,
                      // only Expanded yields true, so every other target is refused.
                      return !(dismissSheet as Boolean) || sheetValue == SheetValue.Expanded
            }
        }
    }
}
