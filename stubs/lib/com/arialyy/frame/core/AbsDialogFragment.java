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
 * dialogs were written against two versions of it: the obfuscated one (field d = root view,
 * a(Bundle) = init, b() = layout id, c() = binding) and a plain-named one (initViews, getLayoutId,
 * findView, getResultListener). Both spellings are here: the layout comes from b(), which falls
 * back to getLayoutId(); after the view exists, a(Bundle) runs, then initViews(Bundle).
 */
public abstract class AbsDialogFragment<VB extends ViewDataBinding> extends DialogFragment {

    /**
     * Receives what a dialog reports back, e.g. the choice the user made.
     */
    public interface OnResultListener {
        void onResult(int resultCode, Object data);
    }

    /**
     * The dialog's root view (mRootView).
     */
    protected View d;
    private VB binding;

    /**
     * init: runs once the root view exists and the dialog window is there.
     */
    protected void a(Bundle savedInstanceState) {
    }

    /**
     * setLayoutId: the layout inflated as the dialog's content.
     */
    protected int b() {
        return getLayoutId();
    }

    /**
     * getBinding: null when the layout is not a data-binding layout.
     */
    protected VB c() {
        return binding;
    }

    /**
     * The other version's name for the layout id; used when b() is not overridden.
     */
    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getName() + " names no layout: override b() or getLayoutId()");
    }

    /**
     * The other version's init hook; runs after a(Bundle).
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    protected View findView(int id) {
        return d.findViewById(id);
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
        int layoutId = b();
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        d = binding != null ? binding.getRoot() : inflater.inflate(layoutId, container, false);
        return d;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(savedInstanceState);
        initViews(savedInstanceState);
    }
}
