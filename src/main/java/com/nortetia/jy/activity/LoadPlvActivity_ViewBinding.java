/*
 * Binds a LoadPlvActivity's views from its root view. The constructor looks up the back button,
 * the index and toolbar texts, the web view and the PDF view by resource ID, then stores each in
 * the activity's field and sends back-button clicks to onViewClicked. unbind reverses this by
 * clearing the fields and the click listener, and it may run only once per binding.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortetia.jy.R;
import com.nortetia.jy.view.LollipopFixedWebView;

public class LoadPlvActivity_ViewBinding implements Unbinder {
    private LoadPlvActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view after the activity's imBack
     * field has been cleared.
     */
    private View imBackView;

    public LoadPlvActivity_ViewBinding(final LoadPlvActivity loadPlvActivity, View view) {
        this.target = loadPlvActivity;
        // Utils.findRequiredView throws when the ID is absent, and the quoted text names the field
        // and method in the message; castView then checks that the view is a RelativeLayout.
        View viewImBack = Utils.findRequiredView(view, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        loadPlvActivity.imBack = Utils.castView(viewImBack, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.imBackView = viewImBack;
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
        // double tap does not run onViewClicked repeatedly.
        viewImBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loadPlvActivity.onViewClicked();
            }
        });
        loadPlvActivity.index = Utils.findRequiredViewAsType(view, R.id.index, "field 'index'", TextView.class);
        loadPlvActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        loadPlvActivity.toolbarRightTest = Utils.findRequiredViewAsType(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        loadPlvActivity.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
        loadPlvActivity.pdfview = Utils.findRequiredViewAsType(view, R.id.pdfview, "field 'pdfview'", PDFView.class);
    }

    @Override
    public void unbind() {
        LoadPlvActivity loadPlvActivity = this.target;
        if (loadPlvActivity != null) {
            // Clearing target first means any later unbind call reaches the IllegalStateException
            // below.
            this.target = null;
            loadPlvActivity.imBack = null;
            loadPlvActivity.index = null;
            loadPlvActivity.toolbarTitle = null;
            loadPlvActivity.toolbarRightTest = null;
            loadPlvActivity.webView = null;
            loadPlvActivity.pdfview = null;
            this.imBackView.setOnClickListener(null);
            this.imBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
