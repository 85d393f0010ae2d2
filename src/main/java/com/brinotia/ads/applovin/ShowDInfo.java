/*
 * Carries nine string fields, four of them settable, and renders all nine as text through
 * toString.
 */
package com.brinotia.ads.applovin;

// 展示广告详情
public class ShowDInfo {

    /**
     * Every field starts as an empty string, so unset fields print as '' rather than 'null'.
     * device_token, clcode, zone_id, prod_aUrl and flyerUrl have no setter and always print ''.
     */
    private String device_token = "";
    private String sc = "";
    private String current_retry_attempt = "";
    private String server_installed_at = "";
    private String sc2 = "";
    private String clcode = "";
    private String zone_id = "";
    private String prod_aUrl = "";

    private String flyerUrl = "";

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setCurrentRetryAttempt(String current_retry_attempt) {
        this.current_retry_attempt = current_retry_attempt;
    }

    public void setServerInstalledAt(String server_installed_at) {
        this.server_installed_at = server_installed_at;
    }

    public void setSc2(String sc2) {
        this.sc2 = sc2;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order as name='value' inside Show_D_Info{...}, and quotes
        // inside values are not escaped.
        return "Show_D_Info{" +
                "device_token='" + device_token + '\'' +
                ", sc='" + sc + '\'' +
                ", current_retry_attempt='" + current_retry_attempt + '\'' +
                ", server_installed_at='" + server_installed_at + '\'' +
                ", sc2='" + sc2 + '\'' +
                ", clcode='" + clcode + '\'' +
                ", zone_id='" + zone_id + '\'' +
                ", prod_aUrl='" + prod_aUrl + '\'' +
                ", flyerUrl='" + flyerUrl + '\'' +
                '}';
    }
}
