package com.lorrizo.voca.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityMainBinding
import com.lorrizo.voca.module.home.HomeFragment
import com.lorrizo.voca.module.progress.ProgressFragment
import com.lorrizo.voca.module.word.WordFragment

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    /** The bottom tabs in bar order: title and the fragment shown for it. */
    val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_home to ::HomeFragment,
        R.string.tab_word to ::WordFragment,
        R.string.tab_progress to ::ProgressFragment,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.tabBar.onTabSelected = { handleFragmentAction(this, supportFragmentManager, it) }
        binding.tabBar.setTabs(tabs.map { getString(it.first) })
        binding.tabBar.select(0)
    }

    companion object {
        /** Shows the fragment of tab [index] (created on first use) and hides the others. */
        @JvmStatic
        fun handleFragmentAction(activity: MainActivity, fm: FragmentManager, index: Int?) {
            val (title, create) = activity.tabs.getOrNull(index ?: return) ?: return
            val tag = "tab_$title"
            val tx = fm.beginTransaction()
            fm.fragments.forEach { if (it.tag != tag) tx.hide(it) }
            fm.findFragmentByTag(tag)?.let { tx.show(it) } ?: tx.add(R.id.fragmentContainer, create(), tag)
            tx.commitNow()
        }
    }
}
