package com.fenlavel.chat.booper.settings.components

object ListItemDimens {
    @JvmField
    val containerHeight = 72.0f
    @JvmField
    val ContainerShape = a1.f_2.b(20.0f)

    @JvmField
    val Spacing = 4.0f

    /**
     * 20 minus Spacing gives 16; the entry padding below adds 1, giving 17.
     */
    @JvmField
    val ListItemContentPadding = a1.f_2.b(20.0f - Spacing)

    @JvmField
    val ListItemEntryPadding = a1.f_2.b(20.0f - Spacing + 1)
}
