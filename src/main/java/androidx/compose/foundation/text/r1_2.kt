/*
 * Translates an Android KeyEvent into a KeyCommand for text editing, or null when no command
 * applies. Modifier combinations are tried in a fixed order: Shift+Alt and Alt arrows first, then
 * the Ctrl, Shift and Alt tables, then Ctrl shortcuts, and last the keys pressed without Ctrl. The
 * first table that yields a command wins, so a key reaches a later table only when every earlier
 * one returned null. The object keeps one shared Mapping instance, exposed as a.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import android.view.KeyEvent
import keycode.convert
import androidx.compose.ui.input.key.isCtrlPressed
import keyinput.KeyCodes
import keyinput.KeyEventWrapper

public object r1_2 {

    class Mapping {
        /**
         * Returns the first non-null command found across the tiers. Extra modifiers do not rule a
         * tier out: Ctrl+Shift+Alt+Left still matches the first tier and gives SELECT_LINE_LEFT,
         * because only Shift and Alt are tested there.
         */
        internal fun a(event: KeyEvent): KeyCommand? {
            // Check for modified keys first.
            val specialKeyCommand = if (event.isShiftPressed && event.isAltPressed) {
                // With Shift and Alt held, the arrows select to the line ends or to the document
                // home and end. Any other key falls through to the later tiers.
                when (event.keyCode.convert()) {
                    KeyCodes.LEFT -> KeyCommand.SELECT_LINE_LEFT
                    KeyCodes.RIGHT -> KeyCommand.SELECT_LINE_RIGHT
                    KeyCodes.UP -> KeyCommand.SELECT_HOME
                    KeyCodes.DOWN -> KeyCommand.SELECT_END
                    else -> null
                }
            } else if (event.isAltPressed) {
                // Alt alone maps the same arrows to cursor moves without selection. Alt with
                // non-arrow keys is handled further down.
                when (event.keyCode.convert()) {
                    KeyCodes.LEFT -> KeyCommand.LINE_LEFT
                    KeyCodes.RIGHT -> KeyCommand.LINE_RIGHT
                    KeyCodes.UP -> KeyCommand.HOME
                    KeyCodes.DOWN -> KeyCommand.END
                    else -> null
                }
            } else {
                null
            }

            // Returning here stops Alt+arrow combinations from being remapped as word or paragraph
            // moves when Ctrl is also held.
            if (specialKeyCommand != null) {
                return specialKeyCommand
            }
            run {
                // The when takes the first true branch, so Shift+Ctrl must be tested before Ctrl
                // alone. Ctrl+Shift+Right gives SELECT_RIGHT_WORD, not RIGHT_WORD.
                val modifiedKeyCommand = when {
                    event.isShiftPressed && event.isCtrlPressed -> {
                        when (event.keyCode.convert()) {
                            KeyCodes.LEFT -> KeyCommand.SELECT_LEFT_WORD
                            KeyCodes.RIGHT -> KeyCommand.SELECT_RIGHT_WORD
                            KeyCodes.UP -> KeyCommand.SELECT_PREV_PARAGRAPH
                            KeyCodes.DOWN -> KeyCommand.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    }
                    event.isCtrlPressed -> {
                        when (event.keyCode.convert()) {
                            KeyCodes.LEFT -> KeyCommand.LEFT_WORD
                            KeyCodes.RIGHT -> KeyCommand.RIGHT_WORD
                            KeyCodes.UP -> KeyCommand.PREV_PARAGRAPH
                            KeyCodes.DOWN -> KeyCommand.NEXT_PARAGRAPH
                            // Ctrl+H deletes the previous character, the same command as a plain
                            // Backspace.
                            KeyCodes.H_KEY -> KeyCommand.DELETE_PREV_CHAR
                            KeyCodes.FORWARD_DELETE -> KeyCommand.DELETE_NEXT_WORD
                            KeyCodes.BACKSPACE -> KeyCommand.DELETE_PREV_WORD
                            KeyCodes.ESCAPE -> KeyCommand.DESELECT
                            else -> null
                        }
                    }
                    // This branch is reached only without Ctrl, and it also catches Shift+Alt. So
                    // Shift+Alt+Backspace never reaches the Alt deletions below, and the whole
                    // lookup returns null because the later Shift table has no Backspace entry.
                    event.isShiftPressed -> {
                        when (event.keyCode.convert()) {
                            KeyCodes.MOVE_HOME ->
                                KeyCommand.SELECT_LINE_START
                            KeyCodes.MOVE_END ->
                                KeyCommand.SELECT_LINE_END
                            else -> null
                        }
                    }
                    // Only Alt without Shift or Ctrl gets here. Alt+Backspace deletes back to the
                    // line start and Alt+Forward Delete deletes to the line end.
                    event.isAltPressed -> {
                        when (event.keyCode.convert()) {
                            KeyCodes.BACKSPACE -> KeyCommand.DELETE_FROM_LINE_START
                            KeyCodes.FORWARD_DELETE -> KeyCommand.DELETE_TO_LINE_END
                            else -> null
                        }
                    }
                    else -> null
                }
                if (modifiedKeyCommand != null) {
                    return modifiedKeyCommand
                }
                // Check for key shortcuts
                @Suppress("UNCHECKED_CAST")
                val onKeyShortcut: (KeyEventWrapper) -> Boolean = { it.isCtrlPressed }
                // onKeyShortcut only tests Ctrl on the wrapped event, so this branch handles Ctrl
                // chords whose keys the Ctrl table above left unmapped, such as Ctrl+Z.
                return when {
                    onKeyShortcut.invoke(KeyEventWrapper(event)) ->
                        if (event.isShiftPressed) {
                            // With Ctrl+Shift, only Z is recognized here and gives REDO.
                            // Ctrl+Shift+V and all other keys yield null.
                            when (event.keyCode.convert()) {
                                KeyCodes.Z_KEY -> KeyCommand.REDO
                                else -> null
                            }
                        } else {
                            // Both Y and Shift+Z give REDO.
                            when (event.keyCode.convert()) {
                                // Under Ctrl, both the insert-copy and the insert-paste codes give
                                // COPY.
                                KeyCodes.INSERT_COPY, KeyCodes.INSERT_PASTE -> KeyCommand.COPY
                                KeyCodes.V_KEY -> KeyCommand.PASTE
                                KeyCodes.X_KEY -> KeyCommand.CUT
                                KeyCodes.SELECT_ALL_KEY -> KeyCommand.SELECT_ALL
                                KeyCodes.Y_KEY -> KeyCommand.REDO
                                KeyCodes.Z_KEY -> KeyCommand.UNDO
                                else -> null
                            }
                        }
                    // Keys without Ctrl land here even if Alt is held. Alt+Tab misses both Alt
                    // tables and is returned as TAB.
                    !event.isCtrlPressed ->
                        if (event.isShiftPressed) {
                            when (event.keyCode.convert()) {
                                KeyCodes.LEFT -> KeyCommand.SELECT_LEFT_CHAR
                                KeyCodes.RIGHT -> KeyCommand.SELECT_RIGHT_CHAR
                                KeyCodes.UP -> KeyCommand.SELECT_UP
                                KeyCodes.DOWN -> KeyCommand.SELECT_DOWN
                                KeyCodes.PAGE_UP -> KeyCommand.SELECT_PAGE_UP
                                KeyCodes.PAGE_DOWN -> KeyCommand.SELECT_PAGE_DOWN
                                KeyCodes.MOVE_HOME -> KeyCommand.SELECT_LINE_START
                                KeyCodes.MOVE_END -> KeyCommand.SELECT_LINE_END
                                // Shift with the insert-paste code pastes, while the same code
                                // with Ctrl copies.
                                KeyCodes.INSERT_PASTE -> KeyCommand.PASTE
                                else -> null
                            }
                        } else {
                            when (event.keyCode.convert()) {
                                KeyCodes.LEFT -> KeyCommand.LEFT_CHAR
                                KeyCodes.RIGHT -> KeyCommand.RIGHT_CHAR
                                KeyCodes.UP -> KeyCommand.UP
                                KeyCodes.DOWN -> KeyCommand.DOWN
                                KeyCodes.CENTER -> KeyCommand.CENTER
                                KeyCodes.PAGE_UP -> KeyCommand.PAGE_UP
                                KeyCodes.PAGE_DOWN -> KeyCommand.PAGE_DOWN
                                KeyCodes.MOVE_HOME -> KeyCommand.LINE_START
                                KeyCodes.MOVE_END -> KeyCommand.LINE_END
                                // Both the main Enter key and the numeric-pad Enter key insert a
                                // new line.
                                KeyCodes.ENTER, KeyCodes.NUMPAD_ENTER -> KeyCommand.NEW_LINE
                                KeyCodes.BACKSPACE -> KeyCommand.DELETE_PREV_CHAR
                                KeyCodes.FORWARD_DELETE -> KeyCommand.DELETE_NEXT_CHAR
                                KeyCodes.PASTE_KEY -> KeyCommand.PASTE
                                KeyCodes.CUT_KEY -> KeyCommand.CUT
                                KeyCodes.COPY_KEY -> KeyCommand.COPY
                                KeyCodes.TAB -> KeyCommand.TAB
                                else -> null
                            }
                        }
                    else -> null
                }
            }
        }
    }

    /**
     * Mapping has no fields, so one shared instance serves every caller, including r2_2.
     */
    val a: Mapping = Mapping()
}
