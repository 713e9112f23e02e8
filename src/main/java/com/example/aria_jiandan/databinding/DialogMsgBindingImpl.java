/*
 * Binds a title and a message string into a dialog layout. setTitle and setMessage store the
 * value, set a dirty bit and request a rebind, and executeBindings later copies only the dirty
 * values into their TextViews. Bit 0x1 marks the title, 0x2 the message, and 0x4 a full refresh
 * that updates both. Every read and write of the flags happens under this object's monitor.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import com.example.aria_jiandan.R;

public class DialogMsgBindingImpl extends DialogMsgBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.enter, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public DialogMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout maps four views, and sViewsWithIds places the view with id enter at index 3,
        // which is the Button passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Starting with a full refresh means both TextViews get their values on the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the all-ones initial value with only the
                // full-refresh bit.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Values are cast without a check, so a non-String for either id throws
        // ClassCastException; any other id returns false.
        if (com.example.aria_jiandan.ConstantValues.secondValue == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (com.example.aria_jiandan.ConstantValues.firstValue == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.example.aria_jiandan.ConstantValues.secondValue);
        super.requestRebind();
    }
    @Override
    public void setMessage(java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.example.aria_jiandan.ConstantValues.firstValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.mTitle;
        java.lang.String Message = this.mMessage;

        // Mask 0x5 is the title bit plus the full-refresh bit. After only setTitle the flags are
        // 0x1, so this branch runs and the 0x6 branch below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // read title
            // read TextViewBindingAdapter.setText(mboundView1, Title)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read message
            // read TextViewBindingAdapter.setText(contentText, Message)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, Message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
