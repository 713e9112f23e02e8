/*
 * Binds the views of the PaperIntroduceActivity layout to the activity's fields, and routes taps
 * on the back button, the paper button and the retry text to its onViewClicked method. The
 * constructor finds each view by id under the given root, casts it to the field's type and stores
 * it on the target. unbind later nulls those fields and detaches the three click listeners. The
 * binding holds the target only until unbind, which can run just once.
 */
package com.nortetia.jy.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nortetia.jy.R;

public class PaperIntroduceActivity_ViewBinding implements Unbinder {
  private PaperIntroduceActivity target;

  /**
   * Kept so that unbind can still remove the listener after it has nulled the target's field of
   * the same view.
   */
  private View imBackView;

  private View dataTextPaperBtnView;

  private View retryView;

  /**
   * Every lookup is required: a missing id or a view of another class throws at once, with the
   * quoted field description in the message, so the layout and the fields must stay in step.
   */
  public PaperIntroduceActivity_ViewBinding(final PaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener filters rapid repeated taps before it hands the view to
    // onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    // The question list is an XRecyclerView in this layout, so the target field must be declared
    // with a compatible type or the cast check fails.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", XRecyclerView.class);
    // Same three steps as the back button: find the view, cast it into the field, and keep the raw
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    dataTextPaperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaperIntroduceActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so any of its code that runs later must
    // check these fields for null.
    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners are cleared through the saved views because the target fields were set to null
    // just above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    dataTextPaperBtnView.setOnClickListener(null);
    dataTextPaperBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
