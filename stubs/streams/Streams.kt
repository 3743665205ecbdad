// Stand-in: the app's minified stream helper package `streams` (okio, served): an InputStream as an
// okio Source.
package streams

import okio.Source
import okio.source
import java.io.InputStream

fun InputStream.toSource(): Source = source()
