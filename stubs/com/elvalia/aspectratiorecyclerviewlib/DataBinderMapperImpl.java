// Stand-in for the aspect-ratio list library (not served): its data-binding mapper; the library
// has no bound layouts, so it maps nothing, like the adapters' mapper.
package com.elvalia.aspectratiorecyclerviewlib;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
