/*
 * Centered dialog offering four charge options as tappable layouts and reporting the confirmed
 * choice to the OnChargeSureListener passed to its constructor. A tap stores 1 to 4 in
 * selectedType, clears all four highlights through resetSelection, then highlights that option's
 * layout, text and icon, so at most one option looks selected. Confirm maps selectedType to a
 * ChargeTypeEnum value and dismisses the dialog. The listener's own dismiss is called from
 * onDestroyView whichever way the dialog closes. AdUtil.show is given ivAd when the view is built.
 */
package com.evnelia.dudu.ui.play.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentDialogSetChargeBinding
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import unnamed.AdUtil

class SetChargeDialog(private val sureListener: OnChargeSureListener) : DialogFragment() {

    private lateinit var binding: FragmentDialogSetChargeBinding

    /**
     * 0 means nothing has been tapped, and 1 to 4 follow the order layoutCharge1 to layoutCharge4.
     */
    private var selectedType = 0

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSetChargeBinding.inflate(LayoutInflater.from(requireContext()))

        binding.layoutCharge1.setOnClickListener {
            selectedType = 1
            // The reset must come before the new highlight, otherwise the previously tapped option
            // would stay highlighted alongside it.
            resetSelection(binding)

            binding.layoutCharge1.isSelected = true
            binding.tvCharge1.isSelected = true
            binding.ivCharge1.setImageResource(R.drawable.icon_charge_1_selected)
        }

        binding.layoutCharge2.setOnClickListener {
            selectedType = 2
            resetSelection(binding)

            binding.layoutCharge2.isSelected = true
            binding.tvCharge2.isSelected = true
            binding.ivCharge2.setImageResource(R.drawable.icon_charge_2_selected)
        }

        binding.layoutCharge3.setOnClickListener {
            selectedType = 3
            resetSelection(binding)

            binding.layoutCharge3.isSelected = true
            binding.tvCharge3.isSelected = true
            binding.ivCharge3.setImageResource(R.drawable.icon_charge_3_selected)
        }

        binding.layoutCharge4.setOnClickListener {
            selectedType = 4
            resetSelection(binding)

            binding.layoutCharge4.isSelected = true
            binding.tvCharge4.isSelected = true
            binding.ivCharge4.setImageResource(R.drawable.icon_charge_4_selected)
        }

        AdUtil.show(binding.ivAd)

        binding.btnSure.setOnClickListener {
            // If selectedType is still 0, no branch matches, so confirm closes the dialog without
            // calling onChargeSelected.
            when (selectedType) {
                1 -> sureListener.onChargeSelected(ChargeTypeEnum.JIE_RU)
                2 -> sureListener.onChargeSelected(ChargeTypeEnum.BA_CHU)
                3 -> sureListener.onChargeSelected(ChargeTypeEnum.CHONG_MAN)
                4 -> sureListener.onChargeSelected(ChargeTypeEnum.QUE_DIAN)
            }
            // Dismissing here later reaches onDestroyView, so the listener gets onChargeSelected
            // first and dismiss second.
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }


        return binding.root
    }

    /**
     * Runs whenever the view is torn down, after sure, cancel or any other close, so the listener
     * hears that the dialog is gone even when no option was chosen.
     */
    override fun onDestroyView() {
        sureListener.dismiss()
        super.onDestroyView()
    }

    /**
     * Returns every layout and text to unselected and every icon to its default drawable, leaving
     * selectedType unchanged for the caller to set.
     */
    private fun resetSelection(binding: FragmentDialogSetChargeBinding) {
        binding.layoutCharge1.isSelected = false
        binding.layoutCharge2.isSelected = false
        binding.layoutCharge3.isSelected = false
        binding.layoutCharge4.isSelected = false
        binding.tvCharge1.isSelected = false
        binding.tvCharge2.isSelected = false
        binding.tvCharge3.isSelected = false
        binding.tvCharge4.isSelected = false
        binding.ivCharge1.setImageResource(R.drawable.icon_charge_1_default)
        binding.ivCharge2.setImageResource(R.drawable.icon_charge_2_default)
        binding.ivCharge3.setImageResource(R.drawable.icon_charge_3_default)
        binding.ivCharge4.setImageResource(R.drawable.icon_charge_4_default)
    }


    /**
     * The host receives the confirmed choice through onChargeSelected, at most once per confirm,
     * and the close through dismiss.
     */
    interface OnChargeSureListener {
        fun onChargeSelected(type: ChargeTypeEnum)
        fun dismiss()
    }

}
