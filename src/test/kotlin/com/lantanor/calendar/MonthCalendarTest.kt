package com.lantanor.calendar

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MonthCalendarTest {
    private fun tabs(activity: Activity, id: Int) = activity.findViewById<TabLayout>(id).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    @Test
    fun calendarHasTwelveMonthTabsEachShowingItsMonth() {
        val calendar = Robolectric.buildActivity(ActivityCalendar::class.java).setup().get()
        val months = listOf(R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.june,
            R.string.july, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec)
        assertEquals(months.map { calendar.getString(it) }, tabs(calendar, R.id.tablayout))
        assertNotNull(calendar.findViewById<AdView>(R.id.adView))

        val pager = calendar.findViewById<ViewPagerFixed>(R.id.ViewPager)
        val images = listOf(R.drawable.jan, R.drawable.feb, R.drawable.mar, R.drawable.apr, R.drawable.may, R.drawable.jun,
            R.drawable.jul, R.drawable.aug, R.drawable.sep, R.drawable.oct, R.drawable.nov, R.drawable.dec)
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) as PhotoView }
        for (i in 0 until 250) {
            if (pages.all { it.drawable != null }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(12, pages.size)
        pages.forEachIndexed { month, page ->
            val shown = (page.drawable as BitmapDrawable).bitmap.getPixel(1, 1)
            val expected = BitmapFactory.decodeResource(calendar.resources, images[month]).getPixel(1, 1)
            assertTrue("month $month", listOf(16, 8, 0).all { abs((shown shr it and 255) - (expected shr it and 255)) <= 3 })
        }
    }

    @Test
    fun holidayListHasTwelveMonthTabs() {
        val holidays = Robolectric.buildActivity(IndianHolidayList::class.java).setup().get()
        assertEquals(listOf("JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER",
            "OCTOBER", "NOVEMBER", "DECEMBER"), tabs(holidays, R.id.tablayout2))
        assertEquals(12, holidays.findViewById<ViewPagerFixed>(R.id.ViewPager2).childCount)
        assertNotNull(holidays.findViewById<AdView>(R.id.adView2))
    }
}
