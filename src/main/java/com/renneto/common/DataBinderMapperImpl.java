package com.renneto.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.ItemListBindingImpl;

/**
 * The data binding mapper of the common module. It maps item_list (unnamed.ItemListBindingImpl);
 * its other layout, fragment_container (unnamed.FragmentContainerBinding), has neither a layout
 * resource nor a concrete binding in the build, so a lookup of it misses here (null binding,
 * layout id 0) and is answered by another module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (layoutId == R.layout.item_list) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/item_list_0".equals(tag)) {
        return new ItemListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/item_list_0".equals(tag) ? R.layout.item_list : 0;
  }

  @Override
  public String convertBrIdToString(int brId) {
    return BrIdNames.names.get(brId);
  }

  // Binding variable names indexed by BR id: the variables of item_list (itemVo, darkMode) and
  // fragment_container (fragment), with the ids the app's BR gives them.
  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(4);
    static {
      names.put(0, "_all");
      names.put(2, "darkMode");
      names.put(4, "fragment");
      names.put(5, "itemVo");
    }

    private BrIdNames() {}
  }
}
