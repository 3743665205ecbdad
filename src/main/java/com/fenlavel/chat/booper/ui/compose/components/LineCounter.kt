package com.fenlavel.chat.booper.ui.compose.components

/** Something that knows how many lines a text takes (the overflow prediction's count). */
internal interface LineCounter {
    val lineCount: Int
}
