/*
 * There are no view fields here: a subclass passes the component, root and local field count
 * straight to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the empty-state layout, which binds only its root.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  public EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
