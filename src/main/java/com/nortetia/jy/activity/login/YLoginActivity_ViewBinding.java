/*
 * Connects the login layout's views to YLoginActivity's fields and routes clicks to its
 * onViewClicked. The constructor looks up each view by id in source, stores it on the activity,
 * and for the nine clickable views installs a debouncing listener that forwards to onViewClicked,
 * keeping a reference here. unbind undoes this: it nulls every activity field, detaches and
 * releases the stored listeners, and rejects a second call. The activity's null checks on getVerf
 * depend on unbind having cleared that field.
 */
package com.nortetia.jy.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the binding as already released.
     */
    private YLoginActivity target;

    /**
     * These references are kept only so unbind can remove the listeners installed on these views.
     */
    private View eliminateView;
    private View loginBtnView;
    private View forgetPasswordView;
    private View protocolView;
    private View policyView;
    private View verfLoginView;
    private View getVerfView;
    private View registerView;
    private View callPhoneView;

    /**
     * Each required lookup fails if the id is missing or of the wrong type. The quoted description
     * names the field and, for clickable views, the method, so the error identifies which binding
     * failed.
     */
    public YLoginActivity_ViewBinding(final YLoginActivity target, View source) {
        this.target = target;

        target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);
        // Clickable views are looked up once as a plain View, then cast to the field type, and
        // that same view gets the listener, so the field and the listener always refer to one
        // object.
        View view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
        eliminateView = view;
        // Clicks pass through ButterKnife's debouncing wrapper before onViewClicked, which also
        // applies its own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are only assigned, and unbind just nulls their fields.
        target.loginWire = Utils.findRequiredView(source, R.id.login_wire, "field 'loginWire'");
        target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_codeDemo_ed, "field 'loginCodeDemoEd'", EditText.class);
        target.loginWireCodeDemo = Utils.findRequiredView(source, R.id.login_wire_codeDemo, "field 'loginWireCodeDemo'");
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
        target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
        target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
        target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
        verfLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
        target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
        getVerfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_register, "field 'registLin' and method 'onViewClicked'");
        target.registLin = Utils.castView(view, R.id.login_register, "field 'registLin'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // call_phone is both a span host and a click target. Its forwarded click falls to the
        // default branch of onViewClicked, and dialing comes from the span.
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
        target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first, so a repeated call reaches the
        // exception instead of clearing twice.
        YLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields lets the activity's own null checks see that its views are gone.
        target.loginEd = null;
        target.loginEliminate = null;
        target.loginWire = null;
        target.loginCodeDemoEd = null;
        target.loginWireCodeDemo = null;
        target.loginBtn = null;
        target.loginForgetPassword = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.loginPolicy = null;
        target.verfLogin = null;
        target.getVerf = null;
        target.chPws = null;
        target.registLin = null;
        target.checkbox = null;
        target.call_phone = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a listener that calls back into the activity.
        eliminateView.setOnClickListener(null);
        eliminateView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        verfLoginView.setOnClickListener(null);
        verfLoginView = null;
        getVerfView.setOnClickListener(null);
        getVerfView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }
}
