/*
 * A non-cancelable dialog that holds a 48dp spinner on a transparent window, shown and hidden
 * through the companion by tag. show adds it only when no fragment with that tag is found, so
 * repeated calls yield one dialog. dismiss uses dismissAllowingStateLoss, so it also works after
 * the activity has saved its state.
 */
package com.lorrizo.voca.module.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorrizo.voca.widgets.LoadingSpinnerView

/** A modal spinner shown while sign-in and the login request run. */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog can't close it; only the companion's dismiss
        // does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val size = (resources.displayMetrics.density * 48).toInt()
        return FrameLayout(requireContext()).apply { addView(LoadingSpinnerView(context), size, size) }
    }

    companion object {
        private const val TAG = "LoadingDialogFragment"

        @JvmStatic
        fun show(fm: FragmentManager) {
            if (fm.findFragmentByTag(TAG) == null) LoadingDialogFragment().show(fm, TAG)
        }

        @JvmStatic
        fun dismiss(fm: FragmentManager) {
            (fm.findFragmentByTag(TAG) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
