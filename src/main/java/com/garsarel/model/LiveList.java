/*
 * Page holder filled through setters; only the list of lives can be read back, since preId,
 * nextId, loadMore and hasMore have setters but no getters here.
 */
package com.garsarel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the live list, with the ids around it and whether more follow.
 */
public class LiveList {
    private String preId;
    private String nextId;
    private int loadMore;
    private boolean hasMore;
    /**
     * Starts empty, and addLive appends to it; getLives hands out this same list, so callers share
     * it and can change it.
     */
    private List<LiveInfo> lives = new ArrayList<LiveInfo>();

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setLoadMore(int loadMore) {
        this.loadMore = loadMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void addLive(LiveInfo liveInfo) {
        lives.add(liveInfo);
    }

    public List<LiveInfo> getLives() {
        return lives;
    }
}
