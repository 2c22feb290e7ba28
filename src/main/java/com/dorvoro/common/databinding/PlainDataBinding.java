/*
 * Base for data bindings without variables: each hook reports nothing to do, so binding never
 * changes a view.
 */
package com.dorvoro.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A data binding over a layout root that has no variables and nothing to bind. */
public abstract class PlainDataBinding extends ViewDataBinding {
    protected PlainDataBinding(DataBindingComponent component, View root) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(component, root, 0);
        // Clears the layout's tag and stores the binding on the root, so the binding can be found
        // from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
