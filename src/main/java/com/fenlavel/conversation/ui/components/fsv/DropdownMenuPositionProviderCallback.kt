package com.fenlavel.conversation.ui.components.fsv

import s0.k_2

// No-op callback for the two calculated position rectangles.
internal val DropdownMenuPositionProviderCallback: (k_2, k_2) -> Unit = { _, _ -> }
