/*
 * Maps event kinds to distinct single-bit flags so several kinds can be combined in one Int mask
 * and tested individually.
 */
package com.fenlavel.chat.booper.ipc

enum class EventSource(val value: Int) {
    SourcePresence(0x1),
    SourceJoin(0x2),
    SourceInvite(0x4),
    SourceLeave(0x8),
    SourceAccountData(0x10),
    SourceTimeline(0x20),
    SourceState(0x40),
    SourceEphemeral(0x80),
    SourceToDevice(0x100),
    SourceDecrypted(0x200);

    /**
     * Bitwise AND against this flag; for example, SourceTimeline isSet 0x22 gives 0x22 and 0x20 =
     * 0x20, so true, while isSet 0 is always false.
     */
    infix fun isSet(value: Int) = ((value and this.value) != 0)
    infix fun isNotSet(value: Int) = !isSet(value)
}
