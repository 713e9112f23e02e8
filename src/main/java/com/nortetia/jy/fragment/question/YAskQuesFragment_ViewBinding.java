/*
 * Binds the question fragment's views by id, routes clicks on six of them to onViewClicked, and
 * undoes both in unbind. The constructor assigns each bound field of the target from the source
 * view and fails if a required view is missing. It also keeps its own references to the clickable
 * views so their listeners can be removed later. unbind works once, because it clears target, and
 * a second call throws.
 */
package com.nortetia.jy.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YAskQuesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private YAskQuesFragment target;

  /**
   * The clickable views are held separately so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View linTitleView;

  private View linContentView;

  private View projectTypeView;

  private View linTypeView;

  private View linQuesTypeView;

  private View submitView;

  public YAskQuesFragment_ViewBinding(final YAskQuesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, naming
    // the field in its message.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
    target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    linTitleView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, then forwards the
    // tapped view to onViewClicked, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
    target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    linContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
    projectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", RelativeLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
    target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
    linQuesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    YAskQuesFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own checks on edTitle detect that its views are gone.
    target.edTitle = null;
    target.linTitle = null;
    target.photoRecy = null;
    target.linContent = null;
    target.projectType = null;
    target.linType = null;
    target.questionType = null;
    target.linQuesType = null;
    target.submit = null;
    target.edDesc = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the fragment.
    linTitleView.setOnClickListener(null);
    linTitleView = null;
    linContentView.setOnClickListener(null);
    linContentView = null;
    projectTypeView.setOnClickListener(null);
    projectTypeView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    linQuesTypeView.setOnClickListener(null);
    linQuesTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
