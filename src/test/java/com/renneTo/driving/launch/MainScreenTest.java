/*
 * Checks the main screen a logged-in driver sees: its four bottom tabs switch which child fragment
 * is shown, and the version check run at start-up either forces an update, offers one for later or
 * shows nothing. Each test sets the versions the server reports, then opens the screen through
 * openMain and reads the version dialog through versionDialog. openMain returns only once the main
 * fragment's view model holds the version answer and no dialog other than a MaterialDialog is
 * still showing, so the version dialog, if any, is already up.
 */
package com.renneTo.driving.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneto.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.MainAdjustPriceFragment;
import unnamed.MainFragment;
import unnamed.MainMineFragment;
import unnamed.MainPricingFragment;
import unnamed.RecordListFragment;

/** The main screen's tabs and the version check it runs when it opens. */
public class MainScreenTest extends AppTestBase {

    /** Opens the main screen of a logged-in driver; waits for the version answer and the requests' dialogs to close. */
    private MainActivity openMain() {
        // The login must come before the activity is built, because setup() below runs the whole
        // start-up at once.
        login("13700001111");
        // Set before the activity is built, so any overlay check made during setup() already reads
        // the permission as held.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version dialog is a MaterialDialog and stays open, so it is left out of the check;
        // any other dialog shown while the start-up requests run must have closed before the test
        // goes on.
        waitFor(() -> mainFragment(main).viewModel.versionInfo != null && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> !(d instanceof MaterialDialog) && d.isShowing()));
        return main;
    }

    /**
     * The cast assumes MainFragment fills fragment_container; any other fragment there throws
     * ClassCastException.
     */
    private static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Scans every dialog shown so far and keeps the last MaterialDialog among them; null when none
     * was shown, which sameVersionShowsNothing relies on.
     */
    private static MaterialDialog versionDialog() {
        MaterialDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) {
                dialog = (MaterialDialog) shown;
            }
        }
        return dialog;
    }

    @Test
    public void mainScreenShowsFourTabsAndEachTabsFragment() {
        MainFragment fragment = mainFragment(openMain());
        TextView[] tabs = {fragment.binding.tabPricing, fragment.binding.tabRecord,
                fragment.binding.tabAdjustPrice, fragment.binding.tabMine};
        String[] names = {"计价", "记录", "调价", "我的"};
        Class<?>[] contents = {MainPricingFragment.class, RecordListFragment.class,
                MainAdjustPriceFragment.class, MainMineFragment.class};
        // For tab i, its label is checked, it is clicked, and then all four tabs are checked
        // against it.
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], tabs[i].getText().toString());
            tabs[i].performClick();
            // Fragment transactions commit on the main looper, so the children are looked up only
            // after it has run.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment tab = fragment.getChildFragmentManager().findFragmentByTag("main_tab_" + j);
                assertEquals(i == j, tabs[j].isSelected());
                // A tab never opened has no fragment under its tag, and null counts as not
                // visible, so the check still holds for it.
                assertEquals(i == j, tab != null && tab.isVisible());
                if (i == j) {
                    assertTrue(contents[j].isInstance(tab));
                    assertEquals(View.VISIBLE, tab.getView().getVisibility());
                }
            }
        }
    }

    @Test
    public void versionAboveTheMinimumForcesTheUpdate() {
        server.setVersion("3.1.0", "3.1.0");
        MainActivity main = openMain();
        MaterialDialog dialog = versionDialog();
        assertTrue(dialog.isShowing());
        assertEquals("有新版本", dialog.getTitleView().getText().toString());
        assertEquals("1. 计价更准确\n2. 修复已知问题", dialog.getContentView().getText().toString());
        // With both reported versions at 3.1.0 the update is forced: no negative button, and back
        // cannot cancel the dialog.
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button hands the download to a VIEW intent and closes the activity, so the
        // app cannot be used without the update.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dj.travelguide.example/download/driving-3.0.1.apk", download.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateForLater() {
        server.setVersion("3.1.0", "3.0.0");
        MainActivity main = openMain();
        MaterialDialog dialog = versionDialog();
        // With the second version lower, the dialog offers a later update through its negative
        // button, which closes the dialog and leaves the screen open.
        assertEquals("稍后更新", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sameVersionShowsNothing() {
        // Reported versions equal to the app's own: no MaterialDialog is ever shown, so
        // versionDialog answers null.
        server.setVersion("3.0.1", "3.0.1");
        MainActivity main = openMain();
        assertNull(versionDialog());
        assertFalse(main.isFinishing());
    }
}
