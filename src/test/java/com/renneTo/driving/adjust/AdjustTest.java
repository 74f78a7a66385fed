/*
 * Drives the main screen's adjust-price tab against the test backend server, each test logging in
 * its own phone number. Row taps only record started intents. The test builds those activities
 * itself through open(), which tracks their controllers so settle() can destroy any that finish.
 * saveInModeEditor stops the request screen while the mode editor runs and restarts it afterwards.
 * Outcomes are read back from the my-adjustments list, each row flattened into
 * "type|address|state" from its text views in tree order.
 */
package com.renneTo.driving.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.main.view.AllCityActivity;
import com.renneto.common.base.ContainerActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdjustEditCityFragment;
import unnamed.AdjustMyFragment;
import unnamed.AdjustNewCityFragment;
import unnamed.AdjustOptimizeFragment;
import unnamed.AdjustRuleFragment;
import unnamed.ApiServiceProvider;
import unnamed.PricingModeFragment;

/** The adjust-price tab of the main screen and the screens its rows open. */
public class AdjustTest extends AppTestBase {
    /**
     * Controllers of every activity built through open(). saveInModeEditor looks the request
     * screen up here, so screens must be opened through open().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by openAdjustTab; openRow reads the intents this activity started, so the tab must be
     * opened first.
     */
    private MainActivity main;
    private RecyclerView tabRows;

    /**
     * Robolectric only records a started intent. Each tap is therefore checked by the
     * ContainerActivity it asks for and the fragment name it carries, in adapter order.
     */
    @Test
    public void tabRowsOpenTheAdjustScreens() {
        login("13900000001");
        Class<?>[] screens = {AdjustMyFragment.class, AdjustNewCityFragment.class, AdjustEditCityFragment.class,
                AdjustOptimizeFragment.class, AdjustRuleFragment.class};
        RecyclerView rows = openAdjustTab();
        assertEquals(screens.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition answers null for rows not laid out, so the row is
            // scrolled to and the looper run first.
            rows.scrollToPosition(i);
            settle();
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(screens[i].getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
        }
    }

    @Test
    public void myAdjustmentsListAddressTypeAndState() {
        login("13900000002");
        openAdjustTab();
        // The three requests are made through the API directly; the tab is still opened because
        // myAdjustments taps its row 0.
        int approved = submit(110100);
        int refused = submit(310100);
        submit(440100);
        // One is approved, one refused and the third left unreviewed, giving one row in each
        // state.
        server.review(approved, true);
        server.review(refused, false);

        // myAdjustments waits until exactly three rows are shown.
        List<String> rows = myAdjustments(3);
        assertTrue(rows.toString(), rows.contains("城市调价|北京-北京市|已审核"));
        assertTrue(rows.toString(), rows.contains("城市调价|上海-上海市|已拒绝"));
        assertTrue(rows.toString(), rows.contains("城市调价|广东-广州市|待审核"));
    }

    @Test
    public void newCityRequestNeedsItsFieldsThenGoesThroughTheModeEditor() {
        login("13900000003");
        openAdjustTab();
        // Row 1 is the new-city request. Each tap with a field still empty must toast that field's
        // message, which pins the checking order: city, province, then link.
        ContainerActivity request = openRow(1);
        AdjustNewCityFragment screen = shown(request);
        next(screen.binding.titleBar, "主标题（计价名）不能为空");
        screen.binding.cityInput.setText("苏州市");
        next(screen.binding.titleBar, "副标题（省份名）不能为空");
        screen.binding.provinceInput.setText("江苏");
        next(screen.binding.titleBar, "价格通报网页链接不能为空");
        screen.binding.urlInput.setText("https://jiage.example/suzhou");
        // null means no toast: the fields passed and the mode editor was started.
        next(screen.binding.titleBar, null);

        // The editor's title must be the city just typed.
        saveInModeEditor(request, "苏州市");
        assertTrue(request.isFinishing());
        assertEquals(List.of("新增城市|江苏-苏州市|待审核"), myAdjustments(1));
        // The saved request closes only the screen it came from.
        assertFalse(openRow(1).isFinishing());
    }

    @Test
    public void optimiseAndEditCityRequestsPickACityThenGoThroughTheModeEditor() {
        login("13900000004");
        openAdjustTab();
        // Row 3 is optimisation; it needs a city, then a description.
        ContainerActivity optimise = openRow(3);
        AdjustOptimizeFragment screen = shown(optimise);
        next(screen.binding.titleBar, "优化城市不能为空");
        pickCity(optimise, screen.binding.cityText, "杭州市");
        next(screen.binding.titleBar, "优化说明不能为空");
        screen.binding.descriptionInput.setText("夜间起步价应为16元");
        next(screen.binding.titleBar, null);
        saveInModeEditor(optimise, "杭州市");
        assertTrue(optimise.isFinishing());

        // Row 2 is city editing; it needs a picked city, then the link.
        ContainerActivity edit = openRow(2);
        AdjustEditCityFragment editScreen = shown(edit);
        pickCity(edit, editScreen.binding.cityText, "成都市");
        next(editScreen.binding.titleBar, "调价通报网站链接不能为空");
        editScreen.binding.linkInput.setText("https://jiage.example/chengdu");
        next(editScreen.binding.titleBar, null);
        saveInModeEditor(edit, "成都市");
        assertTrue(edit.isFinishing());

        List<String> rows = myAdjustments(2);
        assertTrue(rows.toString(), rows.contains("计价优化|浙江-杭州市|待审核"));
        assertTrue(rows.toString(), rows.contains("城市调价|四川-成都市|待审核"));
    }

    @Test
    public void rewardRulesShareTheReferralAndOpenTheGroup() {
        login("13900000005");
        openAdjustTab();
        // Row 4 opens the reward rules: the first entry shares the referral, the second opens the
        // group.
        ContainerActivity rules = openRow(4);
        AdjustRuleFragment screen = shown(rules);
        assertEquals("奖励规则", screen.binding.titleBar.getCenterTextView().getText().toString());
        RecyclerView entries = screen.binding.recyclerView;
        settle();

        // The referral is shared once the server has told it.
        waitFor(() -> {
            // Tapped on every pass, since a tap starts nothing until the server's answer has
            // arrived. peek leaves the intent for getNextStartedActivity to take below.
            entries.getChildAt(0).performClick();
            return shadowOf(rules).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(rules).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; the shared text must equal the logged-in phone
        // number.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("13900000005", send.getStringExtra(Intent.EXTRA_TEXT));

        entries.getChildAt(1).performClick();
        Intent group = shadowOf(rules).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        // The group opens as a QQ deep link ending with the group key.
        assertTrue(group.getDataString(), group.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?")
                && group.getDataString().endsWith("YOUR_QQ_GROUP_KEY"));

        // Without the QQ app the link cannot open: a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true) set just above, Robolectric throws ActivityNotFoundException
        // for an intent no installed activity resolves. This second tap must therefore end in the
        // toast.
        entries.getChildAt(1).performClick();
        assertEquals(rules.getString(R.string.qq_not_installed), ShadowToast.getTextOfLatestToast());
    }

    /** A city change request for the city, submitted as the mode editor does; answers its id. */
    private static int submit(int cityId) {
        AdjustCityVo city = new AdjustCityVo();
        city.setId(cityId);
        // adjust_adjust answers the new request's id; the request is then saved under that id with
        // an empty config object.
        int id = ApiServiceProvider.createApiService().adjust_adjust(city).blockingFirst().getData();
        JsonObject save = new JsonObject();
        save.addProperty("id", id);
        save.add("config", new JsonObject());
        ApiServiceProvider.createApiService().adjust_save(save).blockingFirst();
        return id;
    }

    private RecyclerView openAdjustTab() {
        // setup() takes MainActivity to resumed. After the tab click, the tab fragment is found as
        // a child of the first top-level fragment by its tag "main_tab_2", and its list is kept
        // for openRow.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_adjust_price).performClick();
        settle();
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("main_tab_2");
        return tabRows = tab.getView().findViewById(R.id.recycler_view);
    }

    /** Taps the tab's row and opens the screen it asks for. */
    private ContainerActivity openRow(int row) {
        tabRows.scrollToPosition(row);
        settle();
        tabRows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The tap only records the intent; open builds the ContainerActivity from it and tracks
        // it, and settle lets its fragment load.
        ContainerActivity screen = open(ContainerActivity.class, shadowOf(main).getNextStartedActivity());
        settle();
        return screen;
    }

    /** The rows of my adjustments, opened from the tab, once there are that many: "type|address|state". */
    private List<String> myAdjustments(int count) {
        // Opens a fresh list screen on every call. If the row count never equals count, for
        // example when there are more rows, waitFor fails after 10 s.
        AdjustMyFragment screen = shown(openRow(0));
        RecyclerView list = screen.binding.recyclerView;
        waitFor(() -> {
            settle();
            return list.getChildCount() == count;
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            // Texts are joined in view-tree order, which is what yields "type|address|state".
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** Picks the city in the city picker the text opens, and hands the answer back to the screen. */
    private void pickCity(Activity screen, TextView cityText, String city) {
        cityText.performClick();
        // The picker is started for a result; it is built from that intent so its answer can be
        // fed back below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AllCityActivity.class.getName(), pick.getComponent().getClassName());
        AllCityActivity picker = open(AllCityActivity.class, pick);
        RecyclerView cities = picker.findViewById(R.id.rvCity);
        // The city list loads from the server, so the looper is run until the wanted row is shown.
        waitFor(() -> {
            settle();
            return rowWith(cities, city) != null;
        });
        rowWith(cities, city).performClick();
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the screen's
        // onActivityResult, which must then show the city.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals(city, cityText.getText().toString());
    }

    /**
     * Saves the mode editor the request screen opened, once it shows the city's pricing; the
     * request screen waits stopped below it and comes back when the editor closes.
     */
    private void saveInModeEditor(Activity request, String title) {
        // Requires the request screen to have been opened through open(). pause().stop() mirrors
        // it going under the editor.
        ActivityController<?> below = opened.stream().filter(c -> c.get() == request).findFirst().get();
        below.pause().stop();
        ContainerActivity editor = open(ContainerActivity.class, shadowOf(request).getNextStartedActivity());
        PricingModeFragment modes = shown(editor);
        assertEquals(title, modes.binding.titleBar.getCenterTextView().getText().toString());
        waitFor(() -> {
            settle();
            // More than one item means the city's pricing has loaded.
            return modes.binding.recyclerView.getAdapter().getItemCount() > 1;
        });
        // actionView is the mode editor's save text on the right of its title bar.
        editor.findViewById(R.id.actionView).performClick();
        waitFor(editor::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        settle();
        // restart().resume() brings the request screen back, so it can react to the save; the
        // following settle destroys it if it finished.
        below.restart().resume();
        settle();
    }

    /** Taps the title bar's right text: a refusal shows the message, else nothing is shown. */
    private void next(CommonTitleBar bar, String refusal) {
        // Resetting first makes a null latest toast mean this tap showed none.
        ShadowToast.reset();
        textView(bar, "下一步").performClick();
        settle();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity activity) {
        // The cast is unchecked: the caller's target type decides it, and a wrong type fails at
        // the assignment.
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed before it is tracked.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Lets the main looper run a while; activities that finished are destroyed, as Android does. */
    private void settle() {
        // idleFor advances the main looper's clock by 100 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Iterates a copy because finished controllers are removed from opened inside the loop.
        for (ActivityController<?> controller : new ArrayList<>(opened)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                opened.remove(controller);
            }
        }
    }

    /** The shown row of the list that holds the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and null
        // is answered.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? view : null;
        }
        // Depth-first; the first match wins. A view that is neither a TextView nor a ViewGroup
        // ends the loop at once and gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Any TextView subclass counts, and its children are not visited; ViewGroups are walked
        // depth-first in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
