/*
 * Tracks the flags for one ad (init done, init success, loaded, closed, finished) and pushes each
 * change to the AdsManager singleton. Every mark method updates a flag, stores this object in the
 * manager's status map under the given AdId, and then calls the matching manager notifier, so the
 * manager reads the new state before it reports. When no explicit init mark has come first, the
 * first loaded or unloaded event also ends initialization.
 */
package com.brinotia.ads.info;

import java.util.concurrent.ConcurrentHashMap;

public class AdStatus {
    private boolean initDone = false;
    private boolean initSuccess = false;
    private boolean loaded = false;
    private boolean closed = false;
    private boolean finished = false;
    /**
     * The manager and its map are captured when this object is created. AdsManager creates the map
     * in its own field initializer, so the map is non-null even before init runs.
     */
    private AdsManager manager = AdsManager.getInstance();
    private ConcurrentHashMap<AdId, AdStatus> statusMap = manager.adStatusMap;

    public void markInitSucceeded(AdId adId) {
        this.initDone = true;
        this.initSuccess = true;
        // Storing this object before checkInitComplete matters: the check scans the map, and an
        // entry still holding an older AdStatus would count as not done.
        statusMap.put(adId, this);
        manager.checkInitComplete();
    }

    public void markInitFailed(AdId adId) {
        this.initDone = true;
        this.initSuccess = false;
        statusMap.put(adId, this);
        manager.checkInitComplete();
    }

    public void setLoaded(AdId adId, boolean loaded) {
        this.loaded = loaded;
        statusMap.put(adId, this);
        manager.notifyAdLoaded(adId, loaded);
    }

    /**
     * If init was never marked, the first load goes through markInitSucceeded, which stores this
     * object and may fire the init-complete event before the load notice is sent.
     */
    public void markLoaded(AdId adId) {
        this.loaded = true;
        if (initDone) {
            statusMap.put(adId, this);
        } else {
            markInitSucceeded(adId);
        }
        manager.notifyAdLoaded(adId, loaded);
    }

    /**
     * An unload that arrives before any init mark counts as a failed init.
     */
    public void markUnloaded(AdId adId) {
        this.loaded = false;
        if (initDone) {
            statusMap.put(adId, this);
        } else {
            markInitFailed(adId);
        }
        manager.notifyAdLoaded(adId, loaded);
    }

    public void onClicked() {
        manager.notifyClicked();
    }

    public void markClosedUnloaded(AdId adId) {
        this.loaded = false;
        this.closed = true;
        statusMap.put(adId, this);
        manager.notifyClosed();
    }

    public void markFinishedUnloaded(AdId adId) {
        this.loaded = false;
        this.finished = true;
        statusMap.put(adId, this);
        manager.notifyFinished();
    }

    /**
     * closed and finished act as one-shot flags. The manager fires its event only when the flag is
     * set on currentAd's entry, and then clears the flag through setClosed or setFinished.
     */
    public void markClosed(AdId adId) {
        this.closed = true;
        statusMap.put(adId, this);
        manager.notifyClosed();
    }

    public void markFinished(AdId adId) {
        this.finished = true;
        statusMap.put(adId, this);
        manager.notifyFinished();
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public boolean isInitDone() {
        return initDone;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        return "AdStatus{" +
                "initDone=" + initDone +
                ", initSuccess=" + initSuccess +
                ", loaded=" + loaded +
                ", closed=" + closed +
                ", finished=" + finished +
                '}';
    }
}
