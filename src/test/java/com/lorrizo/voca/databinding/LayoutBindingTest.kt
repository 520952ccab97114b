/*
 * Inflates every layout listed in LayoutIdMap with the app theme and checks through reflection
 * that it gives a binding. It also checks that every public instance field holding a View or a
 * nested binding is non-null. The walk covers the binding's class and its superclasses, stopping
 * at ViewDataBinding.
 */
package com.lorrizo.voca.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.bindings.LayoutIdMap
import com.lorrizo.voca.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesWithAllItsBoundViews() {
        // The theme wrapper lets theme attributes in the layouts resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Voca)
        val inflater = LayoutInflater.from(context)
        // The count is fixed, so adding or removing a mapped layout also means changing this
        // number.
        assertEquals(29, LayoutIdMap.layoutIds.size)
        for ((tag, layoutId) in LayoutIdMap.layoutIds) {
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutId, null, false)
            assertNotNull(tag, binding)
            var type: Class<*>? = binding!!.javaClass
            // Generated binding classes may declare their view fields on a superclass of the
            // runtime class, so each level is checked.
            while (type != null && type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    val bound = Modifier.isPublic(field.modifiers) && !Modifier.isStatic(field.modifiers) &&
                        (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type))
                    // The failure message names the layout's tag and the field, which shows which
                    // view id failed to bind.
                    if (bound) assertNotNull("$tag ${field.name}", field.get(binding))
                }
                type = type.superclass
            }
        }
    }
}
