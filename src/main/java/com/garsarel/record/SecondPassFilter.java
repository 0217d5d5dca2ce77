package com.garsarel.record;

import com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter;

/**
 * The second of the three passes RecordFilterGroup runs.
 */
public class SecondPassFilter extends KSYImageFilter {
}
