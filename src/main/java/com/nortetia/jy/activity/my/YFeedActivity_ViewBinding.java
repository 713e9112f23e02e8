/*
 * Connects the feedback form's view fields to their layout ids and routes taps on back, the list
 * link, the five category chips and submit to onViewClicked. The constructor finds each required
 * view, casts it to the field's type and installs a debouncing click listener on the clickable
 * ones. It keeps those clickable views so that unbind can detach their listeners. unbind sets
 * every bound field to null and can succeed only once.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

/**
 * 意见反馈
 */
public class YFeedActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    private YFeedActivity target;
    /**
     * References to the clickable views, kept only so unbind can remove their listeners.
     */
    private View imBackView;
    private View toolbarRightTestView;
    private View productRecommendationsView;
    private View studyRecommendationsView;
    private View systemBugView;
    private View complaintView;
    private View otherView;
    private View submitView;

    public YFeedActivity_ViewBinding(YFeedActivity target, View view) {
        this.target = target;
        // findRequiredView throws when the id is not in the layout. The description string names
        // the field and method for that error message.
        View view2 = Utils.findRequiredView(view, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView checks that the found view has the field's declared type before it is assigned.
        target.imBack = Utils.castView(view2, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view2;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap doesn't reach
        // onViewClicked twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views with no click handler are found and type-checked in one call, and no listener is
        // kept for them.
        target.index = Utils.findRequiredViewAsType(view, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(view, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view3, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
        target.productRecommendations = Utils.castView(view4, R.id.product_recommendations, "field 'productRecommendations'", TextView.class);
        productRecommendationsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
        target.studyRecommendations = Utils.castView(view5, R.id.study_recommendations, "field 'studyRecommendations'", TextView.class);
        studyRecommendationsView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.system_bug, "field 'systemBug' and method 'onViewClicked'");
        target.systemBug = Utils.castView(view6, R.id.system_bug, "field 'systemBug'", TextView.class);
        systemBugView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The complaint chip is wired like the other chips, so its taps also go to onViewClicked.
        View view18 = Utils.findRequiredView(view, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
        target.complaint = Utils.castView(view18, R.id.complaint, "field 'complaint'", TextView.class);
        complaintView = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.other, "field 'other' and method 'onViewClicked'");
        target.other = Utils.castView(view7, R.id.other, "field 'other'", TextView.class);
        otherView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // desc and photoRecy get no click binding here; the activity attaches their text watcher
        // and adapter itself.
        target.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", EditText.class);
        target.photoRecy = Utils.findRequiredViewAsType(view, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
        View view8 = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view8, R.id.submit, "field 'submit'", TextView.class);
        submitView = view8;
        // Submit taps reach uploadAndSubmit through onViewClicked only while the button is
        // enabled.
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so this.target can be set to null first, marking the bindings as
        // cleared before the fields are reset.
        YFeedActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Bound view fields go back to null. This is what the activity's null checks on
            // productRecommendations and textOne detect.
            target.imBack = null;
            target.index = null;
            target.toolbarTitles = null;
            target.toolbarTitle = null;
            target.toolbarRightTest = null;
            target.productRecommendations = null;
            target.studyRecommendations = null;
            target.systemBug = null;
            target.complaint = null;
            target.other = null;
            target.desc = null;
            target.photoRecy = null;
            target.submit = null;
            // Listeners are removed so the views no longer refer back to the activity through
            // onViewClicked.
            imBackView.setOnClickListener(null);
            imBackView = null;
            toolbarRightTestView.setOnClickListener(null);
            toolbarRightTestView = null;
            productRecommendationsView.setOnClickListener(null);
            productRecommendationsView = null;
            studyRecommendationsView.setOnClickListener(null);
            studyRecommendationsView = null;
            systemBugView.setOnClickListener(null);
            systemBugView = null;
            complaintView.setOnClickListener(null);
            complaintView = null;
            otherView.setOnClickListener(null);
            otherView = null;
            submitView.setOnClickListener(null);
            submitView = null;
            return;
        }
        // A second call to unbind, after target was set to null, reaches this throw.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
