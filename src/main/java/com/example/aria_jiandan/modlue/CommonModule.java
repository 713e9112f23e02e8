/*
 * A view-model module that keeps a private MutableLiveData holding a list of NormalTo results.
 */
package com.example.aria_jiandan.modlue;

import androidx.lifecycle.MutableLiveData;

import com.arialyy.frame.base.BaseViewModule;
import com.example.aria_jiandan.to.NormalTo;

import java.util.List;

public class CommonModule extends BaseViewModule {

    private MutableLiveData<List<NormalTo>> mResultsLiveData = new MutableLiveData<>();

}
