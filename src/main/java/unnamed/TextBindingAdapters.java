/*
 * Static data binding adapters that format TextView and EditText content from layout attributes: a
 * font switch, a struck-through price, a monthly average, a signed amount, a review-state label
 * and a keyboard type. The two typefaces are cached in static fields and shared by every view that
 * uses dark_type_face.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.renneTo.driving.bussiness.enums.AdustState;
import com.renneTo.driving.bussiness.enums.ModeInputType;

import java.io.File;
import java.math.BigDecimal;

public class TextBindingAdapters {

    /**
     * Filled on first use: normalTypeface comes from whichever view is bound first, and every
     * later view gets that typeface when dark is false.
     */
    public static Typeface normalTypeface = null;
    public static Typeface lcdTypeface = null;

    /**
     * 切换字体
     */
    @BindingAdapter(value = "dark_type_face", requireAll = false)
    public static void setTextTypeFace(TextView view, boolean dark) {
        if (normalTypeface == null) {
            normalTypeface = view.getTypeface();
        }
        if (lcdTypeface == null) {//缓存
            // The font is read from assets once and then reused for every view.
            lcdTypeface = getLcdTypeface(view.getContext());
        }
        view.setTypeface(dark ? lcdTypeface : normalTypeface);
    }

    public static Typeface getLcdTypeface(Context context) {
        String path = "fonts" + File.separator + "digital-7 (italic).ttf";
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    @BindingAdapter("originalPrice")
    public static void originalPrice(TextView textView, String price) {
        // Null or empty input leaves both the text and the paint flags untouched.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (price.contains("个月")) {
            price = price.replace("个月", "").trim();
        }
        try {
            // Example: "3个月" shows "￥45". If the text isn't an integer, no price is shown.
            textView.setText("￥" + Integer.parseInt(price) * 15);
        } catch (Exception e) {
            textView.setText("");
        }
        // setFlags replaces all paint flags with these two, and it runs even when the text was
        // cleared above.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @BindingAdapter(value = {"totleAmount", "vipMonths"}, requireAll = true)
    public static void countAverage(TextView textView, int totle, String month) {
        if (TextUtils.isEmpty(month)) {
            return;
        }
        if (month.contains("个月")) {
            month = month.replace("个月", "").trim();
        }
        double average = 0;
        try {
            // Example: totle 90 and "3个月" give 30.0. A month of "0" gives Infinity without an
            // exception, then new BigDecimal throws, the catch below swallows it, and the text is
            // left unchanged.
            average = totle / Double.parseDouble(month);
        } catch (Exception e) {
            return;
        }
        try {
            textView.setText(TextFormatUtils.decimalFormatString(new BigDecimal(average)) + "元/月");
        } catch (Exception ex) {
        }
    }

    /**
     * 记录类的显示设置
     *
     * @param textView
     * @param amount
     * @param actionType
     */
    @BindingAdapter(value = {"transAmount", "type_action"}, requireAll = true)
    public static void getTransAmount(TextView textView, String amount, int actionType) {
        // 0 shows the amount with "-" in red; any other value shows "+" in the main text color.
        if (actionType == 0) {
            textView.setText("-" + amount);
            textView.setTextColor(ColorUtils.getColor(textView.getContext(), R.color.text_red));

        } else {
            textView.setText("+" + amount);
            textView.setTextColor(ColorUtils.getColor(textView.getContext(), R.color.text_main));
        }

    }

    /**
     * 申请审核状态
     *
     * @param textView
     * @param adjust_state 状态
     */
    @BindingAdapter(value = {"adjust_state"}, requireAll = false)
    public static void adjust_state(TextView textView, Integer adjust_state) {
        // Null leaves the view unchanged.
        if (adjust_state == null) {
            return;
        }
        Resources resources = textView.getContext().getResources();
        // Any state other than these three matches no case and leaves the text and color as they
        // were.
        switch (AdustState.fromValue(adjust_state)) {
            case PENDING_APPROVAL:
                textView.setText("待审核");
                textView.setTextColor(resources.getColor(R.color.adjust_state_pending));
                break;
            case REFUSED:
                textView.setText("已拒绝");
                textView.setTextColor(resources.getColor(R.color.adjust_state_refused));
                break;
            case APPROVALED:
                textView.setText("已审核");
                textView.setTextColor(resources.getColor(R.color.adjust_state_approved));
                break;
        }
    }


    /**
     * 根据类型设置文本框的输入方式：int、double或文本
     *
     * @param editText
     * @param inputType
     */
    @BindingAdapter(value = {"mode_input_type"}, requireAll = false)
    public static void mode_input_type(EditText editText, ModeInputType inputType) {

        // inputType must not be null, because a switch on a null enum throws NullPointerException.
        switch (inputType) {//根据类型给出键盘
            case TYPE_INT:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_FLOAT:
                // The decimal flag allows a decimal point; no signed flag is set, so a minus sign
                // can't be typed.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TYPE_STRING:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }


    }
}
