/*
 * Gives every activity one fixed setup sequence in onCreate. Subclasses supply the layout id and
 * the three init hooks, plus displayMessage and showLoadingIndicator for their own use.
 */
package base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Sets the layout of getResource() through its binding, then builds the progress dialog, the
 * views and the listeners, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
  private ViewDataBinding viewDataBinding;

  @LayoutRes
  public abstract int getResource();

  public abstract void initProgressBar();

  public abstract void initView();

  public abstract void handleListener();

  public abstract void displayMessage(String message);

  public abstract void showLoadingIndicator(boolean isLoading);

  public ViewDataBinding getBinding() {
    return viewDataBinding;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before the hooks run, so that initView can reach the views through
    // getBinding().
    viewDataBinding = DataBindingUtil.setContentView(this, getResource());
    initProgressBar();
    initView();
    handleListener();
  }
}
