/*
 * Lets the user edit four integer limits held in EnjoyHealthLimitData. The fields are prefilled
 * from the given data, and the confirm button is tinted with the given color. Confirm checks the
 * fields one by one, and at the first blank one it shows a toast and stops. Otherwise it passes a
 * new EnjoyHealthLimitData to the callback, shows a confirming toast and dismisses.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.data.EnjoyHealthLimitData
import com.torrerix.traffic.databinding.TrafficDialogEnjoyHealthLimitBinding
import unnamed.StringDecoder
import unnamed.ToastUtils

class EnjoyHealthLimitDialog(
    context: Context,
    private val color: String,
    private val enjoyHealthLimitData: EnjoyHealthLimitData,
    private val callback: (EnjoyHealthLimitData) -> Unit
) : BaseDialog<TrafficDialogEnjoyHealthLimitBinding>(context) {

    override fun createViewBinding(): TrafficDialogEnjoyHealthLimitBinding {
        return TrafficDialogEnjoyHealthLimitBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {
        initView()
        // Runs after initView, so the listeners are set before the fields are filled. The
        // prefilled values show as decimal text, e.g. a limit of 250 shows as "250".
        initData()
    }

    private fun initData() {
        binding.carEt.setText(enjoyHealthLimitData.car.toString())
        binding.cEt.setText(enjoyHealthLimitData.c.toString())
        binding.proteinEt.setText(enjoyHealthLimitData.protein.toString())
        binding.fatEt.setText(enjoyHealthLimitData.fat.toString())
        // Color.parseColor throws IllegalArgumentException unless the string is a form it accepts,
        // such as "#RRGGBB" like "#FF5722".
        binding.certain.setBackgroundColor(Color.parseColor(color))
    }

    private fun initView() {
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.certain.setOnClickListener {
            val car = binding.carEt.text.toString().trim()
            val c = binding.cEt.text.toString().trim()
            val protein = binding.proteinEt.text.toString().trim()
            val fat = binding.fatEt.text.toString().trim()

            // Checked in the order car, c, protein, fat. Only the first blank field is reported,
            // each with its own toast shown for 1000 ms.
            if (car.isBlank()) {
                ToastUtils.show(context, StringDecoder.decode("oe7cpvLfk/T3juG82vnu0v/UgOjLl+PR"), 1000)
                return@setOnClickListener
            }

            if (c.isBlank()) {
                ToastUtils.show(context, StringDecoder.decode("oMzUp8HGnsv1gtqM1sLp0e7UgtjT"), 1000)
                return@setOnClickListener
            }

            if (protein.isBlank()) {
                ToastUtils.show(context, StringDecoder.decode("r/XspujPksfQjuG82vnu0v/UgOjLl+PR"), 1000)
                return@setOnClickListener
            }

            if (fat.isBlank()) {
                ToastUtils.show(context, StringDecoder.decode("r+rlqfPYnsv1gtqM1sLp0e7UgtjT"), 1000)
                return@setOnClickListener
            }
            // Constructor arguments go in the order car, protein, fat, c. Non-blank text that is
            // not an integer, such as "12a", becomes 0 rather than stopping the save.
            callback.invoke(EnjoyHealthLimitData(car.toIntOrNull() ?: 0,
                protein.toIntOrNull() ?: 0,fat.toIntOrNull() ?: 0,c.toIntOrNull() ?: 0))
            ToastUtils.show(context, StringDecoder.decode("o9H6pNzqnPvoj9Ou"), 1000)
            dismiss()
        }
    }
}
