/*
 * Keeps ad-network settings in a process-wide singleton backed by the private SharedPreferences
 * file "AdsInfo". parseConfig reads a JSON response whose "message" array has one entry per
 * network, picks out keys and placement ids by numeric id, and writes all of them in one batch.
 * The getters read those values back and return "" (or 0 for the version) when nothing is stored.
 * setContext has to be called before parseConfig or any getter, because getPrefs opens the
 * preferences through the stored context.
 */
package com.brinotia.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsConfig {

	/**
	 * Set only once, by the first setContext call that finds it null.
	 */
	private Context context;
			
	/**
	 * The preference key is built when the field is initialised. An anonymous object's toString
	 * packs nine bytes, each the low eight bits of a shifted int, into a String using the platform
	 * default charset. The other four Vungle and AdMob keys below are built the same way with
	 * different lengths. Changing any of these bytes makes previously saved values unreachable.
	 */
	private final String vungleAppIdKey = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[9];
			t = 730652079;
			buf[0] = (byte) (t >>> 6);
			t = 495381061;
			buf[1] = (byte) (t >>> 9);
			t = -3838425;
			buf[2] = (byte) (t >>> 8);
			t = 453831089;
			buf[3] = (byte) (t >>> 13);
			t = 1749135487;
			buf[4] = (byte) (t >>> 10);
			t = -2014046637;
			buf[5] = (byte) (t >>> 4);
			t = 79016116;
			buf[6] = (byte) (t >>> 15);
			t = 1717183422;
			buf[7] = (byte) (t >>> 20);
			t = 1510198296;
			buf[8] = (byte) (t >>> 11);
			return new String(buf);
		}
	}.toString();

	private final String vunglePlacementIdKey = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[15];
			t = -1650763474;
			buf[0] = (byte) (t >>> 22);
			t = 572380543;
			buf[1] = (byte) (t >>> 10);
			t = -496210273;
			buf[2] = (byte) (t >>> 8);
			t = 2067455042;
			buf[3] = (byte) (t >>> 19);
			t = 1443294425;
			buf[4] = (byte) (t >>> 1);
			t = 1771870560;
			buf[5] = (byte) (t >>> 6);
			t = -123653743;
			buf[6] = (byte) (t >>> 17);
			t = -1920749244;
			buf[7] = (byte) (t >>> 21);
			t = -1564242105;
			buf[8] = (byte) (t >>> 17);
			t = -1561238530;
			buf[9] = (byte) (t >>> 8);
			t = -1685605637;
			buf[10] = (byte) (t >>> 7);
			t = 1062057284;
			buf[11] = (byte) (t >>> 10);
			t = -742077596;
			buf[12] = (byte) (t >>> 9);
			t = 1267916217;
			buf[13] = (byte) (t >>> 9);
			t = 2013742241;
			buf[14] = (byte) (t >>> 12);
			return new String(buf);
		}
	}.toString();

	private final String admobAppIdKey = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[8];
			t = -1939285940;
			buf[0] = (byte) (t >>> 6);
			t = 1472986515;
			buf[1] = (byte) (t >>> 2);
			t = -43178086;
			buf[2] = (byte) (t >>> 16);
			t = 932976975;
			buf[3] = (byte) (t >>> 23);
			t = -1344697387;
			buf[4] = (byte) (t >>> 10);
			t = 361928223;
			buf[5] = (byte) (t >>> 9);
			t = -1554418082;
			buf[6] = (byte) (t >>> 14);
			t = 49143376;
			buf[7] = (byte) (t >>> 6);
			return new String(buf);
		}
	}.toString();

	private final String admobInterstitialUnitIdKey = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[19];
			t = 583732887;
			buf[0] = (byte) (t >>> 11);
			t = 1466231595;
			buf[1] = (byte) (t >>> 16);
			t = -1225829889;
			buf[2] = (byte) (t >>> 23);
			t = 42859320;
			buf[3] = (byte) (t >>> 13);
			t = -733559612;
			buf[4] = (byte) (t >>> 9);
			t = -341533450;
			buf[5] = (byte) (t >>> 15);
			t = -1533942048;
			buf[6] = (byte) (t >>> 4);
			t = -1035452976;
			buf[7] = (byte) (t >>> 2);
			t = -1251658977;
			buf[8] = (byte) (t >>> 16);
			t = 2136471328;
			buf[9] = (byte) (t >>> 4);
			t = -683720055;
			buf[10] = (byte) (t >>> 20);
			t = -386352616;
			buf[11] = (byte) (t >>> 7);
			t = -1035162305;
			buf[12] = (byte) (t >>> 5);
			t = 1563422643;
			buf[13] = (byte) (t >>> 22);
			t = 1768864052;
			buf[14] = (byte) (t >>> 24);
			t = 1290550402;
			buf[15] = (byte) (t >>> 13);
			t = 1326524110;
			buf[16] = (byte) (t >>> 4);
			t = -589000062;
			buf[17] = (byte) (t >>> 9);
			t = -86020962;
			buf[18] = (byte) (t >>> 5);
			return new String(buf);
		}
	}.toString();

	private final String admobRewardedUnitIdKey = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[15];
			t = -1857502255;
			buf[0] = (byte) (t >>> 9);
			t = 674354755;
			buf[1] = (byte) (t >>> 4);
			t = 402704080;
			buf[2] = (byte) (t >>> 4);
			t = -1546217761;
			buf[3] = (byte) (t >>> 1);
			t = -1372489603;
			buf[4] = (byte) (t >>> 15);
			t = 1880407979;
			buf[5] = (byte) (t >>> 14);
			t = 1453102486;
			buf[6] = (byte) (t >>> 2);
			t = -1352966929;
			buf[7] = (byte) (t >>> 1);
			t = -718735856;
			buf[8] = (byte) (t >>> 4);
			t = 1790938717;
			buf[9] = (byte) (t >>> 5);
			t = -1082289654;
			buf[10] = (byte) (t >>> 10);
			t = 715839817;
			buf[11] = (byte) (t >>> 6);
			t = 1488339942;
			buf[12] = (byte) (t >>> 12);
			t = 1973671065;
			buf[13] = (byte) (t >>> 4);
			t = 1529320218;
			buf[14] = (byte) (t >>> 19);
			return new String(buf);
		}
	}.toString();

	/**
	 * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
	 * class initialisation makes that creation happen once even across threads.
	 */
	private static class SingletonHolder {
		private static final AdsConfig instance = new AdsConfig();
	}

	/**
	 * These literal names, like the generated ones above, are the stored preference keys. Renaming
	 * one orphans whatever was saved under the old name.
	 */
	private final String chartboostAppIdKey = "ChartboostAppId";
	private final String chartboostSignatureKey = "ChartboostSignature";
	private final String adcolonyAppIdKey = "AdcolonyAppId";
	private final String adcolonyZoneIdKey = "AdcolonyZoneId";
	
	private final String applovinKey = "ApplovinKey";
	private final String leadboltKey = "LEADBOLT_KEY";
	private final String ironKey = "IRON_KEY";
	private final String unityKey = "UNITY_KEY";
	private final String appnextKey = "APPNEXT_KEY";
	private final String inmobiKey = "INMOBI_KEY";
	private final String inmobiPlacementKey = "INMOBI_Pl";
	private final String startKey = "START_KEY";
	private final String tapjoyKey = "TAPJOY_KEY";
	private final String adsVersionKey = "Ads_version";
	
	
	/**
	 * Opened lazily by getPrefs and reused afterwards.
	 */
	private SharedPreferences prefs;

	/**
	 * Only the first non-null context is kept, and later calls are ignored. Returning this allows
	 * chaining, e.g. getInstance().setContext(ctx).parseConfig(json).
	 */
	public AdsConfig setContext(Context ctx){
		if (context == null)
			context = ctx;
		return this;
	}

	public static AdsConfig getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Returns true when the response has ret 0 (nothing is written in that case) or after a
	 * successful save. Any failure, such as invalid JSON, a missing "id", "version" or "key", a
	 * malformed Chartboost key, or a null context, is caught and returns false. Because saving
	 * happens only after the loop, a failure leaves earlier stored values intact.
	 */
	public boolean parseConfig(String str) {
		try {
			JSONObject jo = new JSONObject(str);
			// A ret of 0 counts as success but leaves the stored configuration as it was.
			if (jo.getInt("ret") == 0)
				return true;

			JSONArray jArray = jo.getJSONArray("message");

			// Every value starts empty, so a network absent from this response is saved as "" and
			// overwrites what an earlier response stored.
			String vungleAppId = "";
			String vunglePlacementId = "";
			String admobAppId = "";
			String admobInterstitialUnitId = "";
			String admobRewardedUnitId = "";

			String chartboostAppId = "";
			String chartboostSignature = "";

			String adcolonyAppId = "";
			String adcolonyZoneId = "";
						
			// Stays 0 if the message array is empty.
			int version = 0;

			String applovin = "";
			String leadbolt = "";
			String iron = "";
			String unity = "";
			String appnext = "";
			String inmobi = "";
			String inmobiPl = "";
			String start = "";
			String tapjoy = "";
			
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject message = jArray.getJSONObject(i);

				int id = message.getInt("id");
				// Read from every entry, so the last entry's version is the one saved; with
				// entries at versions 2 then 5, 5 is stored.
				version = message.getInt("version");

				// Ids not handled here, such as 9, are skipped, but their "id" and "version" are
				// still required above. If an id appears twice, the later entry's values win.
				switch (id) {
				case 0:
					admobAppId = message.getString("key");
					JSONArray jArraySdk0 = message.getJSONArray("types");
					for (int j = 0; j < jArraySdk0.length(); j++) {
						JSONObject types = jArraySdk0.getJSONObject(j);
						// Within the AdMob types, id 1 supplies the interstitial unit and id 3 the
						// rewarded unit; other type ids are ignored.
						if (types.getInt("id") == 1)
							admobInterstitialUnitId = types.getString("placement");
						else if (types.getInt("id") == 3)
							admobRewardedUnitId = types.getString("placement");
					}
					break;

				case 1:
					applovin = message.getString("key");
					break;

				case 2:
					vungleAppId = message.getString("key");
					JSONArray jArraySdk2 = message.getJSONArray("types");
					for (int j = 0; j < jArraySdk2.length(); j++) {
						JSONObject types = jArraySdk2.getJSONObject(j);
						// Only type id 3 is read for Vungle, and also for AdColony and InMobi
						// below.
						if (types.getInt("id") == 3)
							vunglePlacementId = types.getString("placement");
					}
					break;

				case 3:
					// the key holds the app id and the signature separated by "#0#"
					String[] sArray = message.getString("key").split("#0#");
					// For the key "abc#0#def" this yields "abc" and "def". A key without the
					// separator has no sArray[1], so the resulting exception fails the whole
					// parse. Any text after a second separator is dropped.
					chartboostAppId = sArray[0];
					chartboostSignature = sArray[1];
					break;

				case 4:
					adcolonyAppId = message.getString("key");
					JSONArray jArrayAdcolony = message.getJSONArray("types");
					for (int j = 0; j < jArrayAdcolony.length(); j++) {
						JSONObject types = jArrayAdcolony.getJSONObject(j);
						if (types.getInt("id") == 3)
							adcolonyZoneId = types.getString("placement");
					}
					break;

				case 5:
					leadbolt = message.getString("key");
					break;

				case 6:
					iron = message.getString("key");
					break;

				case 7:
					unity = message.getString("key");
					break;

				case 8:
					appnext = message.getString("key");
					break;

				case 10:
					inmobi = message.getString("key");
					JSONArray jArrayInmobi = message.getJSONArray("types");
					for (int j = 0; j < jArrayInmobi.length(); j++) {
						JSONObject types = jArrayInmobi.getJSONObject(j);
						if (types.getInt("id") == 3)
							inmobiPl = types.getString("placement");
					}
					break;

				case 11:
					tapjoy = message.getString("key");
					break;

				case 12:
					start = message.getString("key");
					break;
				}
			}

			// The two arrays are parallel: the key at each index is saved with the value at the
			// same index. Adding a network means inserting both at matching positions, otherwise
			// values land under the wrong keys.
			saveAll(new String[] {
					adsVersionKey, 
					this.vungleAppIdKey,
					this.vunglePlacementIdKey, 
					this.admobAppIdKey, 
					this.admobInterstitialUnitIdKey,
					this.admobRewardedUnitIdKey,
					chartboostAppIdKey,
					chartboostSignatureKey , 
					adcolonyAppIdKey,
					adcolonyZoneIdKey,
					applovinKey ,
					leadboltKey,
					ironKey,
					unityKey,
					appnextKey,
					inmobiKey,
					inmobiPlacementKey,
					startKey,
					tapjoyKey
					},
					new String[] { 
							"" + version, 
							vungleAppId,
							vunglePlacementId, 
							admobAppId,
							admobInterstitialUnitId, 
							admobRewardedUnitId,
							chartboostAppId,
							chartboostSignature, 
							adcolonyAppId,
							adcolonyZoneId,
							applovin, 
							leadbolt, 
							iron, 
							unity, 
							appnext, 
							inmobi, 
							inmobiPl,
							start ,
							tapjoy});
		} catch (Throwable t) {
			// Catching Throwable also swallows Errors, and every failure is reported only through
			// the false result and a printed stack trace.
			t.printStackTrace();
			return false;
		}
		return true;
	}

	public int getVersion() {
		// The version is stored as text; "5" parses to 5. Since parseConfig writes only int
		// values, a stored value is always numeric.
		return Integer.valueOf(getString(adsVersionKey, "0"));
	}

	public String getApplovinKey() {
		return getString(applovinKey, "");
	}
	
	public String getAppnextKey() {
		return getString(appnextKey, "");
	}
	
	public String getInmobiKey() {
		return getString(inmobiKey, "");
	}

	public String getInmobiPlacementKey() {
		return getString(inmobiPlacementKey, "");
	}

	public String getStartKey() {
		return getString(startKey, "");
	}
	
	
	public String getTapjoyKey() {
		return getString(tapjoyKey, "");
	}
	
	public String getVungleAppId() {
		return getString(vungleAppIdKey, "");
	}

	public String getLeadboltKey() {
		return getString(leadboltKey, "");
	}

	public String getIronKey() {
		return getString(ironKey, "");
	}
	
	public String getUnityKey() {
		return getString(unityKey, "");
	}
	
	public String getVunglePlacementId() {
		return getString(vunglePlacementIdKey, "");
	}

	public String getAdmobAppId() {
		return getString(admobAppIdKey, "");
	}

	public String getAdmobInterstitialUnitId() {
		return getString(admobInterstitialUnitIdKey, "");
	}

	public String getAdmobRewardedUnitId() {
		return getString(admobRewardedUnitIdKey, "");
	}
	
	public String getChartboostAppId() {
		return getString(chartboostAppIdKey, "");
	}
	
	public String getChartboostSignature() {
		return getString(chartboostSignatureKey, "");
	}
	
	public String getAdcolonyAppId() {
		return getString(adcolonyAppIdKey, "");
	}
	
	public String getAdcolonyZoneId() {
		return getString(adcolonyZoneIdKey, "");
	}
		
	/**
	 * Puts every pair into one editor so all values are committed together; vals needs at least as
	 * many entries as strings.
	 */
	private void saveAll(String[] strings, String[] vals) {
		SharedPreferences.Editor edit = getPrefs().edit();
		for (int i = 0; i < strings.length; i++) {
			edit.putString(strings[i], vals[i]);
		}
		// commit writes synchronously on the calling thread.
		edit.commit();
	}

	private String getString(String string, String defaultVal) {
		// Returns defaultVal only when no value exists under the key. A stored empty string is
		// returned as "".
		return getPrefs().getString(string, defaultVal);
	}

	/**
	 * Needs setContext first: with a null context this throws NullPointerException, which
	 * parseConfig catches but the getters pass to their callers.
	 */
	private SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = context.getSharedPreferences("AdsInfo", Context.MODE_PRIVATE);
		}
		return prefs;
	}

}
