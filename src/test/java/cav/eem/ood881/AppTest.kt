/*
 * Robolectric tests drive the launcher, the tab buttons, the HIDE and SHOW broadcasts, and back
 * navigation on the main looper. Time moves only through idle, which runs tasks posted up to the
 * given delay, so delayed work happens at exact millisecond marks. Each test instance builds one
 * consume activity lazily and shares it among the helpers. The tab and seen helpers read the nav
 * host's current child fragment and the visibility of views.
 */
package cav.eem.ood881

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * This is lazy, so the launcher test, which never touches it, builds no consume activity.
     */
    private val main by lazy { Robolectric.buildActivity(consume::class.java).setup().get() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(view: View) = view.performClick().also { idle() }

    /**
     * This assumes the current destination is child fragment 0. It throws if the nav host fragment
     * is missing.
     */
    private fun tab() = main.supportFragmentManager.findFragmentById(R.id.navHostFragm)!!.childFragmentManager.fragments[0]

    /**
     * It returns the current tab's class followed by each view's isShown, so one assertEquals
     * checks page and visibility together; isShown is false if any ancestor is hidden.
     */
    private fun seen(vararg ids: Int) = listOf(tab()::class) + ids.map { main.findViewById<View>(it).isShown }

    @Test
    fun launcherFillsBarThenOpensConsume() {
        val launch = RuntimeEnvironment.getApplication().run { packageManager.getLaunchIntentForPackage(packageName) }
        val splash = Robolectric.buildActivity(billion::class.java, launch).setup().get()
        // This activity is destroyed right after create, and its nextStartedActivity is later
        // checked to be null.
        val left = Robolectric.buildActivity(billion::class.java).create().destroy().get()
        // A single 3100 ms step lets any timers posted by either activity run before the checks.
        idle(3100)
        val bar = splash.findViewById<ProgressBar>(R.id.prgrBarxxx)
        assertEquals(listOf(bar.max, consume::class.java.name, true, null),
            listOf(bar.progress, shadowOf(splash).nextStartedActivity.component!!.className, splash.isFinishing, shadowOf(left).nextStartedActivity))
    }

    @Test
    fun tabButtonsSwapTabsAndPairs() {
        val pairs = intArrayOf(R.id.itemsPressedxx, R.id.itemsNOTpressedxx, R.id.selectedPressed, R.id.selectNotPres)
        click(main.findViewById(R.id.selectNotPres))
        assertEquals(listOf(FragmentSelected::class, false, true, true, false), seen(*pairs))
        click(main.findViewById(R.id.itemsNOTpressedxx))
        assertEquals(listOf(FragmentMain::class, true, false, false, true), seen(*pairs))
    }

    @Test
    fun hideAtOnceShowAfter100ms() {
        val nav = main.findViewById<View>(R.id.navButtonsXx)
        main.sendBroadcast(Intent("HIDE"))
        idle()
        assertEquals(false, nav.isShown)
        main.sendBroadcast(Intent("SHOW"))
        // At 99 ms the bar must still be hidden; one more millisecond reaches 100 ms, when it must
        // be shown.
        idle(99)
        assertEquals(false, nav.isShown)
        idle(1)
        assertEquals(true, nav.isShown)
    }

    @Test
    fun backLeavesInfoForItsTabThenFinishes() {
        for ((button, page) in listOf(R.id.itemsNOTpressedxx to FragmentMain::class, R.id.selectNotPres to FragmentSelected::class)) {
            click(main.findViewById(button))
            // The tab's root view is the button built by infoOpener, so clicking it opens
            // FragmentInfo.
            click(tab().requireView())
            assertEquals(listOf(FragmentInfo::class, false), seen(R.id.navButtonsXx))
            main.onBackPressed()
            idle(100)
            assertEquals(listOf(page, true), seen(R.id.navButtonsXx))
        }
        // Once back on a tab page, the test expects one more back press to finish the activity.
        main.onBackPressed()
        assertEquals(true, main.isFinishing)
    }
}
