package com.fenlavel.chat.booper.cnd.ui.sheet

// Default content type of a lazy list item: always null.
object NullContentType : (Any?) -> Void? {

    /**
     * Every item gets the same null type, so the list treats all field kinds alike.
     */
    override fun invoke(item: Any?): Nothing? = null
}
