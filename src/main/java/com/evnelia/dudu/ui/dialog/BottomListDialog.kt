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
 * The BottomSheetDialog base is built with a null Context cast, and onCreate ends by throwing, so
 * this class cannot be used as a working dialog.
 */
class BottomListDialog protected constructor() : BottomSheetDialog(null as Context) {

    private val adapter: SimpleListTextAdapter by lazy {
        SimpleListTextAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonListBinding.inflate(LayoutInflater.from(context))
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(recyclerView.context)
                .color("#FEFEFE".parseColorOrDefault()).size(DisplayUtils.dpToPx(1))
                .build()
        )

        // The adapter is lazy and receives no data here; items must be supplied through it
        // elsewhere.
        recyclerView.adapter = adapter

        // 此处总是抛出空指针异常
        throw NullPointerException()
    }

}
