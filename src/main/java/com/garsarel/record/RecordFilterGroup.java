/*
 * Builds a KSYImageGroupFilter from three filter passes in a fixed order.
 */
package com.garsarel.record;

import com.ksy.recordlib.service.hardware.filter.KSYImageGroupFilter;
import com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains three image filter passes, applied in list order.
 */
public class RecordFilterGroup extends KSYImageGroupFilter {
    public RecordFilterGroup() {
        super(buildFilters());
    }

    /**
     * Static because the list is needed in the super call, before the instance exists; the list
     * order sets the chain order.
     */
    private static List<KSYImageFilter> buildFilters(){
        List<KSYImageFilter> filters = new ArrayList<KSYImageFilter>();
        filters.add(new FirstPassFilter());
        filters.add(new SecondPassFilter());
        filters.add(new ThirdPassFilter());
        return filters;
    }
}
