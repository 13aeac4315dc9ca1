/*
 * Gives activity code the root RelativeLayout of the main layout as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  /**
   * Only rootLayout is stored; the share image, nav host container, bottom navigation, toolbar and
   * title views are accepted and not kept, so code holding only this type gets none of them.
   */
  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView imgShareMain, FragmentContainerView navHostFragment,
      BottomNavigationView navView, MaterialToolbar toolbarMain, MaterialTextView txtTitleMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
