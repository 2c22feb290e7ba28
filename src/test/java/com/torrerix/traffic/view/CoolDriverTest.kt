/*
 * Checks CoolDriverView and its DriverOTFFragment pages. Four tabs switch a pager that cannot be
 * swiped, and each page's two images start the expected activity with a boolean extra. A page
 * still works after the activity is recreated. Progress left in SpUtils preferences makes the next
 * start ask whether to continue, while a value of the wrong type there counts as no progress.
 */
package com.torrerix.traffic.view

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.torrerix.traffic.R
import com.torrerix.traffic.WidgetHost
import com.torrerix.traffic.activity.DriverTypePracticeActivity
import com.torrerix.traffic.activity.DriverVoiceBroadcastActivity
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.dialog.DriverPracticeContinueDialog
import com.torrerix.traffic.fragment.DriverOTFFragment
import com.torrerix.traffic.fragment.DriverTwoFragment
import com.torrerix.traffic.idle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SpUtils
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class CoolDriverTest {
    /**
     * The decoded key is used both as an intent extra name and as a preference key.
     */
    private val key = decode("")

    /**
     * Pops the next started intent from the fragment's activity, or returns null if there is none.
     */
    private fun started(f: Fragment): Intent? = shadowOf(f.requireActivity()).nextStartedActivity

    /**
     * Idles after the click so any posted start or dialog has happened.
     */
    private fun click(f: Fragment, id: Int) { f.requireView().findViewById<android.view.View>(id).performClick(); idle() }

    @Test
    fun tabsShowFourPages() {
        val host = WidgetHost.start()
        val v = host.show { CoolDriverView(it).apply { setDataJson("""{"themeColor":"#2D7CF6","newOrderOneImg":""}""") } }
        val vp = v.findViewById<ViewPager2>(R.id.vpPage)
        // Swiping is off; pages change only through the tabs.
        assertFalse(vp.isUserInputEnabled)
        val tabs = listOf(R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour).map { v.findViewById<TextView>(it) }
        val fm = host.requireActivity().supportFragmentManager
        val p = DriverTypePracticeActivity::class.java.name
        // page -> (activity iv1 and iv2 start, last extra of iv1, of iv2)
        val expect = listOf(Triple(p, true, true), null, Triple(DriverVoiceBroadcastActivity::class.java.name, false, true),
            Triple(p, false, false))
        // Tabs are visited from last to first, so each click moves the pager.
        for (i in 3 downTo 0) {
            tabs[i].performClick(); idle()
            assertEquals(i, vp.currentItem)
            val others = tabs.filterIndexed { j, _ -> j != i }.map { it.currentTextColor }.toSet()
            // All unselected tabs share one colour, and the selected tab's colour differs from it.
            assertEquals(1, others.size)
            assertNotEquals(others.first(), tabs[i].currentTextColor)
            // ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, which is the
            // position under default ids.
            val page = fm.findFragmentByTag("f$i")!!
            val e = expect[i]
            // Page 1 is a DriverTwoFragment and has no image checks.
            if (e == null) { assertTrue(page is DriverTwoFragment); continue }
            assertTrue(page is DriverOTFFragment)
            for ((id, b) in listOf(R.id.iv1 to e.second, R.id.iv2 to e.third)) {
                click(page, id)
                val it = started(page)!!
                assertEquals(e.first, it.component!!.className)
                // The default is the opposite of the expected value, so a missing extra fails.
                assertEquals(b, it.getBooleanExtra(key, !b))
            }
        }
    }

    /**
     * Hosts a DriverOTFFragment with empty data in the given mode on a fresh activity.
     */
    private fun otf(mode: Int): Fragment {
        val a = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val f = DriverOTFFragment(DriverTypeExamViewData(), mode)
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    @Test
    fun pageSurvivesRecreate() {
        val c = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, DriverOTFFragment(DriverTypeExamViewData(), 2), "p").commitNow()
        // After recreate, the fragment is restored and found again by its tag "p".
        c.recreate(); idle()
        val f = c.get().supportFragmentManager.findFragmentByTag("p")!!
        click(f, R.id.iv1)
        // The restored mode-2 page still opens DriverVoiceBroadcastActivity.
        assertEquals(DriverVoiceBroadcastActivity::class.java.name, started(f)!!.component!!.className)
    }

    @Test
    fun practiceInProgressAsksToContinue() {
        val f = otf(1)
        val sp = SpUtils.getPreferences(f.requireContext())
        click(f, R.id.iv1)
        // Running the practice activity leaves progress behind, so the next start asks first.
        Robolectric.buildActivity(DriverTypePracticeActivity::class.java, started(f)).setup()
        click(f, R.id.iv2)
        var d = ShadowDialog.getLatestDialog() as DriverPracticeContinueDialog
        // Continue closes the dialog and starts practice.
        d.findViewById<TextView>(R.id.continueBtn).performClick(); idle()
        assertFalse(d.isShowing)
        assertEquals(DriverTypePracticeActivity::class.java.name, started(f)!!.component!!.className)
        // The stored value after continuing, compared after a restart.
        val kept = sp.getString(key, "")
        click(f, R.id.iv1)
        d = ShadowDialog.getLatestDialog() as DriverPracticeContinueDialog
        d.findViewById<TextView>(R.id.restartBtn).performClick(); idle()
        // Restart must replace the stored value.
        assertNotEquals(kept, sp.getString(key, ""))
        assertEquals(DriverTypePracticeActivity::class.java.name, started(f)!!.component!!.className)
    }

    @Test
    fun wrongStoredTypeStartsAfresh() {
        val f = otf(3)
        // An Int under this key fails the as? String cast in KeyValueStore.getString, so it reads
        // as the default.
        SpUtils.getPreferences(f.requireContext()).putInt(key, 5)
        click(f, R.id.iv2)
        // With no readable progress, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog())
        // Practice starts with the boolean extra false.
        assertFalse(started(f)!!.getBooleanExtra(key, true))
    }
}
