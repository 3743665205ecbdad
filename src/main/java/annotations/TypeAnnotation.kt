/*
 * Marker annotation for classes and other class-like declarations, with no parameters and kept at
 * runtime.
 */
package annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class TypeAnnotation
