/*
 * Binds the protect layout, whose title bar is an included layout with its own binding, so dirty
 * tracking and the lifecycle owner are forwarded to that child. mapBindings builds the child
 * binding into slot 1, and tvContent comes from tv_txt in slot 2. The constructor registers the
 * child with setContainedBinding before invalidateAll marks both bindings dirty. executeBindings
 * clears this binding's flags and then runs the child's pending work, so the title bar refreshes
 * in the same pass.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivityProtectBindingImpl extends ActivityProtectBinding {

    private static final SparseIntArray viewIdMap;
    private long pendingFlags;
    private final LinearLayout rootLayout;

    /**
     * Sized to the 3 slots. setIncludes(0, ...) declares that the root in slot 0 contains
     * include_title_bar, whose binding is stored in slot 1.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(3);

    static {
        includes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_txt, 2);
    }

    public ActivityProtectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ActivityProtectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the toolbar binding, the only id
        // onFieldChange accepts.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[1], (TextView) bindings[2]);
        this.pendingFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, separate from bit 1 set by toolbar changes. For example,
            // invalidateAll followed by a toolbar change leaves 3, until executeBindings resets it
            // to 0.
            this.pendingFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so the parent reports pending work whenever the
        // title bar has its own, even if the parent's flags are 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both observe with one lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onTitleBarChange((IncludeTitleBarBinding) object, fieldId);
    }

    // Flags the included title bar as dirty when any of its fields change
    private boolean onTitleBarChange(IncludeTitleBarBinding titleBarBinding, int fieldId) {
        // Only field id 0 sets bit 1; any other id returns false and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
        // Runs after the flags are cleared, so the title bar's pending bindings execute within
        // this pass.
        executeBindingsOn(this.toolbar);
    }
}
