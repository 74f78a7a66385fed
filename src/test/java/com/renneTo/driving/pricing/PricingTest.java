/*
 * Robolectric tests for the pricing tab: its page of mode slots and recent cities, its page of all
 * cities, the dialogs that lead from a row to the meter or the mode editor, and the editor's
 * loading and saving. Tests log in, seed data through api(), open MainActivity with openTab, and
 * click rows found by exact text. Results are read from started intents and from values read back
 * through the API. openTab sets the main field, which startedMeter, startedEditor and the
 * shadowOf(main) checks read, so those need openTab first. Editor tests may also build
 * ContainerActivity straight from an intent and bundle.
 */
package com.renneTo.driving.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneTo.driving.bussiness.enums.FromAction;
import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.bussiness.pricing.vo.ModeVo;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneTo.driving.main.view.AllCityActivity;
import com.renneto.common.base.ContainerActivity;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.main.CityBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import unnamed.ApiService;
import unnamed.ApiServiceProvider;
import unnamed.CitySelectFragment;
import unnamed.EventCenter;
import unnamed.IntentKeys;
import unnamed.ItemCityModeBinding;
import unnamed.MainPricingFragment;
import unnamed.MyCityFragment;
import unnamed.PricingModeFragment;
import unnamed.WebViewFragment;

/**
 * The pricing tab (my modes and recent cities, all cities) and the mode editor, against the
 * backend stand-in.
 */
public class PricingTest extends AppTestBase {
    /**
     * City ids used both as history-record requests and as the id the meter must receive.
     */
    private static final int BEIJING = 110100;
    private static final int SHANGHAI = 310100;

    /**
     * AppApplication sets up blankj's Utils on a thread without a looper once the agreement is
     * given, where that library's activity tracker fails to initialise; it is loaded here first,
     * on the main thread, before the base class gives the agreement.
     */
    @Rule
    public final TestRule utilsOnMainThread = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // Loading the class runs its static setup here, on the thread running the test, before
            // base.evaluate lets the base class give the agreement.
            Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            base.evaluate();
        }
    };

    /**
     * The last MainActivity built by openTab; intents started from pricing rows are read from its
     * shadow.
     */
    private MainActivity main;

    @Test
    public void tabShowsThePageItsIndexSays() {
        login("13800000001");
        MainPricingFragment tab = openTab();
        // Page 0 is the mode-and-recent-cities page, and the activated view marks the label of the
        // current page.
        assertEquals(0, tab.binding.viewPager.getCurrentItem());
        assertTrue(tab.binding.recyclerView.isActivated());
        assertNotNull(page(tab, MyCityFragment.class));

        // The title label moves to page 1, which attaches CitySelectFragment; the view model's
        // index, the pager and both labels' activated states follow.
        tab.binding.titleTextView.performClick();
        waitFor(() -> page(tab, CitySelectFragment.class) != null);
        assertEquals(1, (int) tab.viewModel.uiState.index.getValue());
        assertEquals(1, tab.binding.viewPager.getCurrentItem());
        assertTrue(tab.binding.titleTextView.isActivated());
        assertFalse(tab.binding.recyclerView.isActivated());

        // A swipe back sets the index, and the label follows it.
        tab.binding.viewPager.setCurrentItem(0);
        waitFor(() -> tab.viewModel.uiState.index.getValue() == 0);
        assertTrue(tab.binding.recyclerView.isActivated());
    }

    @Test
    public void myModesAndRecentCitiesLoadOnOpenAndOnPull() {
        login("13800000002");
        // One recent city before opening, so the list loads with the three mode slots plus
        // Beijing.
        api().add_city_history_record(new PricingRequest(BEIJING)).blockingFirst();
        MyCityFragment my = page(openTab(), MyCityFragment.class);
        RecyclerView list = my.binding.swipeTarget;
        waitFor(() -> findText(list, "北京-北京市") != null);
        // The three mode slots (none set yet) come before the recent cities.
        assertEquals(4, my.cityItems.size());
        // An unset slot shows its default name with the 自订 suffix and the 未设置 tip.
        assertEquals("模式一(自订)", my.cityItems.get(0).getShowName());
        assertEquals("未设置", my.cityItems.get(0).getTipText());

        // Shanghai is added after the screen has loaded; only the pull-down refresh brings it in,
        // newest first: Shanghai at 3, Beijing at 4.
        api().add_city_history_record(new PricingRequest(SHANGHAI)).blockingFirst();
        pullDown(my.binding.swipeRefreshLayout);
        waitFor(() -> my.cityItems.size() == 5);
        assertEquals("上海-上海市", my.cityItems.get(3).getShowName());
        assertEquals("北京-北京市", my.cityItems.get(4).getShowName());
    }

    @Test
    public void renamedModeReadsBackAndRefusedNamesAreToldWhy() {
        login("13800000003");
        addMode("mode_1");
        MyCityFragment my = page(openTab(), MyCityFragment.class);
        RecyclerView list = my.binding.swipeTarget;

        // Renaming goes through the row menu and an input dialog. The row then shows the new name
        // with the 自订 suffix, and the alias is read back through the API.
        rename(list, "模式一(自订)", "夜班模式");
        waitFor(() -> findText(list, "夜班模式(自订)") != null);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("夜班模式", myMode("mode_1").getAlias());

        // The server refuses a name past 20 characters; the list keeps the old one.
        rename(list, "夜班模式(自订)", "一二三四五六七八九十一二三四五六七八九十一");
        // The name has 21 characters, one past the limit; the refusal toast arrives later, and the
        // stored alias stays the same.
        waitFor(() -> "名称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("夜班模式", myMode("mode_1").getAlias());
    }

    @Test
    public void useOpensTheMeterForAModeOrARecentCity() {
        login("13800000004");
        // The mode's id is kept so the meter's arguments can be checked against it.
        int id = addMode("mode_2");
        api().add_city_history_record(new PricingRequest(BEIJING)).blockingFirst();
        // Location permissions are granted first, so the meter starts directly when a meter type
        // is picked.
        grantLocation();
        RecyclerView list = page(openTab(), MyCityFragment.class).binding.swipeTarget;

        // A mode row opens a menu, and 使用 leads on to the meter-type dialog.
        clickRow(list, "模式二(自订)");
        choose("使用");
        // The model dialog's "取消" opens nothing.
        choose("取消");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Repeated with 标准模式: the meter gets the slot's id, the row title and the slot name, with
        // the multiple-meter flag off.
        clickRow(list, "模式二(自订)");
        choose("使用");
        choose("标准模式");
        Bundle meter = startedMeter();
        assertEquals(id, meter.getInt(IntentKeys.idKey));
        assertEquals("模式二(自订)", meter.getString(IntentKeys.titleKey));
        assertEquals("mode_2", meter.getString(IntentKeys.modeKey));
        assertFalse(meter.getBoolean(IntentKeys.multipleMeterTypeKey));

        // A recent-city row goes straight to the meter-type dialog; the meter gets the city id and
        // no mode name.
        clickRow(list, "北京-北京市");
        choose("标准模式");
        meter = startedMeter();
        assertEquals(BEIJING, meter.getInt(IntentKeys.idKey));
        assertEquals("北京-北京市", meter.getString(IntentKeys.titleKey));
        assertFalse(meter.containsKey(IntentKeys.modeKey));
    }

    @Test
    public void setParametersOrAnUnsetModeOpensTheEditor() {
        login("13800000005");
        int id = addMode("mode_1");
        RecyclerView list = page(openTab(), MyCityFragment.class).binding.swipeTarget;

        // 设置参数 opens the editor in a ContainerActivity with ACTION_EDIT, the mode's id and its
        // slot name.
        clickRow(list, "模式一(自订)");
        choose("设置参数");
        Bundle editor = startedEditor();
        assertEquals(id, editor.getInt(IntentKeys.idKey));
        assertEquals("mode_1", editor.getString(IntentKeys.modeKey));
        assertEquals(ArgModeFromAction.ACTION_EDIT, editor.getSerializable(IntentKeys.fromActionKey));

        // A slot with no mode yet (id 0) skips the menu.
        clickRow(list, "模式三(自订)");
        editor = startedEditor();
        assertEquals(0, editor.getInt(IntentKeys.idKey));
        assertEquals("mode_3", editor.getString(IntentKeys.modeKey));
    }

    @Test
    public void allCitiesLoadGroupedWithTheIndexBar() {
        login("13800000006");
        MainPricingFragment tab = openTab();
        tab.binding.titleTextView.performClick();
        // Waits until the fragment exists and holds all five cities.
        waitFor(() -> page(tab, CitySelectFragment.class) != null
                && page(tab, CitySelectFragment.class).cityList.size() == 5);
        CitySelectFragment cities = page(tab, CitySelectFragment.class);
        // In the groups' order, each city tagged with its group's letter.
        StringBuilder order = new StringBuilder();
        for (CityBean city : cities.cityList) {
            order.append(city.getSuspensionTag()).append(city.getCity());
        }
        // Groups come in letter order B, C, G, H, S, with one city each.
        assertEquals("B北京市C成都市G广州市H杭州市S上海市", order.toString());

        // The bar holds the groups' letters: the finger's letter shows while it is down.
        View bar = cities.binding.indexBar;
        // y 1 is the top of the bar, its first letter B; height − 1 is the bottom, its last letter
        // S. The hint shows while the finger is down and is gone after UP.
        touch(bar, MotionEvent.ACTION_DOWN, 1);
        assertEquals("B", cities.binding.tvSideBarHint.getText().toString());
        assertEquals(View.VISIBLE, cities.binding.tvSideBarHint.getVisibility());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getHeight() - 1);
        assertEquals("S", cities.binding.tvSideBarHint.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() - 1);
        assertEquals(View.GONE, cities.binding.tvSideBarHint.getVisibility());
    }

    @Test
    public void pickingACityOnTheTabOpensOneMeterOrFour() {
        login("13800000007");
        grantLocation();
        MainPricingFragment tab = openTab();
        tab.binding.titleTextView.performClick();
        waitFor(() -> page(tab, CitySelectFragment.class) != null
                && findText(page(tab, CitySelectFragment.class).binding.recyclerView, "上海市") != null);
        RecyclerView list = page(tab, CitySelectFragment.class).binding.recyclerView;

        // 合乘模式 sets the multiple-meter flag, 标准模式 leaves it false, and 取消 starts nothing.
        clickRow(list, "上海市");
        choose("合乘模式");
        Bundle meter = startedMeter();
        assertEquals(SHANGHAI, meter.getInt(IntentKeys.idKey));
        assertEquals("上海市", meter.getString(IntentKeys.titleKey));
        assertTrue(meter.getBoolean(IntentKeys.multipleMeterTypeKey));

        clickRow(list, "北京市");
        choose("标准模式");
        meter = startedMeter();
        assertEquals(BEIJING, meter.getInt(IntentKeys.idKey));
        assertFalse(meter.getBoolean(IntentKeys.multipleMeterTypeKey));

        clickRow(list, "北京市");
        choose("取消");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editorExplainsImportsACityThroughThePickerAndSavesANewMode() {
        login("13800000008");
        RecyclerView list = page(openTab(), MyCityFragment.class).binding.swipeTarget;
        clickRow(list, "模式一(自订)");
        // An unset slot skips the menu, so the next started intent is the editor's, built here
        // into an activity.
        ContainerActivity activity = startEditor(shadowOf(main).getNextStartedActivity());
        PricingModeFragment editor = editorOf(activity);
        // The editor shows 99 rows of default values, the first 500, under a header that offers a
        // city import.
        waitFor(() -> editor.modeItems.size() == 99);
        assertEquals("500", editor.modeItems.get(0).getValue());
        assertEquals("导入城市参数", header(editor).getText().toString());

        // 说明 and 保存 read on the title bar
        int bar = ((ColorDrawable) editor.binding.titleBar.getBackground()).getColor();
        assertNotEquals(bar, editor.headerBinding.explainView.getCurrentTextColor());
        assertNotEquals(bar, ((TextView) saveButton(editor)).getCurrentTextColor());
        editor.headerBinding.explainView.performClick();
        shadowOf(getMainLooper()).idle();
        // 说明 starts a WebViewFragment whose arguments carry the title 教程.
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getCanonicalName(), explain.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals("教程", explain.getBundleExtra(ContainerActivity.BUNDLE).getString(IntentKeys.titleKey));

        // The header opens the city list for a result; the picked city comes back to the editor.
        header(editor).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AllCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for a result with ACTION_FOR_RESULT, rather than to open a meter.
        assertEquals(FromAction.ACTION_FOR_RESULT, pick.intent.getSerializableExtra(IntentKeys.fromActionKey));
        Activity cities = Robolectric.buildActivity(AllCityActivity.class, pick.intent).setup().get();
        waitFor(() -> findText(cities.getWindow().getDecorView(), "上海市") != null);
        // Picking a row finishes the picker with RESULT_OK and a CityBean carrying Shanghai's id.
        clickRow((RecyclerView) cities.findViewById(unnamed.R.id.rvCity), "上海市");
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent result = shadowOf(cities).getResultIntent();
        assertEquals(SHANGHAI, ((CityBean) result.getSerializableExtra(IntentKeys.serializableKey)).getId());

        // The result is passed back to the editor activity. The editor loads Shanghai's parameters
        // (first value 1000), stores the city name and changes the header to 重新选择城市.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        waitFor(() -> "1000".equals(editor.modeItems.get(0).getValue()));
        assertEquals("上海市", editor.viewModel.state.cityName.getValue());
        waitFor(() -> "重新选择城市".equals(header(editor).getText().toString()));

        // Saving an unset slot creates a mode: it gets a non-zero id and stores the imported
        // values 1000 and 240 as group 0's first two items.
        saveButton(editor).performClick();
        waitFor(activity::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        ModeVo mode = myMode("mode_1");
        assertTrue(mode.getId() != 0);
        assertEquals("1000", storedValue(mode.getId(), 0, 0));
        assertEquals("240", storedValue(mode.getId(), 0, 1));
    }

    @Test
    public void editorEditsValuesByInputTypeAndSavesMyMode() {
        login("13800000009");
        int id = addMode("mode_1");
        RecyclerView list = page(openTab(), MyCityFragment.class).binding.swipeTarget;
        clickRow(list, "模式一(自订)");
        choose("设置参数");
        ContainerActivity activity = startEditor(shadowOf(main).getNextStartedActivity());
        PricingModeFragment editor = editorOf(activity);
        RecyclerView rows = editor.binding.recyclerView;
        waitFor(() -> findText(rows, "起步价包含候时") != null);

        // Boolean rows show a switch and hide the text field; each of the two switches is clicked
        // once.
        ItemCityModeBinding wait = row(rows, "起步价包含候时");
        assertEquals(View.VISIBLE, wait.switchView.getVisibility());
        assertEquals(View.GONE, wait.valueEdit.getVisibility());
        wait.switchView.performClick();
        row(rows, "金额取整").switchView.performClick();
        ItemCityModeBinding cycle = row(rows, "里程计算周期");
        // Input types follow the item: whole numbers, decimals, and plain text for a time of day.
        assertEquals(InputType.TYPE_CLASS_NUMBER, cycle.valueEdit.getInputType());
        cycle.valueEdit.setText("800");
        ItemCityModeBinding start = row(rows, "起步价");
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, start.valueEdit.getInputType());
        start.valueEdit.setText("12.5");
        scrollTo(rows, 25);
        waitFor(() -> findText(rows, "开始时间") != null);
        ItemCityModeBinding from = row(rows, "开始时间");
        assertEquals(InputType.TYPE_CLASS_TEXT, from.valueEdit.getInputType());
        from.valueEdit.setText("06:30");
        // Two passes to the end and back recycle the rows, so typed values and switch states must
        // survive being rebound.
        for (int i = 0; i < 2; i++) { // through recycled rows and back
            scrollTo(rows, rows.getAdapter().getItemCount() - 1);
            scrollTo(rows, 0);
        }
        waitFor(() -> findText(rows, "起步价包含候时") != null);

        saveButton(editor).performClick();
        waitFor(activity::isFinishing);
        // Indexes are group then item: group 0 holds the cycle and both switches, group 1 the
        // start price, group 2 the start time. Switches store Booleans, fields Strings.
        assertEquals("800", storedValue(id, 0, 0));
        assertEquals(true, storedValueObject(id, 0, 3));
        assertEquals(false, storedValueObject(id, 0, 4));
        assertEquals("12.5", storedValue(id, 1, 0));
        assertEquals("06:30", storedValue(id, 2, 0));
    }

    @Test
    public void editorLoadsAndSavesPriceAdjustments() {
        login("13800000011");
        // A new city: the request is made, then its (default) parameters load.
        AdjustNewCityVo city = new AdjustNewCityVo();
        city.city.set("苏州市");
        city.province.set("江苏");
        city.url.set("https://jt.example/price.html");
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.titleKey, "苏州市");
        bundle.putSerializable(IntentKeys.dataVoKey, city);
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_ADJUST_NEW_CITY);
        ContainerActivity activity = startEditor(editorIntent(bundle));
        PricingModeFragment editor = editorOf(activity);
        // A new adjustment city loads the default parameters, so the first value is 500.
        waitFor(() -> editor.modeItems.size() == 99);
        assertEquals("500", editor.modeItems.get(0).getValue());

        // The flag is set to false first, so only this save can turn it true; the city then shows
        // up as the one adjustment.
        EventCenter.getInstance().getAdjustSuccess().setValue(false);
        saveButton(editor).performClick();
        waitFor(activity::isFinishing);
        assertTrue(EventCenter.getInstance().getAdjustSuccess().getValue());
        assertEquals(1, api().adjust_my(new BaseRequest()).blockingFirst().getData().size());

        // An existing city: its own parameters load.
        AdjustCityVo beijing = new AdjustCityVo();
        beijing.setId(BEIJING);
        beijing.setExplain("https://jt.example/beijing.html");
        bundle.putSerializable(IntentKeys.dataVoKey, beijing);
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_ADJUST_EDIT_CITY);
        ContainerActivity editing = startEditor(editorIntent(bundle));
        PricingModeFragment edit = editorOf(editing);
        waitFor(() -> edit.modeItems.size() == 99);
        // Beijing's own parameters load, and item 1 reads 300.
        assertEquals("300", edit.modeItems.get(1).getValue());

        // A decimal for a whole-number item is refused: the editor stays open with the reason.
        row(edit.binding.recyclerView, "里程计算周期").valueEdit.setText("800.5");
        saveButton(edit).performClick();
        waitFor(() -> "里程计算周期须为整数".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editing.isFinishing());

        // Groups handed over as json fill the list as the editor opens.
        Bundle handed = new Bundle();
        handed.putString(IntentKeys.titleKey, "模式一");
        // The groups fetched for id 0 are handed over as json, and the editor fills its 99 rows
        // from them as it opens.
        handed.putString(IntentKeys.dataJsonKey, new Gson().toJson(api().get_mode_detail(new PricingRequest(0)).blockingFirst().getData()));
        assertEquals(99, editorOf(startEditor(editorIntent(handed))).modeItems.size());
    }

    // ---- helpers ----

    private static ApiService api() {
        return ApiServiceProvider.createApiService();
    }

    /** Adds a mode of this slot name with the default parameters; answers its id. */
    private static int addMode(String name) {
        // The config object is empty. The add call's answer is not used; the id is read back by
        // slot name instead.
        JsonObject body = new JsonObject();
        body.addProperty("mode", name);
        body.add("config", new JsonObject());
        api().add_my_mode(body).blockingFirst();
        return myMode(name).getId();
    }

    private static ModeVo myMode(String name) {
        for (ModeVo mode : api().getMycity(new BaseRequest()).blockingFirst().getData().getMode()) {
            // Matches the slot name such as mode_1; no match fails the test.
            if (name.equals(mode.getName())) return mode;
        }
        throw new AssertionError("no mode " + name);
    }

    private static Object storedValueObject(int modeId, int group, int item) {
        List<ModeIGroup> groups = api().get_mode_detail(new PricingRequest(modeId)).blockingFirst().getData();
        // group and item index the detail's groups and the items inside one group; the value is
        // returned as stored, a String or a Boolean.
        return groups.get(group).getGroup().get(item).getValue();
    }

    private static String storedValue(int modeId, int group, int item) {
        return (String) storedValueObject(modeId, group, item);
    }

    private static void grantLocation() {
        // Fine, coarse and background location are granted on the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private MainPricingFragment openTab() {
        // Builds a new MainActivity on every call and replaces main. Pricing is tab main_tab_0,
        // and the wait lasts until MyCityFragment has laid out rows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        Fragment mainFragment = main.getSupportFragmentManager().getFragments().get(0);
        MainPricingFragment tab = (MainPricingFragment) mainFragment.getChildFragmentManager().findFragmentByTag("main_tab_0");
        waitFor(() -> page(tab, MyCityFragment.class) != null
                && page(tab, MyCityFragment.class).binding.swipeTarget.getChildCount() > 0);
        return tab;
    }

    private static <T extends Fragment> T page(MainPricingFragment tab, Class<T> type) {
        // Null until the page is attached, so callers can poll it inside waitFor.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static View find(View view, Predicate<View> test) {
        // Depth-first, root first; the first match in child order wins.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly, unlike containment in findViewsWithText.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View rowView(RecyclerView list, String text) {
        View view = findText(list, text);
        assertNotNull(text, view);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static void clickRow(RecyclerView list, String text) {
        // Waits for the text, clicks its row and idles so the dialog or activity it opens appears.
        waitFor(() -> findText(list, text) != null);
        rowView(list, text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ItemCityModeBinding row(RecyclerView list, String name) {
        // The row's holder is a BaseBindingAdapter.ViewHolder, and its binding is cast to the item
        // binding.
        return (ItemCityModeBinding) ((unnamed.BaseBindingAdapter.ViewHolder) list.getChildViewHolder(rowView(list, name))).binding;
    }

    /** Picks the item of this label in the dialog on top. */
    private static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog on top may be an AndroidX or a platform AlertDialog; both expose their items
        // as a ListView.
        ListView items = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                // The item view is made from the adapter and clicked with i as both position and
                // id; idling runs the listener.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static void rename(RecyclerView list, String row, String name) {
        clickRow(list, row);
        choose("修改名称");
        androidx.appcompat.app.AlertDialog input = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), v -> v instanceof EditText)).setText(name);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The bundle the meter screen was started with (permissions granted). */
    private Bundle startedMeter() {
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TaximeterActivity.class.getName(), intent.getComponent().getClassName());
        // The meter reads its arguments from the extra named bundle, not from ContainerActivity's
        // BUNDLE key.
        return intent.getBundleExtra("bundle");
    }

    /** The arguments the mode editor was started with. */
    private Bundle startedEditor() {
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The editor must be requested as the fragment of a ContainerActivity.
        assertEquals(PricingModeFragment.class.getCanonicalName(), intent.getStringExtra(ContainerActivity.FRAGMENT));
        return intent.getBundleExtra(ContainerActivity.BUNDLE);
    }

    private static Intent editorIntent(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, PricingModeFragment.class.getCanonicalName());
        intent.putExtra(ContainerActivity.BUNDLE, bundle);
        return intent;
    }

    private static ContainerActivity startEditor(Intent intent) {
        // setup runs the activity through resume, so the editor fragment is attached when this
        // returns.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private static PricingModeFragment editorOf(ContainerActivity activity) {
        // The editor is the activity's first fragment.
        return (PricingModeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static TextView header(PricingModeFragment editor) {
        RecyclerView rows = editor.binding.recyclerView;
        // Position 0 is the header row, which may not be bound right after opening.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return (TextView) rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private static View saveButton(PricingModeFragment editor) {
        // The header binding's action view is the save control.
        return editor.headerBinding.actionView;
    }

    /** Scrolls the way a finger flings, row by row. */
    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        // Ten seconds of looper time let the smooth scroll finish, binding rows on the way.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is the view's horizontal center, and down time and event time are the same moment.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static void pullDown(View layout) {
        // 30 move events from y 20 to 600 in steps of 20 drag the list down.
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        for (int y = 20; y <= 600; y += 20) touch(layout, MotionEvent.ACTION_MOVE, y);
        touch(layout, MotionEvent.ACTION_UP, 600);
    }
}
