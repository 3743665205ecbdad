/*
 * Fills positions 1 through idCount+27+2*tagCount of a statement with the chat-preview arguments.
 * It uses the same layout as ChatQueryRunner, without that class's final version position. invoke
 * only binds: it neither steps the statement nor closes it. idCount and tagCount must equal the
 * sizes of ids and tags, since every position after each list is computed from the count.
 */
package app.chatpreview

import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.e0
import androidx.sqlite.SQLiteStatement

/**
 * Binds the arguments of a chat preview query to a prepared statement.
 * Several values are bound more than once because the query repeats their placeholders.
 */
class ChatStatementBinder(
    val enabled: Boolean,
    val ids: List<String>,
    val idCount: Int,
    val flagA: Boolean,
    val nameA: String?,
    val flagB: Boolean,
    val labelA: String?,
    val labelB: String?,
    val labelC: String?,
    val flagC: Boolean,
    val tags: List<String>,
    val tagCount: Int,
    val suffix: String,
    val flagD: Boolean,
    val optionA: Boolean?,
    val flagE: Boolean,
    val flagF: Boolean,
    val flagG: Boolean,
    val flagH: Boolean,
    val optionB: Boolean?,
    val flagI: Boolean,
    val optionC: Boolean?
) : (SQLiteStatement) -> Unit {
    /**
     * Example with idCount = 1 and tagCount = 2: enabled at 1, the id at 2, flagA at 3, nameA at 4
     * and 6, tags at 15–16 and 17–18, suffix at 19, and optionC at 31 and 32.
     */
    override fun invoke(target: SQLiteStatement) {
        val statement = target
        // enabled goes to position 1, and the ids go to consecutive positions from 2 in list
        // order.
        target.I(1, (if (this.enabled) 1L else 0L))
        var index = 2
        for (str in this.ids) {
            statement.e0(index, str)
            index++
        }
        // From here positions are idCount plus a fixed offset. A count larger than ids.size leaves
        // gaps, and a smaller one makes later calls land on positions the ids already used.
        statement.I(this.idCount + 2, (if (this.flagA) 1L else 0L))
        val idx8 = this.idCount + 3
        val s = this.nameA
        if (s == null) {
            statement.K(idx8)
        } else {
            statement.e0(idx8, s)
        }
        statement.I(this.idCount + 4, (if (this.flagB) 1L else 0L))
        val idx7 = this.idCount + 5
        val s2 = this.nameA
        if (s2 == null) {
            statement.K(idx7)
        } else {
            statement.e0(idx7, s2)
        }
        val idx9 = this.idCount + 6
        val s3 = this.labelA
        if (s3 == null) {
            statement.K(idx9)
        } else {
            statement.e0(idx9, s3)
        }
        val idx2 = this.idCount + 7
        val s4 = this.labelA
        if (s4 == null) {
            statement.K(idx2)
        } else {
            statement.e0(idx2, s4)
        }
        val idx10 = this.idCount + 8
        val s5 = this.labelB
        if (s5 == null) {
            statement.K(idx10)
        } else {
            statement.e0(idx10, s5)
        }

        val idx5 = this.idCount + 9
        val s6 = this.labelB
        if (s6 == null) {
            statement.K(idx5)
        } else {
            statement.e0(idx5, s6)
        }
        val idx6 = this.idCount + 10
        val s7 = this.labelB
        if (s7 == null) {
            statement.K(idx6)
        } else {
            statement.e0(idx6, s7)
        }

        val idx3 = this.idCount + 11
        val s8 = this.labelC
        if (s8 == null) {
            statement.K(idx3)
        } else {
            statement.e0(idx3, s8)
        }

        val idx4 = this.idCount + 12
        val s9 = this.labelC
        if (s9 == null) {
            statement.K(idx4)
        } else {
            statement.e0(idx4, s9)
        }
        statement.I(this.idCount + 13, (if (this.flagC) 1L else 0L))
        // Both tag copies are placed from idCount+14 by tagCount, so the second copy starts right
        // after the first only when tagCount equals tags.size.
        var index2 = this.idCount + 14
        for (str2 in this.tags) {
            statement.e0(index2, str2)
            index2++
        }
        // The tag list is bound a second time, directly after the first copy.
        var index3 = this.idCount + 14 + this.tagCount
        for (str3 in this.tags) {
            statement.e0(index3, str3)
            index3++
        }

        val idx1 = this.idCount + 14 + (this.tagCount * 2)
        val s10 = this.suffix
        statement.e0(idx1, s10)
        statement.I(
            this.idCount + 15 + (this.tagCount * 2),
            if (this.flagD) 1L else 0L
        )
        // optionA must be non-null. If it is null, the !! throws NullPointerException after
        // positions up to idCount+15+2*tagCount are bound, leaving the rest unbound. The same
        // value fills +16, +17 and +18.
        val i11 = if (optionA!!) 1L else 0L
        statement.I(this.idCount + 16 + (this.tagCount * 2), i11)
        statement.I(this.idCount + 17 + (this.tagCount * 2), if (optionA!!) 1L else 0L)
        statement.I(this.idCount + 18 + (this.tagCount * 2), if (optionA) 1L else 0L)
        statement.I(this.idCount + 19 + (this.tagCount * 2), if (this.flagE) 1L else 0L)
        statement.I(this.idCount + 20 + (this.tagCount * 2), if (this.flagF) 1L else 0L)
        statement.I(this.idCount + 21 + (this.tagCount * 2), if (this.flagG) 1L else 0L)
        statement.I(this.idCount + 22 + (this.tagCount * 2), (if (this.flagH) 1L else 0L))
        val i12 = this.idCount + 23 + (this.tagCount * 2)
        // optionB must also be non-null here, so a null throws before +23 is bound, whereas
        // ChatQueryRunner takes the K branch for a null optionB. One read of the value fills both
        // +23 and +24.
        val optionBValue = this.optionB!!
        statement.I(i12, (if (optionBValue) 1L else 0L))
        val i13 = this.idCount + 24 + (this.tagCount * 2)
        statement.I(i13, (if (optionBValue) 1L else 0L))
        statement.I(this.idCount + 25 + (this.tagCount * 2), if (this.flagI) 1L else 0L)
        // optionC may be null: it fills +26 and +27 via K when null, and as 1 or 0 otherwise. +27
        // is the last position this binder writes.
        val i14 = this.idCount + 26 + (this.tagCount * 2)
        val boolOrNull3 = this.optionC
        if (boolOrNull3 == null) {
            statement.K(i14)
        } else {
            statement.I(i14, (if (boolOrNull3) 1L else 0L))
        }
        val idx = this.idCount + 27 + (this.tagCount * 2)
        val boolOrNull4 = this.optionC
        if (boolOrNull4 == null) {
            statement.K(idx)
        } else {
            statement.I(idx, (if (boolOrNull4) 1L else 0L))
        }
    }
}
