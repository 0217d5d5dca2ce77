// Stands in for the streamer SDK's filter group (com.ksy.recordlib.service.hardware.filter.KSYImageGroupFilter):
// a filter made of passes run in list order.
package com.ksy.recordlib.service.hardware.filter;

import com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.util.List;

public class KSYImageGroupFilter extends KSYImageFilter {
    final List<KSYImageFilter> filters;

    public KSYImageGroupFilter(List<KSYImageFilter> filters) {
        this.filters = filters;
    }
}
