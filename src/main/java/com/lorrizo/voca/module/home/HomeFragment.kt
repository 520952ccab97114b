/*
 * Keeps one child fragment per TopicMode, tagged with the mode's name, and switches between them
 * by hiding all the others, so each mode keeps its state across tab changes.
 */
package com.lorrizo.voca.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentHomeBinding
import com.lorrizo.voca.model.vo.TopicMode

/** The home tab: one TopicModeFragment per TopicMode, switched by the mode tabs. */
class HomeFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every TopicMode needs a title here, because getValue throws NoSuchElementException for a
        // missing key.
        val titles = mapOf(TopicMode.ROLE_PLAY to R.string.role_play, TopicMode.TUTOR to R.string.tutor)
        TopicMode.values().forEach { binding.tabMode.addTab(binding.tabMode.newTab().setText(titles.getValue(it))) }
        binding.tabMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tabs are added in values() order, so a tab's position is its mode's ordinal.
            override fun onTabSelected(tab: TabLayout.Tab) = showMode(TopicMode.values()[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener was attached after the tabs, so the first mode is shown here. coerceAtLeast
        // turns -1 (no tab selected) into the first mode.
        showMode(TopicMode.values()[binding.tabMode.selectedTabPosition.coerceAtLeast(0)])
    }

    fun showMode(mode: TopicMode) {
        val tx = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { if (it.tag != mode.name) tx.hide(it) }
        childFragmentManager.findFragmentByTag(mode.name)?.let { tx.show(it) }
            ?: tx.add(R.id.modeContainer, TopicModeFragment.newInstance(mode), mode.name)
        // commitNow applies the change at once, so the next showMode already sees this fragment in
        // the fragment list.
        tx.commitNow()
    }
}
