/*
 * Has no members of its own; it only makes d_2 a subtype of i_2.
 */
package hp

interface d_2 : i_2
