package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding type for the multi-download layout, holding final references to its top bar, select-all
 * row and checkbox, list, count and delete views, plus a plain View. The constructor's parameter
 * order differs from the field order, so a subclass must pass views in the constructor's order,
 * topLayout first and too last.
 */
public abstract class ActivityMultiDownloadBinding extends ViewDataBinding {
  public final TextView all;

  public final TextView delete;

  public final CheckBox isSelect;

  public final LinearLayout linAll;

  public final RecyclerView list;

  public final TextView num;

  public final RelativeLayout reDelete;

  public final View too;

  public final RelativeLayout topLayout;

  /**
   * Parameter order here, not field order, decides which argument lands in which field.
   */
  protected ActivityMultiDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topLayout, TextView all, TextView delete, CheckBox isSelect,
      LinearLayout linAll, RecyclerView list, TextView num, RelativeLayout reDelete, View too) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.all = all;
    this.delete = delete;
    this.isSelect = isSelect;
    this.linAll = linAll;
    this.list = list;
    this.num = num;
    this.reDelete = reDelete;
    this.too = too;
  }
}
