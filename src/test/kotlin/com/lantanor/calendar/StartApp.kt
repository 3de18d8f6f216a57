package com.lantanor.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.onesignal.NotificationOpenedReceiver
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command. Robolectric launches no activity by itself, so this does the host's
 * part: it starts the launcher activity after GlobalApplication, starts each activity the app asks
 * for, keeps the back stack, and prints each screen. Steps come from -Dsteps, separated by ';':
 * "tap N" (row N of the list on screen), "back", "yes" or "no" (the dialog's buttons), and
 * "notify KEY=V" (a tapped push notification with that additional data). Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun start() {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Thread.sleep(3200) // SplashScreen's timer
        follow()
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("\n> $step")
            val top = stack.lastOrNull()?.get() ?: return println("(no screen left)")
            when {
                step.startsWith("tap ") -> tap(top.window.decorView, step.substring(4).trim().toInt())
                step == "back" -> top.onBackPressed()
                step == "yes" || step == "no" -> {
                    if (step == "yes") println("(Yes ends the app's process, and with it this run)")
                    ShadowDialog.getLatestDialog().findViewById<View>(if (step == "yes") R.id.buttonYes else R.id.buttonNo).performClick()
                }
                step.startsWith("notify ") -> notify(step.substring(7).trim())
                else -> println("unknown step")
            }
            follow()
        }
    }

    private fun notify(data: String) {
        val additional = JSONObject()
        data.split(',').filter { '=' in it }.forEach { additional.put(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
        openNotification(app, additional)
    }

    private fun tap(root: View, row: Int) {
        val list = find(root, ListView::class.java) ?: return println("no list on this screen")
        val view = list.adapter.getView(row, null, list)
        (clickable(view) ?: view).performClick()
    }

    private fun follow() {
        shadowOf(Looper.getMainLooper()).idle()
        var uncovered = false
        while (true) {
            if (stack.lastOrNull()?.get()?.isFinishing == true) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                uncovered = true
                continue
            }
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component?.packageName != app.packageName) println("intent: ${intent.action} ${intent.type ?: ""} ${intent.dataString ?: ""} ${intent.extras?.let { b -> b.keySet().map { "$it=${b.get(it)}" } } ?: ""}")
            else { launch(intent); uncovered = false }
        }
        if (uncovered) stack.lastOrNull()?.let { it.restart().resume(); show(it.get()) } ?: println("(no screen left)")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("dialog:"); print(it.window!!.decorView, "  ") }
    }

    private fun launch(intent: Intent) {
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        repeat(25) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idle() } // lets replies and images arrive
        show(stack.last().get())
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        print(activity.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        when (view) {
            is TabLayout -> println(indent + "tabs: " + (0 until view.tabCount).joinToString(" | ") { view.getTabAt(it)!!.text!! })
            is WebView -> println(indent + "page: " + shadowOf(view).lastLoadedUrl)
            is AdView -> println(indent + "[banner ad]")
            is ListView -> for (i in 0 until view.adapter.count) println(indent + "row $i: " + texts(view.adapter.getView(i, null, view)).joinToString(" | "))
            is ViewPager -> println(indent + "page ${view.currentItem} of ${view.adapter!!.count}")
            is TextView -> if (view.text.isNotBlank()) println(indent + view.text.trim())
            is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.trim().replace(Regex("\\s+"), " "))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view) && view.isShown) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}

/** Taps a OneSignal notification as the system does: the SDK's open receiver gets the pushed payload. */
fun openNotification(context: Context, additionalData: JSONObject) {
    val custom = JSONObject().put("i", "id-" + System.nanoTime()).put("a", additionalData)
    NotificationOpenedReceiver().onReceive(context, Intent(context, NotificationOpenedReceiver::class.java)
        .putExtra("onesignalData", JSONObject().put("alert", "notification").put("custom", custom.toString()).toString())
        .putExtra("androidNotificationId", 1))
}
