/*
 * Has no members of its own; it only makes c_2 a subtype of e_2.
 */
package hp

interface c_2 : e_2
