package app.composer

import android.text.format.Formatter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileSizeFormatterTest {
    @Test
    fun attachmentSizesInBinaryStepsPrintAsRoundValues() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // 2 KiB prints as 2 kB, 3 MiB as 3 MB; below 1 KiB bytes pass through unscaled.
        assertEquals(Formatter.formatFileSize(context, 2_000), FileSizeFormatter.formatSize(context, 2_048, false))
        assertEquals(Formatter.formatShortFileSize(context, 3_000_000), FileSizeFormatter.formatSize(context, 3L * 1024 * 1024, true))
        assertEquals(Formatter.formatFileSize(context, 512), FileSizeFormatter.formatSize(context, 512, false))
    }
}
