/*
 * Has no members of its own; every a_2 is an f_2 and therefore also an e_2.
 */
package hp

interface a_2 : f_2
