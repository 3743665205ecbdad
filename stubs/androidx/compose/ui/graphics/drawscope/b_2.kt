// Stand-in: Compose's DrawScope (served by ui-graphics) under the minified name b_2 that the app's
// Kotlin code imports (the message format's draw helpers draw their boxes in it).
package androidx.compose.ui.graphics.drawscope

typealias b_2 = DrawScope
