package app.ui.text

import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.android.R
import io.noties.markwon.Markwon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItalicWrapTextViewTest {
    @Test
    fun italicMessageTextGetsTheExtraEndPadding() {
        val context = android.view.ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat,
        )
        val markwon = Markwon.create(context)
        val view = ItalicWrapTextView(context, null, 0)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        fun widthFor(markdown: String, workaround: Boolean): Int {
            view.text = markwon.toMarkdown(markdown)
            view.enableItalicTextWorkaround = workaround
            val spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
            view.measure(spec, spec)
            return view.measuredWidth
        }
        // The message renderer's italic (Markdown emphasis) widens the view by the extra padding;
        // plain text keeps its width.
        val padding = context.resources.getDimensionPixelSize(R.dimen.italic_text_view_extra_padding)
        assertEquals(padding, widthFor("an *italic* word", true) - widthFor("an *italic* word", false))
        assertEquals(0, widthFor("a plain word", true) - widthFor("a plain word", false))
    }

    @Test
    fun theViewInflatesFromALayoutsAttributes() {
        val context = android.view.ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat,
        )
        val attrs = Robolectric.buildAttributeSet().build()
        val view = android.view.LayoutInflater.from(context).createView(context, ItalicWrapTextView::class.java.name, null, attrs)
        assertEquals(ItalicWrapTextView::class.java, view?.javaClass)
    }
}
