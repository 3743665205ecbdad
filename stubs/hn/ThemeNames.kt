// Stand-in: Markwon's theme (served, io.noties.markwon.core.MarkwonTheme) under its minified
// name p_2; its code colours (e text, f background, g block background) are read by
// io.noties.markwon.core's minified members.
package hn

typealias p_2 = io.noties.markwon.core.MarkwonTheme
