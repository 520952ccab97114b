/*
 * Shows a centered dialog that asks for a preview code and passes the trimmed, non-empty code and
 * the dialog itself to the constructor callback. Pressing Confirm puts the dialog into a loading
 * state that disables the field and both buttons. It stays in that state until hideLoading is
 * called. Passing the dialog to the callback lets it reach hideLoading or dismiss.
 */
package com.lorrizo.voca.module.subscribe

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.android.appfw.CenterToast
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.voca.databinding.DialogPreviewAccessBinding

/**
 * The default callback serves a dialog that the system restored after recreating the activity: its
 * callback is gone with the old activity, so Confirm only closes it.
 */
class PreviewAccessDialog(
    private val onConfirmClick: (String, PreviewAccessDialog) -> Unit = { _, dialog -> dialog.dismiss() }
) : DialogFragment() {

    private var _binding: DialogPreviewAccessBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; the !! throws outside that span.
     */
    private val binding get() = _binding!!

    /**
     * Blocks repeat confirms and cancel taps while the callback's work is pending; back and outside
     * taps are blocked through isCancelable.
     */
    private var isLoading = false

    private fun onConfirmClickListener(view: View) {
        if (isLoading) return
        
        // Null text becomes an empty string, and whitespace-only input like "  " trims to empty,
        // so it is rejected below.
        val code = binding.etCode.text?.toString()?.trim()?.toString() ?: ""
        if (code.isEmpty()) {
            CenterToast.show(requireContext(), "Please enter preview code")
            return
        }

        // Loading is set before the callback, so a second tap in the meantime returns early.
        showLoading()
        onConfirmClick(code, this)
    }

    private fun onCancelClickListener(view: View) {
        // Cancel is ignored while loading.
        if (!isLoading) dismiss()
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener(::onCancelClickListener)
        binding.tvConfirm.setOnClickListener(::onConfirmClickListener)
    }

    fun getInputCode(): String {
        return binding.etCode.text?.toString()?.trim()?.toString() ?: ""
    }

    fun showLoading() {
        isLoading = true
        isCancelable = false
        binding.tvConfirm.text = "Loading..."
        binding.tvConfirm.isEnabled = false
        binding.tvCancel.isEnabled = false
        binding.etCode.isEnabled = false
    }

    fun hideLoading() {
        isLoading = false
        isCancelable = true
        binding.tvConfirm.text = "Confirm"
        binding.tvConfirm.isEnabled = true
        binding.tvCancel.isEnabled = true
        binding.etCode.isEnabled = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        _binding = DialogPreviewAccessBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(binding.root)

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Width is 80% of the screen width, e.g. 1080 px gives 864; height wraps content.
        dialog.window?.setLayout(
            (ScreenUtils.getScreenWidth(requireContext()) * 0.8f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // A transparent window background lets the layout's own background show, while dim 0.6
        // darkens what lies behind.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0.6f)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Listeners are attached only after inflation, since initView reads the binding.
        initView()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        _binding = null
    }
}
