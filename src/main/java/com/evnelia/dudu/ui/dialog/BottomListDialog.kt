/*
 * Shows a bottom sheet whose body is a vertical list of strings, rendered by SimpleListTextAdapter
 * and separated by thin horizontal dividers. onCreate inflates the layout, attaches a linear
 * layout manager, the divider decoration and the adapter, and then sets the inflated root as the
 * dialog content.
 */
package com.evnelia.dudu.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evnelia.dudu.databinding.DialogCommonListBinding
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DisplayUtils
import unnamed.parseColorOrDefault

/**
 * A bottom sheet showing a list of text rows, divided by thin lines.
 */
class BottomListDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Created on first access in onCreate and then reused for the dialog's lifetime.
     */
    private val adapter: SimpleListTextAdapter by lazy {
        SimpleListTextAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonListBinding.inflate(LayoutInflater.from(context))
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Each divider is 1 dp tall, converted to pixels for the current display.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(recyclerView.context)
                .color("#FEFEFE".parseColorOrDefault()).size(DisplayUtils.dpToPx(1))
                .build()
        )

        recyclerView.adapter = adapter
        setContentView(binding.root)
    }

}
