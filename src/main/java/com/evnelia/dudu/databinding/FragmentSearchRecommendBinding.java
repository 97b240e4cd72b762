/*
 * Holds public final references to a TagFlowLayout, two RecyclerViews, two ShapeConstraintLayouts
 * and three TextViews. A subclass supplies them through this constructor, which first sets up
 * ViewDataBinding and then stores each one.
 */
package com.evnelia.dudu.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentSearchRecommendBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Same-typed parameters, such as the two RecyclerViews or the three TextViews, are told apart
     * only by position, so the subclass must pass them in exactly this order.
     */
    protected FragmentSearchRecommendBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.zhy.view.flowlayout.TagFlowLayout flowLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.recyclerview.widget.RecyclerView recyclerView2
        , com.allen.library.shape.ShapeConstraintLayout shapeConstraintLayout
        , com.allen.library.shape.ShapeConstraintLayout shapeConstraintLayout2
        , android.widget.TextView textTitle2
        , android.widget.TextView textTitle3
        , android.widget.TextView textSearchHistory
    ) {
        // The base class is built before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.shapeConstraintLayout = shapeConstraintLayout;
        this.shapeConstraintLayout2 = shapeConstraintLayout2;
        this.textTitle2 = textTitle2;
        this.textTitle3 = textTitle3;
        this.textSearchHistory = textSearchHistory;
    }

    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout shapeConstraintLayout;
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout shapeConstraintLayout2;
    /**
     * textTitle2, textTitle3 and textSearchHistory are the sixth, seventh and eighth arguments in
     * turn.
     */
    @NonNull
    public final android.widget.TextView textTitle2;
    @NonNull
    public final android.widget.TextView textTitle3;
    @NonNull
    public final android.widget.TextView textSearchHistory;
}
