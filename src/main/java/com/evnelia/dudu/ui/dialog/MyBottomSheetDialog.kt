/*
 * A bottom sheet dialog whose onStart only defers to BottomSheetDialog.
 */
package com.evnelia.dudu.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onStart() {
        super.onStart()
    }

}
