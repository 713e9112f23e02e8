/*
 * Binding type for the download-count dialog, exposing its RadioGroup and cancel Button as final
 * fields set through the constructor.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDownloadNumBinding extends ViewDataBinding {
  public final Button cancel;

  public final RadioGroup rg;

  protected DialogDownloadNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, RadioGroup rg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.rg = rg;
  }
}
