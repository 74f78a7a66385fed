/*
 * List adapter for search tips. Each row shows the tip name with the first keyword match coloured,
 * a location icon, and an address line chosen by the tip's type code. setTips and setKeyword only
 * store their values and do not refresh the list themselves. getView caches row views in a
 * ViewHolder stored as the row's tag, so recycled rows skip the view lookups. Any exception during
 * binding is caught and printed, and the row is returned as far as it was filled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.search.Tip;

import java.util.List;

public final class TipAdapter extends BaseAdapter {
    public Context context;
    public List<Tip> tips;
    /**
     * A null or empty keyword turns off name highlighting.
     */
    public String keyword;
    /**
     * Kept in the row view's tag, so a recycled row reuses its looked-up child views.
     */
    public static final class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView addressView;
    }
    public TipAdapter(Context context) {
        this.context = context;
    }

    public final void setTips(List<Tip> list) {
        tips = list;
    }

    public final int getCount() {
        // With no list set, the adapter reports zero rows.
        if (tips != null) {
            return tips.size();
        } else {
            return 0;
        }
    }

    public final Object getItem(int i) {
        return getTip(i);
    }

    public final long getItemId(int i) {
        // The row position itself serves as the item id.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder localViewHolder = null;
        try {
           // Inflates and looks up child views only when no recycled row is supplied.
           if (view == null) {
            view = ViewInflater.inflate(context, R.layout.amap_navi_lbs_search_result_item, null);
            localViewHolder = new ViewHolder();
            localViewHolder.icon = view.findViewById(R.id.navi_sdk_image);
            localViewHolder.nameView = view.findViewById(R.id.navi_sdk_name);
            localViewHolder.addressView = view.findViewById(R.id.navi_sdk_adress);
            view.setTag(localViewHolder);
            } else {
              localViewHolder = (ViewHolder) view.getTag();
            }
            Tip tip = getTip(i);
            // getTip returns null when no list is set, and the row is then returned without
            // binding.
            if (tip == null) {
               return view;
            }
            String address = tip.getAddress();
            String district = tip.getDistrict();
            String typecode = tip.getTypeCode();
            int matchEnd = 0;
            int matchStart = 0;
            // With an empty keyword both indices stay 0 and the check below falls through to the
            // plain name. With no match, indexOf gives -1, which fails matchStart >= 0.
            if (!TextUtils.isEmpty(keyword)){
                   matchStart = tip.getName().indexOf(keyword);
                   matchEnd = keyword.length() + matchStart;
            }
            // For example, name "Central Station" and keyword "Station" give matchStart = 8 and matchEnd = 15,
            // colouring characters 8 to 14.
            if( matchStart >= 0 && matchEnd > matchStart) {
               SpannableString style = new SpannableString(tip.getName());
               // The span covers matchStart inclusive to matchEnd exclusive, in a fixed blue
               // colour.
               style.setSpan(new ForegroundColorSpan(Color.parseColor("#4B8CF1")), matchStart,matchEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               localViewHolder.nameView.setText(style);
            } else {
               localViewHolder.nameView.setText(tip.getName());
            }
           // The location icon is set first as a default, and only type codes 150700 and 150500
           // replace it below.
           localViewHolder.icon.setImageResource(R.drawable.amap_navi_location);
          if (!TextUtils.isEmpty(typecode)) {
            // The type code may hold several codes separated by "|", and only the first is used.
            // For example, "150700|150500" parses to 150700. A non-numeric first part throws,
            // which the catch below absorbs, leaving the address text as it was.
            int mTypeCode = Integer.parseInt(typecode.split("\\|")[0]);
            // For these codes the address is preferred over the district. If both are empty, the
            // address text is cleared.
            if ((mTypeCode >= 150700 && mTypeCode <= 150703) || mTypeCode == 150500 || mTypeCode == 150501) {
               if (!TextUtils.isEmpty(address)) {
                 localViewHolder.addressView.setText(address);
               } else if (!TextUtils.isEmpty(district)) {
                 localViewHolder.addressView.setText(district);
               } else {
                 localViewHolder.addressView.setText("");
               }
               if (mTypeCode == 150700) {
                  localViewHolder.icon.setImageResource(R.drawable.default_search_homepage_history_bus);
               } else if(mTypeCode == 150500){
                 localViewHolder.icon.setImageResource(R.drawable.default_search_homepage_history_subway);
               }
            } else {
                  // Other codes show the district and the address joined directly, with no
                  // separator. District "A" and address "B" give "AB".
                  StringBuilder builder = new StringBuilder();
                  builder.append((TextUtils.isEmpty(district)) ? "" : district);
                  localViewHolder.addressView.setText(builder.append(TextUtils.isEmpty(address) ? "" : address).toString());
               }
            } else if (!TextUtils.isEmpty(address)) {
                   localViewHolder.addressView.setText(address);
            } else if (!TextUtils.isEmpty(district)) {
                   localViewHolder.addressView.setText(district);
            } else {
                   localViewHolder.addressView.setText("");
          }
       } catch (Throwable e) {
          e.printStackTrace();
       }
       return view;
    }

    public final void setKeyword(String keyword) {
       this.keyword = keyword;
    }

    private Tip getTip(int i) {
      if (tips !=null) {
        // Throws for a position outside the list, since no range check is made here.
        return tips.get(i);
      } else{
      return  null;
      }
    }
}
