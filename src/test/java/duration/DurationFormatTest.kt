package duration

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationFormatTest {
    @Test
    fun durationKeepsTheTwoLargestNonZeroUnits() {
        assertEquals("1d 1h", DurationFormat.formatDuration(90_061_001))
        assertEquals("1h 5ms", DurationFormat.formatDuration(3_600_005))
        assertEquals("0", DurationFormat.formatDuration(-5))
    }

    @Test
    fun minutesAndSecondsTruncateMilliseconds() {
        assertEquals("1:01", DurationFormat.formatMinutesSeconds(61_999, "%d:%02d", Locale.US))
    }
}
