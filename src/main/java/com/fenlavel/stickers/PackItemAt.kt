/*
 * Returns mapper(items[index]) for an index; an out-of-range index throws.
 */
package com.fenlavel.stickers

class PackItemAt(
    val mapper: (Any) -> Any,
    val items: List<Any>,
) : (Int) -> Any {
        override fun invoke(index: Int): Any = mapper(items[index])
}
