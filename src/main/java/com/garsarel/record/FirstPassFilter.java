package com.garsarel.record;

import com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter;

/**
 * The first of the three passes RecordFilterGroup runs.
 */
public class FirstPassFilter extends KSYImageFilter {
}
