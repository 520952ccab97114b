package com.lorrizo.voca.module.progress

import android.os.Bundle
import com.android.appfw.sample.SampleFragment
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentProgressBinding

class ProgressFragment : SampleFragment<FragmentProgressBinding, ProgressVM>() {
    override fun buildVM() = createVM(ProgressVM::class.java)
    override fun getLayoutId() = R.layout.fragment_progress

    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel
    }
}
