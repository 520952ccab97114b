/*
 * Registers window listeners for a GuideActivity. On API levels below 33, q hooks the decor view's
 * child changes up to hierarchyListener. Each call to x stores the KeepCondition and replaces any
 * earlier PreDrawListener on the content view's tree observer with a new one.
 */
package app.guide

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.x_2
import app.splash.KeepCondition
import app.window.ChildHierarchyListener
import com.lorrizo.voca.module.guide.GuideActivity

class GuideWindowHelper(activity: GuideActivity) : x_2(activity) {

    val hierarchyListener = ChildHierarchyListener(this, activity)
    var preDrawListener: PreDrawListener? = null

    override fun q() {
        val activity = c as GuideActivity
        val theme = activity.theme
        y(theme, TypedValue())
        // On API 33 and later, no hierarchy listener is installed at all.
        if (Build.VERSION.SDK_INT < 33) {
            (activity.window.decorView as ViewGroup)
                .setOnHierarchyChangeListener(hierarchyListener)
        }
    }

    override fun x(condition: KeepCondition) {
        d = condition
        val activity = c as GuideActivity
        val contentView = activity.findViewById<View>(android.R.id.content)
        val observer = contentView.viewTreeObserver
        // Remove the previous listener before adding a new one
        preDrawListener?.let { old ->
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(old)
            }
        }
        val listener = PreDrawListener(this, contentView, 1)
        // The reference is kept so that the next call to x can remove this listener.
        preDrawListener = listener
        observer.addOnPreDrawListener(listener)
    }
}
