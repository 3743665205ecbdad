package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.LabelChangeSource

class LabelChangeChecker : Function1<Set<Change2>, Boolean> {
    /** True if some change is a change to the labels; an empty set gives false. */
    override fun invoke(it: Set<Change2>): Boolean = it.any { change -> change is LabelChangeSource }
}
