/*
 * Empty interface with no supertype, which k_2 uses as a parameter and result type.
 */
package hp

interface j
