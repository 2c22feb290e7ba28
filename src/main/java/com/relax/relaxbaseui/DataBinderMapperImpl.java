package com.relax.relaxbaseui;

/** This module's data-binding mapper: it has no data-binding layouts, so it maps none. */
public class DataBinderMapperImpl extends com.torrerix.component.DataBinderMapperImpl {
}
