// Stand-in: Markwon's HTML plugin types (served) under the names the app's HTML handlers use.
package html

typealias HtmlTagHandler = io.noties.markwon.html.TagHandler
