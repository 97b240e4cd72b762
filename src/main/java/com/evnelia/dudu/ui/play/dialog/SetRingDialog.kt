/*
 * Shows a bottom-anchored picker with four option rows and reports the outcome to the SureListener
 * passed in through the constructor. Tapping one of the first three rows records a type in
 * selectedType and updates the row highlights, but nothing is sent to the listener yet. The sure
 * button then reports that type through onTypeSelected. Tapping the fourth row calls onSure
 * straight away instead. Every way the dialog closes ends in onDestroyView, which calls the
 * listener's dismiss.
 */
package com.evnelia.dudu.ui.play.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentDialogSetRingBinding
import unnamed.AdUtil

class SetRingDialog (private val sureListener : SureListener) : DialogFragment() {
    private lateinit var binding : FragmentDialogSetRingBinding
    /**
     * 0 means no option has been picked yet; the first three row handlers set it to 1, 2 or 3, and
     * the sure button reads it.
     */
    private var selectedType : Int = 0
    interface SureListener  {
        fun onSure()
        fun dismiss()
        fun onTypeSelected(type: Int)
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDialogSetRingBinding.inflate(LayoutInflater.from(requireContext()))

        // Each of the first three row handlers sets selectedType, then flips isSelected on the row
        // and its check icon and fake-bold on its label, so exactly one row looks chosen. Adding a
        // row means adding a line to every handler.
        binding.layoutOption1.setOnClickListener {
            selectedType = 1
            binding.layoutOption1.isSelected = true
            binding.layoutOption2.isSelected = false
            binding.layoutOption3.isSelected =false
            binding.layoutOption4.isSelected =false
            binding.ivCheck1.isSelected = true
            binding.ivCheck2.isSelected = false
            binding.ivCheck3.isSelected = false
            binding.ivCheck4.isSelected = false
            binding.tvOption1.paint.isFakeBoldText = true
            binding.tvOption2.paint.isFakeBoldText = false
            binding.tvOption3.paint.isFakeBoldText = false
            binding.tvOption4.paint.isFakeBoldText = false
        }
        binding.layoutOption2.setOnClickListener {
            selectedType = 2
            binding.layoutOption1.isSelected = false
            binding.layoutOption2.isSelected = true
            binding.layoutOption3.isSelected =false
            binding.layoutOption4.isSelected =false
            binding.ivCheck1.isSelected = false
            binding.ivCheck2.isSelected = true
            binding.ivCheck3.isSelected = false
            binding.ivCheck4.isSelected = false
            binding.tvOption1.paint.isFakeBoldText = false
            binding.tvOption2.paint.isFakeBoldText = true
            binding.tvOption3.paint.isFakeBoldText = false
            binding.tvOption4.paint.isFakeBoldText = false
        }
        binding.layoutOption3.setOnClickListener {
            selectedType = 3
            binding.layoutOption1.isSelected = false
            binding.layoutOption2.isSelected = false
            binding.layoutOption3.isSelected =true
            binding.layoutOption4.isSelected =false
            binding.ivCheck1.isSelected = false
            binding.ivCheck2.isSelected = false
            binding.ivCheck3.isSelected = true
            binding.ivCheck4.isSelected = false
            binding.tvOption1.paint.isFakeBoldText = false
            binding.tvOption2.paint.isFakeBoldText = false
            binding.tvOption3.paint.isFakeBoldText = true
            binding.tvOption4.paint.isFakeBoldText = false
        }
        // The fourth row records no selection. It calls onSure and closes at once, without going
        // through the sure button.
        binding.layoutOption4.setOnClickListener {
            sureListener.onSure()
            dismiss()
        }

        // Passes the ad image view to AdUtil.show before the buttons are wired.
        AdUtil.show(binding.ivAd)
        binding.tvSure.setOnClickListener {
            // Example: tap row 2, then sure, and the listener gets onTypeSelected(2) and the
            // dialog closes. Tap sure first, and selectedType is still 0, so only a toast appears
            // and the dialog stays open.
            when (selectedType) {
                0 -> {
                    ToastUtil.showShort("请选择！")
                }

                1 -> {
                    // 处理选中第一个选项的信息
                    sureListener.onTypeSelected(1)
                    dismiss()
                }

                2 -> {
                    // 处理选中第二个选项的信息
                    sureListener.onTypeSelected(2)
                    dismiss()
                }

                3 -> {
                    // 处理选中第三个选项的信息
                    sureListener.onTypeSelected(3)
                    dismiss()
                }

                4 -> {
                    // 处理选中第四个选项的信息
                    sureListener.onTypeSelected(4)
                    dismiss()
                }

                else -> {
                    dismiss()
                }
            }
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    /**
     * Runs whenever the view is torn down, whichever button closed the dialog. So the listener's
     * dismiss also fires after onSure or onTypeSelected, and it runs before super.
     */
    override fun onDestroyView() {
        sureListener.dismiss()
        super.onDestroyView()
    }
}
