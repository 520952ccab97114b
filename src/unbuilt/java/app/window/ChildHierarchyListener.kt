/*
 * A single hierarchy-change listener class with two behaviours, chosen by which private
 * constructor built it. The layout form relays child events to an outer listener and refreshes the
 * layout on removals. The activity form ignores every child until a SplashScreenView arrives, then
 * clears the decor view's listener, so it acts at most once.
 */
package app.window

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.guide.GuideWindowHelper
import com.lorrizo.voca.module.guide.GuideActivity

/**
 * kind 0：把子视图的增删通知 CoordinatorLayout 及其外部监听器；
 * kind 1：SplashScreenView 加入后移除 GuideActivity 的 decorView 上的监听
 */
internal class ChildHierarchyListener private constructor(
    private val kind: Int,
    private val target: KeyEvent.Callback,
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * target is typed KeyEvent.Callback because both View and Activity implement it. Each branch
     * casts it back according to kind, so kind and target must always match.
     */
    constructor(view: CoordinatorLayout) :
            this(0, view)

    constructor(helper: GuideWindowHelper, activity: GuideActivity) :
            this(1, activity)



    override fun onChildViewAdded(parent: View?, child: View?) {
        when (kind) {
            0 -> {
                (target as CoordinatorLayout).mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
            }
            else -> {
                // Other children are ignored. Once the listener is set to null, later additions to
                // the decor view reach no listener at all.
                if (child is SplashScreenView) {
                    val insets = WindowInsets.Builder().build()
                    val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
                    if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                        rect.isEmpty()
                    }

                    (target as GuideActivity).window.decorView.let { decorView ->
                        (decorView as ViewGroup).setOnHierarchyChangeListener(null) // 移除 decorView 上的监听
                    }
                }
            }
        }
    }
    override fun onChildViewRemoved(parent: View?, child: View?) {
        when (kind) {
            0 -> {
                val layout = target as CoordinatorLayout
                // The layout is refreshed before the outer listener hears of the removal.
                layout.onChildViewsChanged(2)
                layout.mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
            }
            else -> Unit
        }
    }
}
