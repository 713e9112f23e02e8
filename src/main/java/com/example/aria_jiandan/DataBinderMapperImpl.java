/*
 * Resolves this module's five data-binding layouts to their generated binding classes. A layout
 * resource ID is first turned into a private index from 1 to 5. The root view's tag must then
 * equal "layout/<name>_0" before the matching binding is built. getLayoutId does the reverse
 * lookup from tag to resource ID. collectDependencies adds two further mappers alongside this one.
 */
package com.example.aria_jiandan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.aria_jiandan.databinding.ActivityMainBindingImpl;
import com.example.aria_jiandan.databinding.ActivityMultiBindingImpl;
import com.example.aria_jiandan.databinding.ActivityMultiDownloadBindingImpl;
import com.example.aria_jiandan.databinding.DialogDownloadNumBindingImpl;
import com.example.aria_jiandan.databinding.DialogMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMULTI = 2;

  private static final int LAYOUT_ACTIVITYMULTIDOWNLOAD = 3;

  private static final int LAYOUT_DIALOGDOWNLOADNUM = 4;

  private static final int LAYOUT_DIALOGMSG = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the indexes start at 1 and 0 means the
   * layout is not listed here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi, LAYOUT_ACTIVITYMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_download, LAYOUT_ACTIVITYMULTIDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_num, LAYOUT_DIALOGDOWNLOADNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_msg, LAYOUT_DIALOGMSG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_msg gives 5 and leads to DialogMsgBindingImpl. An unknown
    // layout gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root carries no tag fails hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // A tag that is set but different, such as one naming another layout, throws
          // IllegalArgumentException and reports the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTI: {
          if ("layout/activity_multi_0".equals(tag)) {
            return new ActivityMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIDOWNLOAD: {
          if ("layout/activity_multi_download_0".equals(tag)) {
            return new ActivityMultiDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADNUM: {
          if ("layout/dialog_download_num_0".equals(tag)) {
            return new DialogDownloadNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_num is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMSG: {
          if ("layout/dialog_msg_0".equals(tag)) {
            return new DialogMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_msg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the five layouts is bound from several root views. After the tag check on the first
    // view, this method returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_msg_0" gives R.layout.dialog_msg, while null or an unlisted tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only IDs 0 to 2 are listed; any other ID yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base-adapters mapper and the com.lyy.frame mapper, so their layouts and IDs are
    // available alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lyy.frame.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_multi_0", R.layout.activity_multi);
      sKeys.put("layout/activity_multi_download_0", R.layout.activity_multi_download);
      sKeys.put("layout/dialog_download_num_0", R.layout.dialog_download_num);
      sKeys.put("layout/dialog_msg_0", R.layout.dialog_msg);
    }
  }
}
