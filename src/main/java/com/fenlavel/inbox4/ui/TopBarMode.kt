package com.fenlavel.inbox4.ui

/**
 * Private, so only code in this file can refer to these modes.
 */
private enum class TopBarMode { Regular, Selection, PinEditing }
