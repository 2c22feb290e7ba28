/*
 * Data binding for its layout's root with no variables; every hook is PlainDataBinding's empty
 * one.
 */
package com.dorvoro.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWechatWithdrawBindingImpl extends PlainDataBinding {
    public ActivityWechatWithdrawBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
