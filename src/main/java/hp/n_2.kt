/*
 * Has no members of its own; x in k_2 requires this narrower subtype of i_2.
 */
package hp

interface n_2 : i_2
