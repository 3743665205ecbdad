package com.fenlavel.database.persistent.imagepacks

data class ImagePackImage(
    val packId: String,
    val mxcUrl: String,
    val shortcodes: List<ImagePackImageShortcodeInfo>,
) {
    // First shortcode marked valid, otherwise the last one
    fun getPreferredShortcodeInfo(): ImagePackImageShortcodeInfo {
        // Throws NoSuchElementException when shortcodes is empty, so every image needs at least
        // one shortcode.
        return shortcodes.firstOrNull { it.shortcodeValid } ?: shortcodes.last()
    }
}
