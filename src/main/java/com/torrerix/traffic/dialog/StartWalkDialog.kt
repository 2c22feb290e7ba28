/*
 * Shows a dialog with an optional image and two buttons. Start runs the callback and then
 * dismisses; close only dismisses.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.databinding.TrafficDialogStartWalkBinding
import com.bumptech.glide.Glide

class StartWalkDialog(
    context: Context,
    private val callback: () -> Unit,
    private val url: String?
) : BaseDialog<TrafficDialogStartWalkBinding>(context) {

    override fun createViewBinding(): TrafficDialogStartWalkBinding {
        return TrafficDialogStartWalkBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {
        // A null or blank url skips the Glide load, so the image view keeps whatever the inflated
        // layout gives it.
        if (url != null && !url.isBlank()) {
            Glide.with(context.applicationContext)
                .load(url)
                .into(binding.dialogStartIv)
        }

        binding.dialogStartStart.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callback.invoke()
            dismiss()
        }

        binding.dialogStartClose.setOnClickListener {
            dismiss()
        }
    }
}
