/*
 * Robolectric tests of the records tab and a record's detail screen. Each test logs in, stores
 * records through the app's API service with addRecord, then opens the tab from a freshly built
 * MainActivity and drives it with scrolls, touch drags and clicks, reading the rows back through
 * the RecyclerView. The PlaceGeocoder shadow stands in for android.location.Geocoder, so the
 * detail screen's reverse lookups return the addresses a test puts into its static map. Waits go
 * through settle, which advances the main looper.
 */
package com.renneTo.driving.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;
import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.renneto.common.base.ContainerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ApiServiceProvider;
import unnamed.EventCenter;
import unnamed.IntentKeys;
import unnamed.RecordDetailFragment;

/** The records tab of the main screen and a record's detail. */
@Config(shadows = RecordTest.PlaceGeocoder.class)
public class RecordTest extends AppTestBase {

    @Test
    public void recordsTabPagesRefreshesAndShowsASavedTrip() {
        login("13800000001");
        // Twenty-one records fill one page of twenty and leave one for a second page; the newest
        // comes first, so 城市21 heads the list and 城市1 is the only row on page two.
        for (int i = 1; i <= 21; i++) {
            addRecord("城市" + i, "116.40,39.90", "116.50,39.95");
        }
        Fragment tab = openRecordsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        waitFor(() -> rows(list) == 20);
        assertEquals("城市21", rowText(list, 0));

        // Pulled up at the end of the list: the second page is added below the first.
        list.scrollToPosition(19);
        settle();
        pull(refresh, -600);
        waitFor(() -> rows(list) == 21);
        // rowText only reads rows that have a bound view holder, so row 20 must be scrolled into
        // view first.
        list.scrollToPosition(20);
        settle();
        assertEquals("城市1", rowText(list, 20));

        // Pulled down at the top: the first page again, with what the server has now.
        addRecord("新城", "116.40,39.90", "116.50,39.95");
        list.scrollToPosition(0);
        settle();
        // The server now holds 22 records, yet a refresh replaces the list with the first page of
        // twenty, headed by the newest, 新城.
        pull(refresh, 600);
        waitFor(() -> rows(list) == 20);
        assertEquals("新城", rowText(list, 0));

        // A trip saved by the meter shows up while the tab stays open.
        addRecord("行程城", "116.40,39.90", "116.50,39.95");
        // Posting to the record-save event reloads the list with no pull, so the new record
        // reaches the top.
        EventCenter.getInstance().getRecordSave().postValue(1);
        waitFor(() -> "行程城".equals(rowText(list, 0)));
    }

    @Test
    public void tappingARecordShowsItsDetailWithAddresses() {
        login("13800000002");
        // Places are stored as "lng,lat" while the geocoder map is keyed "lat,lng": begin
        // "116.397,39.908" is looked up as "39.908,116.397".
        addRecord("北京", "116.397,39.908", "116.326,39.992");
        PlaceGeocoder.places.put("39.908,116.397", "北京市东城区天安门");
        PlaceGeocoder.places.put("39.992,116.326", "北京市海淀区中关村");
        Fragment tab = openRecordsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);

        list.getChildAt(0).performClick();
        // Robolectric records the started activity rather than launching it, so the test builds
        // ContainerActivity itself from that intent.
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        ContainerActivity detail = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        TextView start = detail.findViewById(R.id.start_address);
        // The address text is filled in only after the lookup, so the test waits until it is
        // non-empty.
        waitFor(() -> start.getText().length() > 0);

        RecordDetailFragment shown = (RecordDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertEquals("北京", shown.binding.titleBar.getCenterTextView().getText().toString());
        assertEquals("上车地点：北京市东城区天安门", start.getText().toString());
        assertEquals("下车地点：北京市海淀区中关村",
                ((TextView) detail.findViewById(R.id.end_address)).getText().toString());
        View root = start.getRootView();
        // These are the times, distance and amount set in addRecord; the amount is shown with a 元
        // suffix.
        assertTrue(hasText(root, "2024-05-01 08:00"));
        assertTrue(hasText(root, "2024-05-01 08:40"));
        assertTrue(hasText(root, "12.5"));
        assertTrue(hasText(root, "36.5元"));

        // A place given as a name rather than coordinates is shown as-is: the record is edited in
        // the bundle, and a copy of the intent carrying that bundle opens a second detail screen.
        Bundle named = next.getBundleExtra(ContainerActivity.BUNDLE); // places stored as names
        ((RecordItemVo) named.getSerializable(IntentKeys.serializableKey)).setBegin_place("北京站");
        ContainerActivity byName = Robolectric.buildActivity(ContainerActivity.class, new Intent(next).putExtra(ContainerActivity.BUNDLE, named)).setup().get();
        TextView namedStart = byName.findViewById(R.id.start_address);
        waitFor(() -> namedStart.getText().length() > 0);
        assertEquals("上车地点：北京站", namedStart.getText().toString());
    }

    /** Reverse geocoding by point: the address set for "lat,lng", none for others. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so entries put by one test remain for later tests in the same JVM; nothing here
         * removes them.
         */
        static final java.util.Map<String, String> places = new java.util.HashMap<>();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so code that checks Geocoder.isPresent goes on to
            // call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The key joins the two doubles' string forms, e.g. 39.992 and 116.326 give
            // "39.992,116.326"; max is ignored.
            String place = places.get(lat + "," + lng);
            if (place == null) {
                // An unknown point yields no address rather than null.
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, place);
            return Collections.singletonList(address);
        }
    }

    private void addRecord(String city, String begin, String end) {
        RecodAddReq req = new RecodAddReq();
        req.setCity(city);
        req.setBegin_place(begin);
        req.setEnd_place(end);
        req.setBegin_time("2024-05-01 08:00");
        req.setEnd_time("2024-05-01 08:40");
        req.setOdo("12.5");
        req.setServe_time("2400");
        req.setWait_time("300");
        req.setTotal_amount("36.5");
        // blockingFirst waits for the server's reply, so the record is stored before the tab
        // loads.
        ApiServiceProvider.createApiService().record_add(req).blockingFirst();
    }

    private static Fragment openRecordsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_record).performClick();
        settle();
        Fragment mainFragment = main.getSupportFragmentManager().getFragments().get(0);
        // The records tab is a child fragment of the first fragment in MainActivity, found by the
        // tag "main_tab_1".
        return mainFragment.getChildFragmentManager().findFragmentByTag("main_tab_1");
    }

    private static void settle() {
        // Advances the main looper's clock by 500 ms, running the tasks posted in that time, such
        // as network callbacks and layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int rows(RecyclerView list) {
        settle();
        // Settling first lets pending adapter updates land before the count is read.
        return list.getAdapter().getItemCount();
    }

    /** The first text of a shown row (the record's city). */
    private static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the position has no laid-out view holder.
        return holder == null ? null : firstText(holder.itemView);
    }

    /**
     * Depth-first search that returns the first TextView's text, even if that text is empty; it
     * returns null when the tree has no TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** A finger drag over the view: positive dy pulls down, negative pulls up. */
    private static void pull(View view, int dy) {
        // All events share the down time t; ten moves 10 ms apart each travel a tenth of dy, so dy
        // = -600 moves from y 300 through 240 down to -300, and the up event comes at t + 120.
        long t = SystemClock.uptimeMillis();
        float y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static boolean hasText(View view, String text) {
        // Matches the whole text exactly, anywhere under the view.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

