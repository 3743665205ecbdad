/*
 * Lays out inline content over a text. For each range in a list of annotated ranges, the function
 * a emits one Layout whose content calls that range's composable with the substring the range
 * covers. Every such Layout uses the measure policy a, which measures each child with the incoming
 * constraints, sizes itself to the maximum width and height, and places all children at the
 * top-left corner, stacked. a_6 is a pair of two empty lists, one for placeholder ranges and one
 * for inline-content ranges.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.unit.Constraints

object h_2 {
    @JvmField
    val a_6: Pair<List<AnnotatedString.Range<Placeholder>>, List<AnnotatedString.Range<@Composable (String) -> Unit>>> = Pair(
        emptyList(), emptyList()
    )

    // Each range becomes its own layout child and receives the text it covers.
    @JvmStatic
    @Composable
    fun a(
        text: AnnotatedString,
        inlineContent: List<AnnotatedString.Range<@Composable (String) -> Unit>>
    ) {
        for (i in inlineContent.indices) {
            val range = inlineContent[i]
            val child = range.item
            // Start is inclusive and end exclusive, so a range from 2 to 5 over "Hello world"
            // hands the child "llo".
            val start = range.start
            val end = range.end
            Layout(
                content = {
                    child(text.subSequence(start, end).text)
                },
                measurePolicy = a,
                modifier = Modifier
            )
        }
    }

    object a : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val items = ArrayList<Placeable>(measurables.size)
            for (i in 0 until measurables.size) {
                items.add(measurables[i].measure(constraints))
            }
            return layout(constraints.maxWidth, constraints.maxHeight) {
                items.forEach {
                    it.place(0, 0)
                }
            }
        }
    }
}
