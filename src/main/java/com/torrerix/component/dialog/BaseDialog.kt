/*
 * Base for dialogs built on a view binding. onCreate creates the binding and sets its root as the
 * content. It then sizes the window to full width and content height at getGravity's position, and
 * calls onViewInflate last.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    /**
     * Centred unless a subclass overrides it.
     */
    open fun getGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        window?.apply {
            setGravity(getGravity())
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        onViewInflate()
    }

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }
}
