/*
 * Gives every fragment a binding-based view and a fixed setup order. Subclasses supply the layout
 * id, initViews and setupClickListeners, and may override createProgressDialog and
 * onViewDestroyed, which do nothing by default.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() through its binding, then runs initViews(), setupClickListeners() and
 * createProgressDialog(), in that order, once the view exists.
 */
public abstract class BaseFragment extends Fragment {
  private ViewDataBinding viewDataBinding;

  @LayoutRes
  public abstract int getLayoutId();

  public abstract void initViews();

  public abstract void setupClickListeners();

  public void createProgressDialog() {
  }

  public void onViewDestroyed() {
  }

  public ViewDataBinding getBinding() {
    return viewDataBinding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return viewDataBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    setupClickListeners();
    createProgressDialog();
  }

  @Override
  public void onDestroyView() {
    // The hook runs before super.onDestroyView, while the binding and its views are still held, so
    // subclasses can release them there.
    onViewDestroyed();
    super.onDestroyView();
  }
}
