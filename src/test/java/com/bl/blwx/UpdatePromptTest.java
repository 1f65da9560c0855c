/*
 * Robolectric tests of the update prompt Home shows after its launch version check. The fake
 * server's seeded member "versions" list decides what the check sees; publish replaces that list
 * per test and restoreSeed puts the saved copy back afterwards. Each test grants or withholds
 * storage permission, starts Home, then waits for dialogs to appear or close. Then it clicks
 * through the update dialog and checks the toast and any started intent.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.customview.ResolveDialog;
import com.bl.blwx.customview.VersionUpdateDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Job 64: the update prompt Home shows on launch when the server has a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Copy of the seed's versions array from before the test; publish replaces the array in shared
     * server state, so it must be put back for later tests.
     */
    private JsonArray seeded;

    @Before
    public void keepSeed() {
        // The deep copy stays separate from the live array, so changes made during the test do not
        // reach it.
        seeded = member().getAsJsonArray("versions").deepCopy();
    }

    @After
    public void restoreSeed() {
        member().add("versions", seeded);
    }

    /**
     * Live seed object; changes made through it change what the server answers.
     */
    private static JsonObject member() {
        return SERVER.state.seed.getAsJsonObject("member");
    }

    /** The server's only published version of the app from now on. */
    private static void publish(String versionName, String state, String url) {
        JsonObject v = new JsonObject();
        v.addProperty("type", "2");
        v.addProperty("version_name", versionName);
        v.addProperty("download_url", url);
        v.addProperty("update_content", "修复已知问题");
        v.addProperty("state", state);
        JsonArray versions = new JsonArray();
        versions.add(v);
        // Replacing the whole array leaves exactly one published version.
        member().add("versions", versions);
    }

    private static void grantStorage() {
        // Without both grants Home requests READ_EXTERNAL_STORAGE instead of showing the update
        // dialog, as the permission test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Home as a guest reaches it ("browse as guest"). */
    private static Activity home() {
        return start(new Intent(context(), BLHomeActivity.class));
    }

    /**
     * Dismissed dialogs stay in Robolectric's shown list, so only one that is still showing of the
     * requested type is returned; null if there is none.
     */
    private static <D extends Dialog> D shown(Class<D> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    private static VersionUpdateDialog updateDialog() {
        // waitUntil returns nothing, so the dialog is looked up again once it exists.
        waitUntil("the update dialog", () -> shown(VersionUpdateDialog.class) != null);
        return shown(VersionUpdateDialog.class);
    }

    /** Waits until Home's version check is answered: its loading dialog, the first one shown, closes. */
    private static void versionChecked() {
        // Relies on Home's loading dialog being the first dialog recorded in the test.
        waitUntil("the version check", () -> !ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void newerVersionOnServer_showsUpdateDialog_andItsDownloadStartsTheInstaller() {
        grantStorage();
        // Allowing package installs sends the finished download straight to the installer rather
        // than to the ResolveDialog path tested below.
        shadowOf(context().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity home = home();
        VersionUpdateDialog dialog = updateDialog();
        // The dialog prefixes the seeded version_name with "V".
        assertEquals("V2.7.0", ((TextView) dialog.findViewById(R.id.version_update_edition)).getText().toString());
        assertEquals("优化视频播放体验\n修复已知问题", ((TextView) dialog.findViewById(R.id.version_update_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_update_cancelbt).getVisibility());

        // The confirm button starts the download, which shows the progress layout inside the same
        // dialog.
        dialog.findViewById(R.id.version_update_determinebt).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_update_progress_relativelayout).getVisibility());
        waitUntil("the installer", () -> !dialog.isShowing());
        assertEquals("下载成功，开始安装！", lastToast());
        // The installer is reached through an ACTION_VIEW intent carrying the APK MIME type and a
        // content URI from the app's file provider.
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.bl.blwx.provider.personal", install.getData().getAuthority());
        assertEquals("BLWX.apk", install.getData().getLastPathSegment());
    }

    @Test
    public void withoutStoragePermission_homeAsksForItAndShowsNoDialog() {
        Activity home = home();
        // No storage grant here, so Home asks for permission once the check is answered.
        versionChecked();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shown(VersionUpdateDialog.class));
    }

    @Test
    public void sameVersionOnServer_showsNoDialog() {
        // This version counts as no update, so Home neither asks for permission nor shows the
        // dialog.
        publish("2.6.8", "0", SERVER.url() + "/files/BLWX.apk");
        grantStorage();
        Activity home = home();
        versionChecked();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertNull(shown(VersionUpdateDialog.class));
    }

    @Test
    public void forcedUpdate_state1_hasNoCancel() {
        // The dialog appears for "2.6.10" although it sorts below "2.6.8" as a plain string, so
        // versions are not ranked by string order.
        publish("2.6.10", "1", SERVER.url() + "/files/BLWX.apk");
        grantStorage();
        home();
        VersionUpdateDialog dialog = updateDialog();
        assertEquals("V2.6.10", ((TextView) dialog.findViewById(R.id.version_update_edition)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.version_update_cancelbt).getVisibility());
        // In forced mode the cancel button is gone and the extra text view is shown instead.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_update_text).getVisibility());
    }

    @Test
    public void installsNotAllowed_askToAllowThemInSettings() {
        // Package installs are left at their default here, so confirming the download leads to the
        // request dialog.
        grantStorage();
        Activity home = home();
        updateDialog().findViewById(R.id.version_update_determinebt).performClick();
        waitUntil("the request to allow installs", () -> shown(ResolveDialog.class) != null);
        ResolveDialog ask = shown(ResolveDialog.class);
        // Nothing is launched until the user confirms the request.
        assertNull(shadowOf(home).getNextStartedActivity());
        ask.findViewById(R.id.btn_ok).performClick();
        // Confirming opens the unknown-sources settings screen for this package only.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.bl.blwx", settings.getDataString());
    }

    @Test
    public void failedDownload_saysSo() {
        // The test expects the download from this URL to fail.
        publish("2.7.0", "0", SERVER.url() + "/files/gone");
        grantStorage();
        Activity home = home();
        VersionUpdateDialog dialog = updateDialog();
        dialog.findViewById(R.id.version_update_determinebt).performClick();
        waitUntil("the failure", () -> !dialog.isShowing());
        assertEquals("下载失败", lastToast());
        // A failed download closes the dialog without starting the installer.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
