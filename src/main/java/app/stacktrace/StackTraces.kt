/*
 * Shares one empty StackTraceElement array, exposed to Java as a static field.
 */
package app.stacktrace

object StackTraces {
  @JvmField
  val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()
}
