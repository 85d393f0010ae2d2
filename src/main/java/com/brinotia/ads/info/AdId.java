package com.brinotia.ads.info;

// 广告标识
public class AdId {
    private int adChannelId;
    private int adTypeId;
    private String channelName;

    public AdId(int adChannelId, int adTypeId, String channelName) {
        this.adChannelId = adChannelId;
        this.adTypeId = adTypeId;
        this.channelName = channelName;
    }

    public int getAdChannelId() {
        return adChannelId;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Channel and type alone identify an ad. The name is left out, because the same ad is built
     * under other names: AdReporter.parseAdId and selectAvailableAd give "", and StartAppAdapter
     * says "Startapp" where AdsManager.init registers "startapp".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdId)) {
            return false;
        }
        AdId other = (AdId) o;
        return adChannelId == other.adChannelId && adTypeId == other.adTypeId;
    }

    @Override
    public int hashCode() {
        return 31 * adChannelId + adTypeId;
    }
}
