/*
 * Gives subclasses one RecyclerView and one MaterialTextView as public final fields, set once in
 * the constructor after the component, root and local field count are passed on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerTextBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final MaterialTextView textMessage;


    public RecyclerTextBindingBase(Object o_component, View o_root, int o_localFieldCount, RecyclerView o_recyclerView, MaterialTextView o_textMessage) {
        super(o_component, o_root, o_localFieldCount);
        this.recyclerView=o_recyclerView;
        this.textMessage=o_textMessage;
    }

}
