/*
 * Construction follows the same two steps as the Info tab binding, with two slots: the list at
 * slot 1 and the message text at slot 2, handed to RecyclerTextBindingBase in that order. The root
 * is tagged with this binding and a rebind is requested. executeBindings only clears the pending
 * flag under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

/**
 * Binding for the list-and-message layout of the Score card and Session tabs. Slot 0 is the root
 * and must be a RelativeLayout.
 */
public class FragmentScoreBoardBinding extends RecyclerTextBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Adding or renumbering a slot means changing the array size of 3 and the indexes read in
        // the private constructor.
        viewIds.put(R.id.recyclerView, 1);
        viewIds.put(R.id.textMessage, 2);
    }

    public FragmentScoreBoardBinding(DataBindingComponent component, View root) {
        // 3 is one more than the highest slot (2).
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
    }

    private FragmentScoreBoardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base is built before the root cast below, so a root that is not a RelativeLayout
        // throws only after the base constructor has run.
        super(component, root, 0, (RecyclerView) bindings[1], (MaterialTextView) bindings[2]);
        RelativeLayout rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
