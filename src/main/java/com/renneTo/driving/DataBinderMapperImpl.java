/*
 * Resolves each of this module's data-bound layouts to the binding class that wraps an inflated
 * view, and translates between layout tags, resource ids and binding variable names. A resource id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small local number from 1 to
 * 47. getDataBinder switches on that number, checks that the root view's tag is the exact
 * "layout/<name>_0" string for that layout, and constructs the binding. LayoutIdMap runs the other
 * way, from tag string to resource id, and BrIdNames turns a binding variable id into its name,
 * while collectDependencies lists three further mappers. All tables are filled in static
 * initializers when the class loads and are only read by the methods shown.
 */
package com.renneTo.driving;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdjustMyItemBinding;
import unnamed.FragmentMainBinding;
import unnamed.FragmentMineSubordinateBinding;
import unnamed.ItemAdjustPriceBinding;
import unnamed.ViewMeterAmapBinding;
import unnamed.FragmentMainMineBinding;
import unnamed.FragmentMyCityBinding;
import unnamed.ViewMeterAmapMultipleBinding;
import unnamed.FragmentMainPresentingVipBinding;
import unnamed.FragmentPricingModeBinding;
import unnamed.ItemCityListBinding;
import unnamed.FragmentMainPricingBinding;
import unnamed.FragmentRecordDetailBinding;
import unnamed.ItemCityModeBinding;
import unnamed.FragmentMainRecordBinding;
import unnamed.FragmentSelectCityBinding;
import unnamed.ActivityMainBinding;
import unnamed.FragmentAdjustEditCityBinding;
import unnamed.FragmentMineAboutUsBinding;
import unnamed.FragmentShowQrcodeBinding;
import unnamed.RecordItemBinding;
import unnamed.FragmentAdjustMyBinding;
import unnamed.FragmentMineAdBinding;
import unnamed.TaximeterPageBinding;
import unnamed.DataBindingItemBinding;
import unnamed.FragmentAdjustNewCityBinding;
import unnamed.ViewPriceModeRightBinding;
import unnamed.FragmentMineCashOutBinding;
import unnamed.TaximeterMultipleBinding;
import unnamed.ItemMineInvestBinding;
import unnamed.FragmentAdjustOptimizeBinding;
import unnamed.FragmentMineCashOutRecordBinding;
import unnamed.ItemMineSubordinateBinding;
import unnamed.AllCityBinding;
import unnamed.FragmentMineInvestBinding;
import unnamed.ImageViewBinding;
import unnamed.ItemCityBinding;
import unnamed.FragmentMinePaymentBinding;
import unnamed.ActivitySplashBinding;
import unnamed.ChannelItemBindingImpl;
import unnamed.FragmentWebViewBinding;
import unnamed.FragmentLoginBinding;
import unnamed.FragmentMineQrcodeBinding;
import unnamed.ItemViewMultipleMeterBottomBinding;
import unnamed.ViewTaxiMeterLeftBinding;
import unnamed.FragmentMainAdjustPriceBinding;
import unnamed.FragmentMineSettingBinding;

/**
 * Each of the 47 layouts appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a put into LayoutIdMap.
 * Adding a layout to only some of them makes it resolve in one direction but not the other. For
 * example, getLayoutId could find its resource id while getDataBinder still returns null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 47. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats any value above 0 as a layout of this module. A constant
   * of 0 would therefore make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPICKTUREVIEW = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_FRAGMENTADJUSTEDITCITY = 4;

  private static final int LAYOUT_FRAGMENTADJUSTMY = 5;

  private static final int LAYOUT_FRAGMENTADJUSTNEWCITY = 6;

  private static final int LAYOUT_FRAGMENTADJUSTOPTIMIZE = 7;

  private static final int LAYOUT_FRAGMENTALLCITY = 8;

  private static final int LAYOUT_FRAGMENTLOGIN = 9;

  private static final int LAYOUT_FRAGMENTMAIN = 10;

  private static final int LAYOUT_FRAGMENTMAINADJUSTPRICE = 11;

  private static final int LAYOUT_FRAGMENTMAINMINE = 12;

  private static final int LAYOUT_FRAGMENTMAINPRESENTINGVIP = 13;

  private static final int LAYOUT_FRAGMENTMAINPRICING = 14;

  private static final int LAYOUT_FRAGMENTMAINRECORD = 15;

  private static final int LAYOUT_FRAGMENTMINEABOUTUS = 16;

  private static final int LAYOUT_FRAGMENTMINEAD = 17;

  private static final int LAYOUT_FRAGMENTMINECASHOUT = 18;

  private static final int LAYOUT_FRAGMENTMINECASHOUTRECORD = 19;

  private static final int LAYOUT_FRAGMENTMINEINVEST = 20;

  private static final int LAYOUT_FRAGMENTMINEPAYMENT = 21;

  private static final int LAYOUT_FRAGMENTMINEQRCODE = 22;

  private static final int LAYOUT_FRAGMENTMINESETTING = 23;

  private static final int LAYOUT_FRAGMENTMINESUBORDINATE = 24;

  private static final int LAYOUT_FRAGMENTMYCITY = 25;

  private static final int LAYOUT_FRAGMENTPRICINGMODE = 26;

  private static final int LAYOUT_FRAGMENTRECORDDETAIL = 27;

  private static final int LAYOUT_FRAGMENTSELECTCITY = 28;

  private static final int LAYOUT_FRAGMENTSHOWQRCODE = 29;

  private static final int LAYOUT_FRAGMENTTAXIMETER = 30;

  private static final int LAYOUT_FRAGMENTTAXIMETERMULTIPLE = 31;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 32;

  private static final int LAYOUT_ITEMADJUSTMY = 33;

  private static final int LAYOUT_ITEMADJUSTPRICE = 34;

  private static final int LAYOUT_ITEMCITY = 35;

  private static final int LAYOUT_ITEMCITYMODE = 36;

  private static final int LAYOUT_ITEMMAINRECORD = 37;

  private static final int LAYOUT_ITEMMETER = 38;

  private static final int LAYOUT_ITEMMINEINVEST = 39;

  private static final int LAYOUT_ITEMMINESUBORDINATE = 40;

  private static final int LAYOUT_ITEMMYMODE = 41;

  private static final int LAYOUT_ITEMPAYMENTTIME = 42;

  private static final int LAYOUT_ITEMVIEWMULTIPLEMETERBOTTOM = 43;

  private static final int LAYOUT_VIEWMETERAMAP = 44;

  private static final int LAYOUT_VIEWMETERAMAPMULTIPLE = 45;

  private static final int LAYOUT_VIEWPRICEMODERIGHT = 46;

  private static final int LAYOUT_VIEWTAXIMETERLEFT = 47;

  /**
   * Keyed by the layout resource id and holding the local LAYOUT_ number. The initial capacity of
   * 47 equals the number of puts in the static block below, so filling it does not grow the
   * arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each resource id is paired with the constant of the same layout name. The switch in
    // getDataBinder sees only the constant, so pairing an id with the wrong constant would build
    // another layout's binding class, or fail its tag check, without any compile error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.activity_pickture_view, LAYOUT_ACTIVITYPICKTUREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_adjust_edit_city, LAYOUT_FRAGMENTADJUSTEDITCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_adjust_my, LAYOUT_FRAGMENTADJUSTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_adjust_new_city, LAYOUT_FRAGMENTADJUSTNEWCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_adjust_optimize, LAYOUT_FRAGMENTADJUSTOPTIMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_all_city, LAYOUT_FRAGMENTALLCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main_adjust_price, LAYOUT_FRAGMENTMAINADJUSTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main_mine, LAYOUT_FRAGMENTMAINMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main_presenting_vip, LAYOUT_FRAGMENTMAINPRESENTINGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main_pricing, LAYOUT_FRAGMENTMAINPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_main_record, LAYOUT_FRAGMENTMAINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_about_us, LAYOUT_FRAGMENTMINEABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_ad, LAYOUT_FRAGMENTMINEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_cash_out, LAYOUT_FRAGMENTMINECASHOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_cash_out_record, LAYOUT_FRAGMENTMINECASHOUTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_invest, LAYOUT_FRAGMENTMINEINVEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_payment, LAYOUT_FRAGMENTMINEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_qrcode, LAYOUT_FRAGMENTMINEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_setting, LAYOUT_FRAGMENTMINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_mine_subordinate, LAYOUT_FRAGMENTMINESUBORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_my_city, LAYOUT_FRAGMENTMYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_pricing_mode, LAYOUT_FRAGMENTPRICINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_record_detail, LAYOUT_FRAGMENTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_select_city, LAYOUT_FRAGMENTSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_show_qrcode, LAYOUT_FRAGMENTSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_taxi_meter, LAYOUT_FRAGMENTTAXIMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_taxi_meter_multiple, LAYOUT_FRAGMENTTAXIMETERMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_adjust_my, LAYOUT_ITEMADJUSTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_adjust_price, LAYOUT_ITEMADJUSTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_city_mode, LAYOUT_ITEMCITYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_main_record, LAYOUT_ITEMMAINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_meter, LAYOUT_ITEMMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_mine_invest, LAYOUT_ITEMMINEINVEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_mine_subordinate, LAYOUT_ITEMMINESUBORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_my_mode, LAYOUT_ITEMMYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_payment_time, LAYOUT_ITEMPAYMENTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.item_view_multiple_meter_bottom, LAYOUT_ITEMVIEWMULTIPLEMETERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.view_meter_amap, LAYOUT_VIEWMETERAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.view_meter_amap_multiple, LAYOUT_VIEWMETERAMAPMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.view_price_mode_right, LAYOUT_VIEWPRICEMODERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneTo.driving.R.layout.view_taxi_meter_left, LAYOUT_VIEWTAXIMETERLEFT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. The list and its mappers are created anew
    // on every call rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The order is the library's base adapters mapper first, then the mappers of the
    // com.renneto.base and com.renneto.common modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renneto.base.DataBinderMapperImpl());
    result.add(new com.renneto.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // BR ids 0 to 8 have names in BrIdNames; for any other id, SparseArray.get returns null, so
    // callers must handle a null name. For example, brId 8 yields "viewModel" and brId 9 yields
    // null.
    return BrIdNames.names.get(brId);
  }

  /**
   * Returns a new binding when layoutId belongs to this module and the root view carries the
   * matching tag. Returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, and throws when
   * the layout is known but the tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown resource ids come back as 0. For example, R.layout.fragment_login yields 9
    // (LAYOUT_FRAGMENTLOGIN), while an id not registered here yields 0 and skips straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unregistered
      // layouts never reach the missing-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, an untagged root is a hard error rather than a miss, because the tag
        // is the only check that the view came from the expected layout file.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag, "layout/" plus the layout name plus "_0". The comparison
      // calls equals on the string literal, so a tag that is not a String, or that names another
      // layout, falls to an IllegalArgumentException reporting the received tag. The switch has no
      // default, but every value from 1 to 47 has a case, so only unregistered ids reach the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Trace: a view inflated from fragment_login... is not this case. For activity_main,
          // layoutId maps to 1, and the tag "layout/activity_main_0" is the only value accepted
          // here.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding class built for a layout does not always share its name: here
        // activity_pickture_view yields ImageViewBinding. The same holds further down for
        // fragment_all_city, fragment_taxi_meter, fragment_taxi_meter_multiple, item_adjust_my,
        // item_city, item_main_record, item_meter, item_my_mode and item_payment_time. When
        // renaming either side, edit the case itself; the class cannot be derived from the layout
        // name.
        case  LAYOUT_ACTIVITYPICKTUREVIEW: {
          if ("layout/activity_pickture_view_0".equals(tag)) {
            return new ImageViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pickture_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTEDITCITY: {
          if ("layout/fragment_adjust_edit_city_0".equals(tag)) {
            return new FragmentAdjustEditCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_edit_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTMY: {
          if ("layout/fragment_adjust_my_0".equals(tag)) {
            return new FragmentAdjustMyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTNEWCITY: {
          if ("layout/fragment_adjust_new_city_0".equals(tag)) {
            return new FragmentAdjustNewCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_new_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTOPTIMIZE: {
          if ("layout/fragment_adjust_optimize_0".equals(tag)) {
            return new FragmentAdjustOptimizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_optimize is invalid. Received: " + tag);
        }
        // fragment_all_city builds AllCityBinding.
        case  LAYOUT_FRAGMENTALLCITY: {
          if ("layout/fragment_all_city_0".equals(tag)) {
            return new AllCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // The match is exact, so "layout/fragment_main_0" is accepted only here. It does not
        // satisfy fragment_main_adjust_price, fragment_main_mine or any other layout whose name
        // starts with fragment_main.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINADJUSTPRICE: {
          if ("layout/fragment_main_adjust_price_0".equals(tag)) {
            return new FragmentMainAdjustPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_adjust_price is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMINE: {
          if ("layout/fragment_main_mine_0".equals(tag)) {
            return new FragmentMainMineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPRESENTINGVIP: {
          if ("layout/fragment_main_presenting_vip_0".equals(tag)) {
            return new FragmentMainPresentingVipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_presenting_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPRICING: {
          if ("layout/fragment_main_pricing_0".equals(tag)) {
            return new FragmentMainPricingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_pricing is invalid. Received: " + tag);
        }
        // fragment_main_record and item_main_record are separate layouts with separate constants,
        // tags and binding classes. The second one builds RecordItemBinding.
        case  LAYOUT_FRAGMENTMAINRECORD: {
          if ("layout/fragment_main_record_0".equals(tag)) {
            return new FragmentMainRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEABOUTUS: {
          if ("layout/fragment_mine_about_us_0".equals(tag)) {
            return new FragmentMineAboutUsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEAD: {
          if ("layout/fragment_mine_ad_0".equals(tag)) {
            return new FragmentMineAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINECASHOUT: {
          if ("layout/fragment_mine_cash_out_0".equals(tag)) {
            return new FragmentMineCashOutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_cash_out is invalid. Received: " + tag);
        }
        // The tag differs from fragment_mine_cash_out only by the "_record" part. Because equals
        // is exact, neither layout accepts the other's tag.
        case  LAYOUT_FRAGMENTMINECASHOUTRECORD: {
          if ("layout/fragment_mine_cash_out_record_0".equals(tag)) {
            return new FragmentMineCashOutRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_cash_out_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEINVEST: {
          if ("layout/fragment_mine_invest_0".equals(tag)) {
            return new FragmentMineInvestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_invest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEPAYMENT: {
          if ("layout/fragment_mine_payment_0".equals(tag)) {
            return new FragmentMinePaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEQRCODE: {
          if ("layout/fragment_mine_qrcode_0".equals(tag)) {
            return new FragmentMineQrcodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINESETTING: {
          if ("layout/fragment_mine_setting_0".equals(tag)) {
            return new FragmentMineSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINESUBORDINATE: {
          if ("layout/fragment_mine_subordinate_0".equals(tag)) {
            return new FragmentMineSubordinateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_subordinate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCITY: {
          if ("layout/fragment_my_city_0".equals(tag)) {
            return new FragmentMyCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICINGMODE: {
          if ("layout/fragment_pricing_mode_0".equals(tag)) {
            return new FragmentPricingModeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pricing_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDDETAIL: {
          if ("layout/fragment_record_detail_0".equals(tag)) {
            return new FragmentRecordDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCITY: {
          if ("layout/fragment_select_city_0".equals(tag)) {
            return new FragmentSelectCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWQRCODE: {
          if ("layout/fragment_show_qrcode_0".equals(tag)) {
            return new FragmentShowQrcodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_qrcode is invalid. Received: " + tag);
        }
        // fragment_taxi_meter builds TaximeterPageBinding, and the next case builds
        // TaximeterMultipleBinding for fragment_taxi_meter_multiple. Neither class name carries
        // the fragment_ prefix.
        case  LAYOUT_FRAGMENTTAXIMETER: {
          if ("layout/fragment_taxi_meter_0".equals(tag)) {
            return new TaximeterPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_meter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAXIMETERMULTIPLE: {
          if ("layout/fragment_taxi_meter_multiple_0".equals(tag)) {
            return new TaximeterMultipleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_meter_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // item_adjust_my builds AdjustMyItemBinding, with the words in a different order from the
        // layout name.
        case  LAYOUT_ITEMADJUSTMY: {
          if ("layout/item_adjust_my_0".equals(tag)) {
            return new AdjustMyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_adjust_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADJUSTPRICE: {
          if ("layout/item_adjust_price_0".equals(tag)) {
            return new ItemAdjustPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_adjust_price is invalid. Received: " + tag);
        }
        // item_city builds ItemCityListBinding, whereas ItemCityBinding is the class for
        // item_my_mode further down. Both are constructed with the same (bindingComponent, view)
        // arguments, so swapping them would still compile.
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYMODE: {
          if ("layout/item_city_mode_0".equals(tag)) {
            return new ItemCityModeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city_mode is invalid. Received: " + tag);
        }
        // item_main_record builds RecordItemBinding.
        case  LAYOUT_ITEMMAINRECORD: {
          if ("layout/item_main_record_0".equals(tag)) {
            return new RecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main_record is invalid. Received: " + tag);
        }
        // item_meter builds DataBindingItemBinding.
        case  LAYOUT_ITEMMETER: {
          if ("layout/item_meter_0".equals(tag)) {
            return new DataBindingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_meter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEINVEST: {
          if ("layout/item_mine_invest_0".equals(tag)) {
            return new ItemMineInvestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_invest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINESUBORDINATE: {
          if ("layout/item_mine_subordinate_0".equals(tag)) {
            return new ItemMineSubordinateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_subordinate is invalid. Received: " + tag);
        }
        // ItemCityBinding is built for item_my_mode, not for item_city.
        case  LAYOUT_ITEMMYMODE: {
          if ("layout/item_my_mode_0".equals(tag)) {
            return new ItemCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTTIME: {
          if ("layout/item_payment_time_0".equals(tag)) {
            // item_payment_time builds ChannelItemBindingImpl.
            return new ChannelItemBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and shows the tag actually received, which is
          // the quickest way to see which layout file the view really came from.
          throw new IllegalArgumentException("The tag for item_payment_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMULTIPLEMETERBOTTOM: {
          if ("layout/item_view_multiple_meter_bottom_0".equals(tag)) {
            return new ItemViewMultipleMeterBottomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_multiple_meter_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMETERAMAP: {
          if ("layout/view_meter_amap_0".equals(tag)) {
            return new ViewMeterAmapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_meter_amap is invalid. Received: " + tag);
        }
        // view_meter_amap and view_meter_amap_multiple each accept only their own full tag, so a
        // view from one is rejected by the other's case.
        case  LAYOUT_VIEWMETERAMAPMULTIPLE: {
          if ("layout/view_meter_amap_multiple_0".equals(tag)) {
            return new ViewMeterAmapMultipleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_meter_amap_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRICEMODERIGHT: {
          if ("layout/view_price_mode_right_0".equals(tag)) {
            return new ViewPriceModeRightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_price_mode_right is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTAXIMETERLEFT: {
          if ("layout/view_taxi_meter_left_0".equals(tag)) {
            return new ViewTaxiMeterLeftBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_taxi_meter_left is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the resource id is not registered here.
    // The null result tells the caller this mapper cannot bind that layout.
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id. A null tag and a tag missing from
   * LayoutIdMap both give 0, so 0 means the tag is not one of this module's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpInt = LayoutIdMap.layoutIds.get(tag);
    // The ternary turns a missing entry into 0 instead of unboxing null, which would throw
    // NullPointerException. For example, "layout/item_meter_0" returns R.layout.item_meter, while
    // "layout/item_meter_1" returns 0 because only the _0 suffix is registered.
    return tmpInt == null ? 0 : tmpInt;
  }

  /**
   * The overload for a layout with several root views. For a null or empty array it returns null
   * before any lookup or tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload, so a resource id from elsewhere gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a registered layout, a missing tag there
      // throws, just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for every array,
    // registered layout or not. No layout in this mapper is built from several roots.
    return null;
  }

  public static class LayoutIdMap {
    /**
     * Keys are the exact tag strings that getDataBinder compares, and values are the layout
     * resource ids; the capacity of 47 equals the entries below. Keep each key identical to the
     * literal in the matching case. A mismatch would let getLayoutId resolve a tag that
     * getDataBinder then rejects, or the reverse.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(47);
    static {
      // Example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main. Passing
      // that id to getDataBinder gives local number 1, and a view with this same tag then yields
      // an ActivityMainBinding.
      layoutIds.put("layout/activity_main_0", com.renneTo.driving.R.layout.activity_main);
      layoutIds.put("layout/activity_pickture_view_0", com.renneTo.driving.R.layout.activity_pickture_view);
      layoutIds.put("layout/activity_splash_0", com.renneTo.driving.R.layout.activity_splash);
      layoutIds.put("layout/fragment_adjust_edit_city_0", com.renneTo.driving.R.layout.fragment_adjust_edit_city);
      layoutIds.put("layout/fragment_adjust_my_0", com.renneTo.driving.R.layout.fragment_adjust_my);
      layoutIds.put("layout/fragment_adjust_new_city_0", com.renneTo.driving.R.layout.fragment_adjust_new_city);
      layoutIds.put("layout/fragment_adjust_optimize_0", com.renneTo.driving.R.layout.fragment_adjust_optimize);
      layoutIds.put("layout/fragment_all_city_0", com.renneTo.driving.R.layout.fragment_all_city);
      layoutIds.put("layout/fragment_login_0", com.renneTo.driving.R.layout.fragment_login);
      layoutIds.put("layout/fragment_main_0", com.renneTo.driving.R.layout.fragment_main);
      layoutIds.put("layout/fragment_main_adjust_price_0", com.renneTo.driving.R.layout.fragment_main_adjust_price);
      layoutIds.put("layout/fragment_main_mine_0", com.renneTo.driving.R.layout.fragment_main_mine);
      layoutIds.put("layout/fragment_main_presenting_vip_0", com.renneTo.driving.R.layout.fragment_main_presenting_vip);
      layoutIds.put("layout/fragment_main_pricing_0", com.renneTo.driving.R.layout.fragment_main_pricing);
      layoutIds.put("layout/fragment_main_record_0", com.renneTo.driving.R.layout.fragment_main_record);
      layoutIds.put("layout/fragment_mine_about_us_0", com.renneTo.driving.R.layout.fragment_mine_about_us);
      layoutIds.put("layout/fragment_mine_ad_0", com.renneTo.driving.R.layout.fragment_mine_ad);
      layoutIds.put("layout/fragment_mine_cash_out_0", com.renneTo.driving.R.layout.fragment_mine_cash_out);
      layoutIds.put("layout/fragment_mine_cash_out_record_0", com.renneTo.driving.R.layout.fragment_mine_cash_out_record);
      layoutIds.put("layout/fragment_mine_invest_0", com.renneTo.driving.R.layout.fragment_mine_invest);
      layoutIds.put("layout/fragment_mine_payment_0", com.renneTo.driving.R.layout.fragment_mine_payment);
      layoutIds.put("layout/fragment_mine_qrcode_0", com.renneTo.driving.R.layout.fragment_mine_qrcode);
      layoutIds.put("layout/fragment_mine_setting_0", com.renneTo.driving.R.layout.fragment_mine_setting);
      layoutIds.put("layout/fragment_mine_subordinate_0", com.renneTo.driving.R.layout.fragment_mine_subordinate);
      layoutIds.put("layout/fragment_my_city_0", com.renneTo.driving.R.layout.fragment_my_city);
      layoutIds.put("layout/fragment_pricing_mode_0", com.renneTo.driving.R.layout.fragment_pricing_mode);
      layoutIds.put("layout/fragment_record_detail_0", com.renneTo.driving.R.layout.fragment_record_detail);
      layoutIds.put("layout/fragment_select_city_0", com.renneTo.driving.R.layout.fragment_select_city);
      layoutIds.put("layout/fragment_show_qrcode_0", com.renneTo.driving.R.layout.fragment_show_qrcode);
      layoutIds.put("layout/fragment_taxi_meter_0", com.renneTo.driving.R.layout.fragment_taxi_meter);
      layoutIds.put("layout/fragment_taxi_meter_multiple_0", com.renneTo.driving.R.layout.fragment_taxi_meter_multiple);
      layoutIds.put("layout/fragment_web_view_0", com.renneTo.driving.R.layout.fragment_web_view);
      layoutIds.put("layout/item_adjust_my_0", com.renneTo.driving.R.layout.item_adjust_my);
      layoutIds.put("layout/item_adjust_price_0", com.renneTo.driving.R.layout.item_adjust_price);
      layoutIds.put("layout/item_city_0", com.renneTo.driving.R.layout.item_city);
      layoutIds.put("layout/item_city_mode_0", com.renneTo.driving.R.layout.item_city_mode);
      layoutIds.put("layout/item_main_record_0", com.renneTo.driving.R.layout.item_main_record);
      layoutIds.put("layout/item_meter_0", com.renneTo.driving.R.layout.item_meter);
      layoutIds.put("layout/item_mine_invest_0", com.renneTo.driving.R.layout.item_mine_invest);
      layoutIds.put("layout/item_mine_subordinate_0", com.renneTo.driving.R.layout.item_mine_subordinate);
      layoutIds.put("layout/item_my_mode_0", com.renneTo.driving.R.layout.item_my_mode);
      layoutIds.put("layout/item_payment_time_0", com.renneTo.driving.R.layout.item_payment_time);
      layoutIds.put("layout/item_view_multiple_meter_bottom_0", com.renneTo.driving.R.layout.item_view_multiple_meter_bottom);
      layoutIds.put("layout/view_meter_amap_0", com.renneTo.driving.R.layout.view_meter_amap);
      layoutIds.put("layout/view_meter_amap_multiple_0", com.renneTo.driving.R.layout.view_meter_amap_multiple);
      layoutIds.put("layout/view_price_mode_right_0", com.renneTo.driving.R.layout.view_price_mode_right);
      layoutIds.put("layout/view_taxi_meter_left_0", com.renneTo.driving.R.layout.view_taxi_meter_left);
    }

    /**
     * The private constructor prevents instances, since the class only carries the static table.
     */
    private LayoutIdMap() {}
  }

  // Binding variable names indexed by BR id.
  public static class BrIdNames {
    /**
     * The capacity of 9 covers ids 0 through 8, one per put below.
     */
    public static final SparseArray<String> names = new SparseArray<String>(9);
    static {
      // Ids run from 0 to 8 with no gaps, following the alphabetical order of the names. Entries
      // such as "ediable" are the exact strings convertBrIdToString returns.
      names.put(0, "_all");
      names.put(1, "bean");
      names.put(2, "darkMode");
      names.put(3, "ediable");
      names.put(4, "fragment");
      names.put(5, "itemVo");
      names.put(6, "progress");
      names.put(7, "userInfo");
      names.put(8, "viewModel");
    }

    private BrIdNames() {}
  }
}
