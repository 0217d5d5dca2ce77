package com.garsarel.record;

import com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter;

/**
 * The third of the three passes RecordFilterGroup runs.
 */
public class ThirdPassFilter extends KSYImageFilter {
}
