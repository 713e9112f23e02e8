/*
 * Binding type for the main activity layout, holding final references to its list and three
 * buttons, which a subclass supplies through the constructor; it declares no bindable variables.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final Button num;

  public final Button stopAll;

  public final Button turn;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, Button num, Button stopAll, Button turn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.num = num;
    this.stopAll = stopAll;
    this.turn = turn;
  }
}
