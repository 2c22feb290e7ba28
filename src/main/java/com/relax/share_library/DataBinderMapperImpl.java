package com.relax.share_library;

import androidx.databinding.MergedDataBinderMapper;

/** This module's data-binding mapper: it has no data-binding layouts, so it holds no mappers and maps none. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
