/*
 * Offers two buttons that report the user's choice through callback and then close the dialog.
 * Neither button has any other effect, so the continue or restart work is done by whoever supplies
 * callback.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficDialogPracticeContinueBinding

/** Asks whether to continue the practice in progress (onConfirm) or start again (onCancel). */
class DriverPracticeContinueDialog(
    context: Context,
    isRandom: Boolean,
    isPagerOne: Boolean,
    viewData: DriverTypeExamViewData,
    private val callback: BaseDialog.Callback
) : BaseDialog<TrafficDialogPracticeContinueBinding>(context) {

    override fun createViewBinding() = TrafficDialogPracticeContinueBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.continueBtn.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog as showing.
            callback.onConfirm()
            dismiss()
        }
        binding.restartBtn.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
    }
}
