/*
 * Declares an empty singleton object with no state or members.
 */
package memory

object DefaultHolder
