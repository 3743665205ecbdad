/*
 * Returns the toString() of its argument whatever the variant, so the shared primary (0) and
 * secondary (1) instances produce identical output.
 */
package com.fenlavel.chat.booper.core.di

class ToStringMapperB(val variant: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any =
        when (variant) {
            0 -> value.toString()
            else -> value.toString()
        }

    companion object {
        val primary: ToStringMapperB = ToStringMapperB(0)
        val secondary: ToStringMapperB = ToStringMapperB(1)
    }
}
