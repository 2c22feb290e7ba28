/*
 * Data binding for its layout's root that binds nothing; PlainDataBinding supplies every
 * behaviour.
 */
package com.dorvoro.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityCleanBindingImpl extends PlainDataBinding {
    public ActivityCleanBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
