/*
 * Cleans up listeners when a view leaves its window. The `kind` value picks the target's type and
 * the cleanup to run. Kinds 0 to 2 remove a touch-exploration listener from an
 * AccessibilityManager. Kind 3 and any higher value remove a global-layout listener from a
 * ViewTreeObserver. On attach, only kind 2 does anything: it puts its listener back, because its
 * detach branch keeps the listener reference.
 */
package ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.textfield.m_2;

import popup.LayoutHelper;
import popup.LayoutWatcher;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Chooses the branch in both callbacks and so the type `target` must have. 0 means
     * HideBottomViewOnScrollBehavior, 1 means HideViewOnScrollBehavior, 2 means m_2, 3 means
     * LayoutWatcher and any other value means LayoutHelper. A mismatched pair throws
     * ClassCastException at the first callback.
     */
    public final int kind;
    public final Object target;

    public AttachStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        switch (kind) {
            // Kinds above 2 have nothing to restore on attach. Kinds 0 and 1 fall through to a
            // no-op break.
            default: {
                return;
            }
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                m_2 textField = (m_2) target;
                AccessibilityManager manager = textField.u;
                // The listener is added again only while the target is itself attached. It needs
                // no recreation here because the detach branch leaves `v` set.
                if (textField.v != null && manager != null && textField.isAttachedToWindow()) {
                    manager.addTouchExplorationStateChangeListener(textField.v);
                }
                break;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                BehaviorTouchExplorationListener listener = behavior.i;
                if (listener != null) {
                    AccessibilityManager manager = behavior.h;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        // Clearing the field after removal makes a second detach find null and
                        // skip. If the manager is null, the field keeps its listener.
                        behavior.i = null;
                    }
                }
                break;
            }
            case 1: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                BehaviorTouchExplorationListener listener = behavior.d;
                if (listener != null) {
                    AccessibilityManager manager = behavior.c;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        behavior.d = null;
                    }
                }
                break;
            }
            case 2: {
                m_2 textField = (m_2) target;
                AccessibilityManager.TouchExplorationStateChangeListener listener = textField.v;
                if (listener != null) {
                    AccessibilityManager manager = textField.u;
                    if (manager != null) {
                        // Unlike kinds 0 and 1, `v` is left set here, so the attach branch can add
                        // the same listener back.
                        manager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
                break;
            }
            case 3: {
                LayoutWatcher watcher = (LayoutWatcher) target;
                ViewTreeObserver observer = watcher.treeObserver;
                if (observer != null) {
                    // Listener calls on a ViewTreeObserver that is no longer alive throw
                    // IllegalStateException. So a dead observer is swapped for the view's current
                    // one before the removal.
                    if (!observer.isAlive()) {
                        watcher.treeObserver = view.getViewTreeObserver();
                    }
                    watcher.treeObserver.removeGlobalOnLayoutListener(watcher.globalLayoutListener);
                }
                // Unregistering itself makes this cleanup one-shot for kind 3 and above. Kinds 0
                // to 2 stay registered and run again on every detach.
                view.removeOnAttachStateChangeListener(this);
                break;
            }
            default: {
                LayoutHelper helper = (LayoutHelper) target;
                ViewTreeObserver observer = helper.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        helper.treeObserver = view.getViewTreeObserver();
                    }
                    helper.treeObserver.removeGlobalOnLayoutListener(helper.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
            }
        }
    }
}
