/*
 * Single-method interface; implementers of k_2 must also supply B over two f_2 values.
 */
package hp

interface m_2 {
    fun B(a: f_2, b: f_2): Boolean
}
