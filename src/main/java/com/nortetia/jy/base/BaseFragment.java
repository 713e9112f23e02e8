/*
 * Shared base for fragments. onCreateView inflates the subclass layout, binds ButterKnife to the
 * root, then calls initView and initData before returning the root; onDestroyView releases the
 * binding. The loading, login and token helpers forward to the host BaseActivity or to its static
 * methods. Several empty hooks let subclasses receive request results.
 */
package com.nortetia.jy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nortetia.jy.util.ToastUtil;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds its views, then runs initView and
 * initData.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getFragmentLayoutId();

    protected abstract void initView(View root);

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public Map<String, Object> returnToken(Activity activity) {
        return BaseActivity.returnToken(activity);
    }

    public void showLoading() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached, since
        // getActivity then returns null and the instanceof check fails.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void netError(String msg) {
        // A detached fragment has no activity, so the toast is skipped.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startLogin(Activity activity, String msg) {
        // Falls back to the host activity. If there is neither, the call does nothing.
        Activity from = activity != null ? activity : getActivity();
        if (from != null) {
            BaseActivity.startLoginScreen(from, msg);
        }
    }

    /**
     * Replies and failures for fragments that take them here; empty by default.
     */
    public void handleResponse(Object response) {
    }

    public void onListResult(Object response) {
    }

    public void onLoadFailed(String msg) {
    }

    public void onRequestFailed(String msg) {
    }

    public void onLoadError(String msg) {
    }
}
