/*
 * Base for fragments built on a view binding: onCreateView creates the binding and returns its
 * root, and onViewInflate runs later in onViewCreated, once that root is the fragment's view.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createViewBinding gets no inflater or container, so it must inflate by itself.
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflate()
    }
}
