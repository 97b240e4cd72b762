package com.evnelia.dudu.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 横向滑动的标签栏：一个 RecyclerView，与 ViewPager 绑定；翻页时把选中的标签滚到可见处。
 * 标签的选中样式由各自的 Adapter 负责。
 */
public class RecyclerTabLayout extends RecyclerView {

    private ViewPager boundPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            smoothScrollToPosition(position);
        }
    };

    public RecyclerTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setItemAnimator(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** 设置标签适配器，并跟随它的 ViewPager 翻页 */
    public void setUpWithAdapter(RecyclerTabLayout.Adapter<?> adapter) {
        if (boundPager != null) {
            boundPager.removeOnPageChangeListener(pageListener);
        }
        boundPager = adapter.getViewPager();
        boundPager.addOnPageChangeListener(pageListener);
        setAdapter(adapter);
        scrollToPosition(boundPager.getCurrentItem());
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }
    }
}
