// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): the base of the
// app's binding classes. Views are found by id through the binding's id map; the root is slot 0.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }

  protected abstract void executeBindings();

  public abstract boolean hasPendingBindings();

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected void requestRebind() {
    // Posts a new pass on every call, where the library skips the post while a rebind is already
    // pending.
    new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    // Included layouts and view tags are ignored; the library fills binding slots from both.
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    mapById(root, viewsWithIds, bindings);
    return bindings;
  }

  private static void mapById(View view, SparseIntArray viewsWithIds, Object[] bindings) {
    if (viewsWithIds != null && view.getId() != View.NO_ID) {
      int index = viewsWithIds.get(view.getId(), -1);
      if (index > 0 && bindings[index] == null) {
        bindings[index] = view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapById(group.getChildAt(i), viewsWithIds, bindings);
      }
    }
  }

  protected static class IncludedLayouts {
    public IncludedLayouts(int bindingCount) {
    }
  }
}
