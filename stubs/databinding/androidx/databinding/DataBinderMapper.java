// Stand-in for the androidx.databinding runtime's DataBinderMapper, written from this app's callers
// (com.renneTo.driving.DataBinderMapperImpl and the module mappers it names).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps one module's layouts to their bindings: a root tag "layout/<name>_0" to the layout id, and a
 * layout id plus its inflated root to a new binding.
 */
public abstract class DataBinderMapper {

    /**
     * The binding for the layout whose single root is view, or null if the layout is not this
     * module's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The binding for a layout inflated as several roots (a merge layout), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * The layout id of a root tag, or 0 if the tag is not this module's.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The variable name of a BR id, or null.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one builds on; they are searched too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
