/*
 * Maps this app's six data-binding layouts to their generated binding classes. A layout resource
 * id is first turned into a local constant from 1 to 6 through a static table. The view's tag
 * string must then match the expected form before the matching Impl class is built. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString turns variable ids
 * into names.
 */
package com.elnovia.newim.qbim;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.elnovia.newim.qbim.databinding.ActivityChangePhoneBindingImpl;
import com.elnovia.newim.qbim.databinding.ActivityChangePsdBindingImpl;
import com.elnovia.newim.qbim.databinding.ActivityLoginCodeBindingImpl;
import com.elnovia.newim.qbim.databinding.ActivityLoginPsdBindingImpl;
import com.elnovia.newim.qbim.databinding.ActivityRegisterBindingImpl;
import com.elnovia.newim.qbim.databinding.ActivityWebviewCommonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPSD = 2;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 3;

  private static final int LAYOUT_ACTIVITYLOGINPSD = 4;

  private static final int LAYOUT_ACTIVITYREGISTER = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEWCOMMON = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_psd, LAYOUT_ACTIVITYCHANGEPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_psd, LAYOUT_ACTIVITYLOGINPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_common, LAYOUT_ACTIVITYWEBVIEWCOMMON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id missing from the table yields 0, the if is skipped, and the method
    // returns null instead of a binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound layout's root must carry a tag, so a null tag fails here rather than falling
      // through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          // The tag must equal this exact string; any other non-null tag for this layout id throws
          // rather than building a binding over the wrong views.
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPSD: {
          if ("layout/activity_change_psd_0".equals(tag)) {
            return new ActivityChangePsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_psd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCODE: {
          if ("layout/activity_login_code_0".equals(tag)) {
            return new ActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPSD: {
          if ("layout/activity_login_psd_0".equals(tag)) {
            return new ActivityLoginPsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_psd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCOMMON: {
          if ("layout/activity_webview_common_0".equals(tag)) {
            return new ActivityWebviewCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_common is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only insists that the first view has a tag; no binding is built, so
    // the method returns null whenever it does not throw.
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
    // Null and unknown tags both give 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // The map sits in a holder class, so it is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for missing keys, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is returned so its layouts can be resolved alongside this one's.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names keyed by the same ids as BR; only id 0, _all, is registered.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is a tag checked in getDataBinder and each value a resource id that
     * INTERNAL_LAYOUT_ID_LOOKUP translates, so both tables must list the same six layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_change_phone_0", com.elnovia.newim.qbim.R.layout.activity_change_phone);
      sKeys.put("layout/activity_change_psd_0", com.elnovia.newim.qbim.R.layout.activity_change_psd);
      sKeys.put("layout/activity_login_code_0", com.elnovia.newim.qbim.R.layout.activity_login_code);
      sKeys.put("layout/activity_login_psd_0", com.elnovia.newim.qbim.R.layout.activity_login_psd);
      sKeys.put("layout/activity_register_0", com.elnovia.newim.qbim.R.layout.activity_register);
      sKeys.put("layout/activity_webview_common_0", com.elnovia.newim.qbim.R.layout.activity_webview_common);
    }
  }
}
