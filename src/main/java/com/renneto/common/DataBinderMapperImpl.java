package com.renneto.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data binding mapper of the common module. Its layouts item_list (unnamed.ItemListBinding)
 * and fragment_container (unnamed.FragmentContainerBinding) have neither layout resources nor
 * concrete bindings in the build, so it maps no layout: every lookup misses here (null binding,
 * layout id 0) and is answered by another module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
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
