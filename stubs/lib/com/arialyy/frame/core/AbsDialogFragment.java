package com.arialyy.frame.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for AriaFrame's core.AbsDialogFragment (the frame was never published). The sample's
 * dialogs were written against two versions of it: one with mRootView, init, setLayoutId and
 * getBinding, and one with initViews, getLayoutId, findView and getResultListener. Both are here:
 * the layout comes from setLayoutId(), which falls back to getLayoutId(); after the view exists,
 * init(Bundle) runs, then initViews(Bundle).
 */
public abstract class AbsDialogFragment<VB extends ViewDataBinding> extends DialogFragment {

    /**
     * Receives what a dialog reports back, e.g. the choice the user made.
     */
    public interface OnResultListener {
        void onResult(int resultCode, Object data);
    }

    /**
     * The dialog's root view.
     */
    protected View mRootView;
    private VB binding;

    /**
     * Runs once the root view exists and the dialog window is there.
     */
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The layout inflated as the dialog's content.
     */
    protected int setLayoutId() {
        return getLayoutId();
    }

    /**
     * Null when the layout is not a data-binding layout.
     */
    protected VB getBinding() {
        return binding;
    }

    /**
     * The other version's name for the layout id; used when setLayoutId() is not overridden.
     */
    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getName() + " names no layout: override setLayoutId() or getLayoutId()");
    }

    /**
     * The other version's init hook; runs after init(Bundle).
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    protected View findView(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * The target fragment, else the parent fragment, else the activity, whichever first listens
     * for results. With no listener the result is dropped.
     */
    protected OnResultListener getResultListener() {
        Fragment target = getTargetFragment();
        if (target instanceof OnResultListener) return (OnResultListener) target;
        Fragment parent = getParentFragment();
        if (parent instanceof OnResultListener) return (OnResultListener) parent;
        if (getActivity() instanceof OnResultListener) return (OnResultListener) getActivity();
        return new OnResultListener() {
            @Override
            public void onResult(int resultCode, Object data) {
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = setLayoutId();
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        mRootView = binding != null ? binding.getRoot() : inflater.inflate(layoutId, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
        initViews(savedInstanceState);
    }
}
