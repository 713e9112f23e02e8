package com.arialyy.frame.base;

import androidx.lifecycle.ViewModel;

/**
 * Stand-in for AriaFrame's base.BaseViewModule (the frame was never published): the ViewModel
 * base of the sample's modules. The sample's subclass only holds LiveData, so nothing more is
 * needed.
 */
public class BaseViewModule extends ViewModel {
}
