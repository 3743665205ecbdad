/*
 * Orders values by a rule picked with kind: 0 compares contact networks by identifier, and any
 * other kind compares charsets by their CharsetNames name.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import charsets.CharsetNames
import com.fenlavel.inbox.model.NewUiContact
import comparison.ComparatorUtils
import java.nio.charset.Charset
import java.util.Comparator

class TextComparator(
    private val kind: Int,
) : Comparator<Any?> {
    /**
     * Operands of the wrong type throw ClassCastException.
     */
    override fun compare(o: Any?, o1: Any?): Int {
        return when (kind) {
            0 -> ComparatorUtils.compareValues((o as NewUiContact.ContactNetwork).identifier, (o1 as NewUiContact.ContactNetwork).identifier)
            else -> ComparatorUtils.compareValues(CharsetNames.nameOf(o as Charset), CharsetNames.nameOf(o1 as Charset))
        }
    }
}
