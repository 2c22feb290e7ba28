/*
 * Data binding for its layout's root that binds nothing; PlainDataBinding supplies every
 * behaviour.
 */
package com.dorvoro.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBidSplashBindingImpl extends PlainDataBinding {
    public ActivityBidSplashBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
