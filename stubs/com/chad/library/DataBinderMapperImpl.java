// Stand-in for the data-binding mapper that the Android build generates for BaseRecyclerViewAdapterHelper:
// that library has no data-binding layouts used here, so it holds no mappers and maps none.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
