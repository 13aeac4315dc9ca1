// Stand-in for the data-binding runtime: the table from a layout to its binding class. The app's
// own DataBinderMapperImpl (what the data-binding compiler would have generated) fills it.
package androidx.databinding;

import android.view.View;

/**
 * Has only the single-view getDataBinder; the library also declares a View[] variant and
 * getLayoutId.
 */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);
}
