// Stand-in for the library GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which can't be had here.
package com.donkingliang.groupedadapter;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The library's data binding mapper. The library has no binding layouts, so it merges no mappers
 * and maps nothing: no binding for any layout, no layout id for any tag, no name for any BR id.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
