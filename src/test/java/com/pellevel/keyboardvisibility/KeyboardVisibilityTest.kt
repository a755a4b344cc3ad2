/*
 * Steps a Robolectric activity that implements KeyboardVisibility through a sequence of screen
 * heights, firing a global layout after each, and checks that its listener hears exactly one show
 * and then one hide.
 */
package com.pellevel.keyboardvisibility

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class TestActivity : Activity(), KeyboardVisibility

@RunWith(RobolectricTestRunner::class)
class KeyboardVisibilityTest {
    @Test
    fun firstLayoutRecordsThenShrinkShowsAndGrowthHides() {
        val heard = mutableListOf<String>()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.run {
            setOnVisibleChangeListener(object : KeyboardVisibility.VisibleChangeListener {
                override fun onShown() { heard += "shown" }
                override fun onHidden() { heard += "hidden" }
            })
        }
        // The repeated 600 is expected to produce no event, the drop to 400 "shown", and the
        // return to 600 "hidden".
        for (height in listOf(600, 600, 400, 600)) {
            RuntimeEnvironment.setQualifiers("h${height}dp")
            activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        }
        assertEquals(listOf("shown", "hidden"), heard)
    }
}
