/*
 * Holds a flat set of string fields describing a device, an app and an ad request, filled one at a
 * time through setters and turned into text by toString. Each setter stores its argument as given,
 * with no checks, so null or empty values are kept and later printed. Three fields start with
 * fixed values that no setter changes, and every other field starts as null. Only toString reads
 * the fields, so a caller sets whatever it needs before printing.
 */
package com.brinotia.ads.applovin;

/**
 * Has only the implicit no-argument constructor, so every instance starts with the defaults below
 * and is then filled through the setters.
 */
public class LoadAInfo {

    /**
     * Fields without an initializer stay null until their setter runs, and toString prints them as
     * 'null' inside quotes rather than leaving them out.
     */
    private String v4;
    private String api_did;
    private String zone_id;
    private String size;
    private String sim;
    private String carrier;
    private String preloading;
    private String idfa;
    /**
     * format, platform and build have no setter, so every instance prints format='json',
     * platform='android' and build='116'.
     */
    private String format = "json";
    /**
     * adns, first_install, sdk_version and vz have no setter, so toString always prints them as
     * 'null'.
     */
    private String adns;
    private String tg;
    private String v1;
    private String dnt;
    private String locale;
    private String adr;
    private String v3;
    private String network;
    private String platform = "android";
    private String rid;
    private String first_install;
    private String pnr;
    private String accept;
    private String fs;
    private String country_code;
    private String pf;
    private String wvvc;

    private String dy;
    private String orientation_lock;
    private String require;
    private String v5;
    private String api_level;
    private String gy;
    private String server_installed_at;
    private String brand_name;
    private String si;
    private String volume;
    private String dx;
    private String revision;
    private String mpf;
    private String ia;
    private String li;
    private String os;
    private String tv;
    private String tz_offset;
    private String app_version;
    private String adnsd;
    private String build = "116";
    private String installer_name;
    private String brand;
    private String sdk_version;
    private String current_retry_attempt;
    private String v2;
    private String vz;

    private String gpf;
    private String hardware;
    private String model;

    /**
     * Each setter overwrites the previous value, so calling one twice keeps only the last
     * argument.
     */
    public void setV4(String v4) {
        this.v4 = v4;
    }

    /**
     * Setter names use camelCase, but the fields and the toString keys keep the underscore
     * spelling, so setApiDid fills the value printed as api_did.
     */
    public void setApiDid(String api_did) {
        this.api_did = api_did;
    }

    public void setZoneId(String zone_id) {
        this.zone_id = zone_id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setPreloading(String preloading) {
        this.preloading = preloading;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public void setDnt(String dnt) {
        this.dnt = dnt;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setWvvc(String wvvc) {
        this.wvvc = wvvc;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public void setOrientationLock(String orientation_lock) {
        this.orientation_lock = orientation_lock;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setV5(String v5) {
        this.v5 = v5;
    }

    public void setApiLevel(String api_level) {
        this.api_level = api_level;
    }

    public void setGy(String gy) {
        this.gy = gy;
    }

    public void setServerInstalledAt(String server_installed_at) {
        this.server_installed_at = server_installed_at;
    }

    public void setBrandName(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setDx(String dx) {
        this.dx = dx;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setMpf(String mpf) {
        this.mpf = mpf;
    }

    public void setIa(String ia) {
        this.ia = ia;
    }

    public void setLi(String li) {
        this.li = li;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    public void setTzOffset(String tz_offset) {
        this.tz_offset = tz_offset;
    }

    public void setAppVersion(String app_version) {
        this.app_version = app_version;
    }

    public void setAdnsd(String adnsd) {
        this.adnsd = adnsd;
    }

    public void setInstallerName(String installer_name) {
        this.installer_name = installer_name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Like every other field, current_retry_attempt is held as a string, so a count must be
     * converted before it is stored; for example, String.valueOf(2) is stored as "2".
     */
    public void setCurrentRetryAttempt(String current_retry_attempt) {
        this.current_retry_attempt = current_retry_attempt;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public void setGpf(String gpf) {
        this.gpf = gpf;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setModel(String model) {
        this.model = model;
    }


    /**
     * Prints every field in declaration order as name='value', separated by a comma and a space,
     * inside Load_A_Info{...}. Values are not escaped, so a value that contains a quote or a comma
     * makes the text ambiguous to split apart again. For example, if only setZoneId("z1") has been
     * called, the text begins Load_A_Info{v4='null', api_did='null', zone_id='z1', and later
     * contains format='json'.
     */
    @Override
    public String toString() {
        // The concatenation builds a new String on each call and nothing is cached, so the text
        // always shows the current field values.
        return "Load_A_Info{" +
                "v4='" + v4 + '\'' +
                ", api_did='" + api_did + '\'' +
                ", zone_id='" + zone_id + '\'' +
                ", size='" + size + '\'' +
                ", sim='" + sim + '\'' +
                ", carrier='" + carrier + '\'' +
                ", preloading='" + preloading + '\'' +
                ", idfa='" + idfa + '\'' +
                ", format='" + format + '\'' +
                ", adns='" + adns + '\'' +
                ", tg='" + tg + '\'' +
                ", v1='" + v1 + '\'' +
                ", dnt='" + dnt + '\'' +
                ", locale='" + locale + '\'' +
                ", adr='" + adr + '\'' +
                ", v3='" + v3 + '\'' +
                ", network='" + network + '\'' +
                ", platform='" + platform + '\'' +
                ", rid='" + rid + '\'' +
                ", first_install='" + first_install + '\'' +
                ", pnr='" + pnr + '\'' +
                ", accept='" + accept + '\'' +
                ", fs='" + fs + '\'' +
                ", country_code='" + country_code + '\'' +
                ", pf='" + pf + '\'' +
                ", wvvc='" + wvvc + '\'' +
                ", dy='" + dy + '\'' +
                ", orientation_lock='" + orientation_lock + '\'' +
                ", require='" + require + '\'' +
                ", v5='" + v5 + '\'' +
                ", api_level='" + api_level + '\'' +
                ", gy='" + gy + '\'' +
                ", server_installed_at='" + server_installed_at + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", si='" + si + '\'' +
                ", volume='" + volume + '\'' +
                ", dx='" + dx + '\'' +
                ", revision='" + revision + '\'' +
                ", mpf='" + mpf + '\'' +
                ", ia='" + ia + '\'' +
                ", li='" + li + '\'' +
                ", os='" + os + '\'' +
                ", tv='" + tv + '\'' +
                ", tz_offset='" + tz_offset + '\'' +
                ", app_version='" + app_version + '\'' +
                ", adnsd='" + adnsd + '\'' +
                ", build='" + build + '\'' +
                ", installer_name='" + installer_name + '\'' +
                ", brand='" + brand + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", current_retry_attempt='" + current_retry_attempt + '\'' +
                ", v2='" + v2 + '\'' +
                ", vz='" + vz + '\'' +
                ", gpf='" + gpf + '\'' +
                ", hardware='" + hardware + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
