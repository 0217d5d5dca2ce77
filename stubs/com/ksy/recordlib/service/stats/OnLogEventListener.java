// Stands in for the streamer SDK's stream statistics log callback
// (com.ksy.recordlib.service.stats.OnLogEventListener): the streamer stand-in reports its
// stream's start and stop here while the stat module is enabled.
package com.ksy.recordlib.service.stats;

public interface OnLogEventListener {
    void onLogEvent(StringBuilder event);
}
