package com.chad.library;

/** This module's mapper: its layouts are not bound through data binding, as in the framework's. */
public class DataBinderMapperImpl extends com.android.appfw.DataBinderMapperImpl {
}
