/*
 * Binding type for the message dialog, exposing its confirm button and content text view and
 * holding the title and message as bindable fields that subclasses fill through setTitle and
 * setMessage.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMsgBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView contentText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMessage;

  protected DialogMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentText = contentText;
  }

  /**
   * MsgDialog calls this and setMessage right after super.init.
   */
  public abstract void setTitle(String title);

  /**
   * Receives null when MsgDialog was created with its no-argument constructor.
   */
  public abstract void setMessage(String message);
}
