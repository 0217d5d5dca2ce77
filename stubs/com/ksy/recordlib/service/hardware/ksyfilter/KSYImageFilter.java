// Stands in for the streamer SDK's image filter type (com.ksy.recordlib.service.hardware.ksyfilter.KSYImageFilter):
// one pass over the camera's picture. The stand-in has no picture, so a pass has nothing to do.
package com.ksy.recordlib.service.hardware.ksyfilter;

public class KSYImageFilter {
}
