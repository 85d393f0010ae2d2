/*
 * Checks MyCookie's Android-facing methods on Robolectric, with a fresh activity for each test.
 * The package manager shadow holds the apps each test registers through addActivity, so MyCookie's
 * intent queries find exactly those activities. Messages meant for Unity are checked as log lines
 * tagged UnitySendMessage, and launched intents through the activity shadow's started-activity
 * queue.
 */
package com.android.unitysdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MyCookieTest {
    private Activity activity;
    /**
     * Kept from setUp so each test can install packages and activities on the same shadow MyCookie
     * queries.
     */
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before every test, so MyCookie code that reads UnityPlayer.currentActivity gets this
        // test's activity.
        UnityPlayer.currentActivity = activity;
        packageManager = shadowOf(activity.getPackageManager());
    }

    /**
     * Registers one activity with a DEFAULT-category filter for the action. Given a MIME type, the
     * filter matches that type. Given null, it gets the LAUNCHER category instead, which is how a
     * launchable main activity is registered.
     */
    private ComponentName addActivity(String packageName, String className, String action, String type) throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        } else {
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void shareImageStartsAChooserForTheNamedAppWithTheImageAndText() throws Exception {
        // The file must exist in the external files dir before sharing, because the shared stream
        // is built from it. Its bytes do not matter.
        FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(null), "share.png"));
        out.write(new byte[] {1, 2, 3});
        out.close();
        // A second image sender registered first makes sure the target is picked by its class
        // name, not by being the first match.
        addActivity("com.other.app", "com.other.app.SendActivity", Intent.ACTION_SEND, "image/*");
        ComponentName target = addActivity("com.twitter.android", "com.twitter.composer.ComposerActivity",
                Intent.ACTION_SEND, "image/*");

        // ComposerActivity is matched against the registered class names, so only the composer
        // activity is chosen.
        new MyCookie().shareImage("play with me", "http://img", "ComposerActivity", "http://download");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, aimed at the matched component
        // and carrying the text and image.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(target, share.getComponent());
        assertEquals("play with me", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI under the app's file provider authority, not as a
        // file path, and its path ends in the file written above.
        assertEquals("content", image.getScheme());
        assertEquals("com.bubbleshoot.magicpop.balloonbreak.causalpuzzlegame.fileprovider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/share.png"));
    }

    @Test
    public void shareImageOpensTheDownloadUrlWhenNoAppMatches() throws Exception {
        // The only sender takes text/plain, so no image sender matches the name and the fallback
        // is taken.
        addActivity("com.other.app", "com.other.app.SendActivity", Intent.ACTION_SEND, "text/plain");

        new MyCookie().shareImage("play with me", "http://img", "ComposerActivity", "http://download");

        // With no match, the download URL is opened with ACTION_VIEW instead of a chooser.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://download"), opened.getData());
    }

    @Test
    public void checkAppNameLogsEveryActivityThatTakesSharedText() throws Exception {
        // Three senders are registered and only the two text/plain ones count. The image one is
        // left out, so exactly two lines are logged, in registration order.
        addActivity("com.one", "com.one.ShareActivity", Intent.ACTION_SEND, "text/plain");
        addActivity("com.two", "com.two.PostActivity", Intent.ACTION_SEND, "text/plain");
        addActivity("com.three", "com.three.PhotoActivity", Intent.ACTION_SEND, "image/*");

        new MyCookie().CheckAppName();

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("UnityAppName");
        assertEquals(2, lines.size());
        assertEquals(Arrays.asList("com.one.ShareActivity", "com.two.PostActivity"),
                Arrays.asList(lines.get(0).msg, lines.get(1).msg));
    }

    @Test
    public void cookieWrittenIsReadBack() {
        // The storage permission is granted so the write and read proceed instead of sending the
        // quit message.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCookie cookie = new MyCookie();

        // The second SetCookie replaces the first rather than appending to it. What is read back
        // is the last value plus a trailing newline.
        cookie.SetCookie(activity, "first");
        cookie.SetCookie(activity, "user=42");

        assertEquals("user=42\n", cookie.GetCookie(activity));
        // With the permission granted, nothing is sent to Unity.
        assertTrue(ShadowLog.getLogsForTag("UnitySendMessage").isEmpty());
    }

    @Test
    public void cookieWithoutStoragePermissionTellsUnityToQuit() {
        // Without the permission, reading the cookie sends Unity exactly one quit message to the
        // named object and method.
        new MyCookie().GetCookie(activity);

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("UnitySendMessage");
        assertEquals(1, lines.size());
        assertEquals("CanvasGame/GameQuitWithoutPermission/quit", lines.get(0).msg);
    }

    @Test
    public void installedAppIsFoundAndLaunched() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // The package is installed and also given a launcher activity, so it can both be found and
        // be started.
        packageManager.installPackage(game);
        ComponentName launcher = addActivity("com.example.game", "com.example.game.MainActivity", Intent.ACTION_MAIN, null);

        // isAvilible answers true only for an installed package name. An unknown name gives false.
        assertTrue(MyCookie.isAvilible(activity, "com.example.game"));
        assertFalse(MyCookie.isAvilible(activity, "com.example.missing"));

        // startActivityForPackage starts the package's launcher activity, registered above with
        // MAIN and LAUNCHER.
        MyCookie.startActivityForPackage(activity, "com.example.game");
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void vibratorRunsThePattern() {
        long[] pattern = {0, 100, 50, 200};

        // The pattern and the repeat index 2 go to the system vibrator unchanged, which the shadow
        // records.
        new MyCookie().StartVibrator(pattern, 2);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(Arrays.equals(pattern, shadowOf(vibrator).getPattern()));
        assertEquals(2, shadowOf(vibrator).getRepeat());
    }
}
