package com.renneTo.driving.bussiness.enums;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.SuspensionProvider;

/**
 * One setting of a pricing config. The value is a Boolean for TYPE_BOOL items and text otherwise;
 * strValue is the text being edited, filled from the value when the item is read from JSON.
 */
@JsonAdapter(ModeItemVo.TextSync.class)
public class ModeItemVo implements SuspensionProvider {
    private int id;
    private String name;
    private String unit;
    private ModeInputType type;
    private Object value;

    /**
     * The name of the group the item belongs to, set by whoever lists the items.
     */
    private transient String suspensionTag;

    public transient ObservableField<String> strValue = new ObservableField<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public ModeInputType geModeInputType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The value as it is sent back in a saved config: "true"/"false" or the text, "" when unset.
     */
    public String getJsonValue() {
        return value == null ? "" : String.valueOf(value);
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    /**
     * Gson reads the fields as usual and then copies the value into strValue.
     */
    public static class TextSync implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T item) throws IOException {
                    fields.write(out, item);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T item = fields.read(in);
                    if (item != null) {
                        ModeItemVo vo = (ModeItemVo) item;
                        vo.strValue.set(vo.getJsonValue());
                    }
                    return item;
                }
            };
        }
    }
}
