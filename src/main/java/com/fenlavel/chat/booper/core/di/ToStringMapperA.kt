/*
 * Maps any value to its toString() text; variant 0 and every other variant give the same result,
 * so primary and secondary behave alike.
 */
package com.fenlavel.chat.booper.core.di

class ToStringMapperA(val variant: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> input.toString()
            else -> input.toString()
        }

    companion object {
        val primary: ToStringMapperA = ToStringMapperA(0)
        val secondary: ToStringMapperA = ToStringMapperA(1)
    }
}
