package com.lantanor.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The month pager of ActivityCalendar and IndianHolidayList, inflated from their layouts.
 */
class ViewPagerFixed(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
