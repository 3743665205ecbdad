/*
 * Has no members of its own, sits under e_2, and a_2 extends it.
 */
package hp

interface f_2 : e_2
