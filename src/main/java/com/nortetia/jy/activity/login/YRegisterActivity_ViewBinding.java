/*
 * Binds the registration layout's views to the activity's fields and gives seven of them debounced
 * click listeners that all forward to onViewClicked. The constructor does all the lookups once
 * from the root view, and unbind reverses this by clearing every activity field and detaching the
 * listeners. Calling unbind a second time throws.
 */
package com.nortetia.jy.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YRegisterActivity_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live, and unbind sets it to null to mark them as
     * cleared.
     */
    private YRegisterActivity target;

    /**
     * The clickable views are also kept here so unbind can remove their listeners after the
     * activity's own fields have been set to null.
     */
    private View viewLoginEliminate;

    private View viewRl;

    private View viewLoginCantGetVerificationCode;

    private View viewBtSubmit;

    private View viewTvCheckCode;

    private View viewLoginProtocol;

    private View viewLoginPolicy;

    /**
     * Each lookup throws if its id is missing from the source view or has the wrong type. The
     * description string names the field and method that appear in that error.
     */
    public YRegisterActivity_ViewBinding(final YRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
        // Clickable views are found first and then cast, because the same view object is also
        // stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
        target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        viewRl = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same method, which tells the views apart by id.
                target.onViewClicked(v);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
        viewLoginEliminate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
        target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
        viewTvCheckCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", TextView.class);
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
        target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
        viewLoginCantGetVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        viewLoginProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
        target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
        viewLoginPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password fields and checkboxes are bound without listeners, and the activity
        // attaches its own watchers and checked-change listeners in initVU.
        target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
        target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
        target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
        target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // has the activity to work on.
        YRegisterActivity target = this.target;
        // A repeated unbind fails fast instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code still running, such as the countdown timer, sees null
        // fields, which is why it checks tvCheckCode before use.
        target.loginForgetPasswordLeftarrows = null;
        target.rl = null;
        target.ivImg = null;
        target.loginText = null;
        target.etAccount = null;
        target.loginEliminate = null;
        target.etCheckCode = null;
        target.tvCheckCode = null;
        target.btSubmit = null;
        target.lin = null;
        target.loginCantGetVerificationCode = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.loginPolicy = null;
        target.sureNewPws = null;
        target.sureChPws = null;
        target.newPws = null;
        target.chPws = null;
        target.checkbox = null;

        // Each anonymous listener captured the activity, so detaching them ensures the views no
        // longer hold a reference to it.
        viewRl.setOnClickListener(null);
        viewRl = null;
        viewLoginEliminate.setOnClickListener(null);
        viewLoginEliminate = null;
        viewTvCheckCode.setOnClickListener(null);
        viewTvCheckCode = null;
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
        viewLoginCantGetVerificationCode.setOnClickListener(null);
        viewLoginCantGetVerificationCode = null;
        viewLoginProtocol.setOnClickListener(null);
        viewLoginProtocol = null;
        viewLoginPolicy.setOnClickListener(null);
        viewLoginPolicy = null;
    }
}
