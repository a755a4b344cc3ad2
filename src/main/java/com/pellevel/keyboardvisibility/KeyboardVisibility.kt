package com.pellevel.keyboardvisibility

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

interface KeyboardVisibility {
    /**
     * Reports the soft keyboard as shown when the visible display frame shrinks
     * and as hidden when it grows. The first layout only records the height.
     */
    fun <T : Activity> T.setOnVisibleChangeListener(listener: VisibleChangeListener) {
        // Reused on every layout pass instead of allocating a new Rect.
        val visibleFrame = Rect()
        // -1 means no layout has been measured yet, since a real height is never negative.
        var prevHeight = -1

        window.decorView.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
                    val height = visibleFrame.height()
                    if (prevHeight < 0) {
                        prevHeight = height
                        return
                    }
                    when {
                        // Equal heights fire nothing, so layouts that leave the frame unchanged
                        // stay silent.
                        height < prevHeight -> listener.onShown()
                        height > prevHeight -> listener.onHidden()
                    }
                    // Updated only after comparing, so each change is reported once.
                    prevHeight = height
                }
            })
        }
    }

    interface VisibleChangeListener {
        fun onShown()
        fun onHidden()
    }
}
