// Stand-in: Markwon core types (served) under the names the app's HTML handlers use; the
// visitor implementation class is not public, so MarkdownVisitorImpl names the interface.
package markdown

typealias MarkdownVisitor = io.noties.markwon.MarkwonVisitor
typealias MarkdownVisitorImpl = io.noties.markwon.MarkwonVisitor
typealias SpanBuilder = io.noties.markwon.SpannableBuilder
