/*
 * Concrete binding for the multi-download layout. mapBindings fills a ten-slot array: the static
 * table places the id'd views in slots 2 to 9, slot 0 becomes topLayout, and slot 1, which has no
 * entry in the table, is kept as mboundView0. No variables exist, so the dirty flag only marks a
 * pending rebind that executeBindings clears.
 */
package com.example.aria_jiandan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.aria_jiandan.R;

public class ActivityMultiDownloadBindingImpl extends ActivityMultiDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no id entry here; the constructor reads them separately.
        sViewsWithIds.put(R.id.too, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.re_delete, 4);
        sViewsWithIds.put(R.id.lin_all, 5);
        sViewsWithIds.put(R.id.is_select, 6);
        sViewsWithIds.put(R.id.all, 7);
        sViewsWithIds.put(R.id.delete, 8);
        sViewsWithIds.put(R.id.num, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMultiDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMultiDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the super constructor's parameter order, so the slot indexes run 0, 7, 8,
        // 6, 5, 3, 9, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Tags on both views without an id entry are cleared before setRootTag ties the root to
        // this binding.
        this.topLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; a rebind only clears the flag, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
