/*
 * Lists the haptic feedback kinds that callers pass to the clickable and selectable modifiers,
 * each paired with an integer constant.
 */
package com.fenlavel.designsystem.utils

enum class HapticFeedbackType(val constant: Int) {
    NO_HAPTICS(-1),
    LONG_PRESS(0),
    VIRTUAL_KEY(1),
    KEYBOARD_TAP(3),
    CLOCK_TICK(4),
    CALENDAR_DATE(5),
    CONTEXT_CLICK(6),
    /**
     * Shares the value 3 with KEYBOARD_TAP, so looking up an entry by its constant does not give a
     * unique result.
     */
    KEYBOARD_PRESS(3),
    KEYBOARD_RELEASE(7),
    VIRTUAL_KEY_RELEASE(8),
    TEXT_HANDLE_MOVE(9),
    ENTRY_BUMP(10),
    DRAG_CROSSING(11),
    GESTURE_START(12),
    GESTURE_END(13),
    EDGE_SQUEEZE(14),
    EDGE_RELEASE(15),
    CONFIRM(16),
    REJECT(17),
    ROTARY_SCROLL_TICK(18),
    ROTARY_SCROLL_ITEM_FOCUS(19),
    ROTARY_SCROLL_LIMIT(20),
    TOGGLE_ON(21),
    TOGGLE_OFF(22),
    GESTURE_THRESHOLD_ACTIVATE(23),
    GESTURE_THRESHOLD_DEACTIVATE(24),
    DRAG_START(25),
    SEGMENT_TICK(26),
    SEGMENT_FREQUENT_TICK(27),
    SAFE_MODE_ENABLED(10001),
    ASSISTANT_BUTTON(10002),
    LONG_PRESS_POWER_BUTTON(10003),
}
