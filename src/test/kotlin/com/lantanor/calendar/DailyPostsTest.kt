package com.lantanor.calendar

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DailyPostsTest {
    private val server = MockWebServer()
    private val requested = CopyOnWriteArrayList<String>()
    private val api = System.getProperty("calendar.api")
    private var status = 200

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requested.add(request.path)
                val image = if (request.path == "/postsdata.php") "imgfile" else "guid"
                if (status != 200) return MockResponse().setResponseCode(status)
                return if (!request.path.endsWith(".php")) MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"result":[
                    {"post_title":"First ${request.path}","post_content":"<b>one</b>","$image":"${server.url("/1.png")}"},
                    {"post_title":"Second ${request.path}","post_content":"<i>two</i>","$image":"${server.url("/2.png")}"}]}""")
            }
        }
        server.start()
        System.setProperty("calendar.api", server.url("/").toString())
    }

    @After
    fun stop() {
        server.shutdown()
        System.setProperty("calendar.api", api)
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : Activity> listed(screen: Class<T>): Pair<T, List<List<String>>> {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val list = activity.findViewById<ListView>(R.id.lView)
        idleUntil { list.adapter.count > 0 && requested.size >= 3 }
        return activity to (0 until list.adapter.count).map { row ->
            val view = list.adapter.getView(row, null, list)
            listOf(R.id.newstitle, R.id.newsdescription).map { view.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun dailyInformationListsLastPostFirstAndOpensIt() {
        val (info, rows) = listed(DailyInformation::class.java)
        assertEquals(listOf(listOf("Second /postsdata.php", "two"), listOf("First /postsdata.php", "one")), rows)
        assertEquals(View.GONE, info.findViewById<View>(R.id.tv_loading_adf).visibility)

        val list = info.findViewById<ListView>(R.id.lView)
        list.adapter.getView(0, null, list).findViewById<View>(R.id.card_view).performClick()
        val reading = Robolectric.buildActivity(ReadingActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        assertEquals("Second /postsdata.php", reading.findViewById<TextView>(R.id.newstitlereading).text.toString())
        assertEquals("two", reading.findViewById<TextView>(R.id.newsdescriptionreading).text.toString())
        idleUntil { requested.count { it == "/2.png" } >= 2 }
        assertEquals(2, requested.count { it == "/2.png" })
        assertTrue("/1.png" in requested)
    }

    @Test
    fun dailyHoroscopeListsLastPostFirst() {
        val (_, rows) = listed(DailyHoroscope::class.java)
        assertEquals(listOf(listOf("Second /horoscope.php", "two"), listOf("First /horoscope.php", "one")), rows)
        assertTrue("/2.png" in requested && "/1.png" in requested)
    }

    @Test
    fun offlineScreensSayThereIsNoInternet() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        for (screen in listOf(DailyInformation::class.java, DailyHoroscope::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertEquals(activity.getString(R.string.no_internet), activity.findViewById<TextView>(R.id.tv_loading_adf).text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_circular).visibility)
        }
    }

    @Test
    fun errorReplySaysSoInsteadOfCrashing() {
        status = 500
        for (screen in listOf(DailyInformation::class.java, DailyHoroscope::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            idleUntil { activity.findViewById<View>(R.id.progress_circular).visibility == View.GONE }
            assertEquals(activity.getString(R.string.no_internet), activity.findViewById<TextView>(R.id.tv_loading_adf).text.toString())
        }
    }
}
