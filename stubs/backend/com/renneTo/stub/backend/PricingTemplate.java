/*
 * Part of the stand-in for the app's backend server, written from this app's callers
 * (unnamed.ApiService and the view models that use it); see BackendServer.
 */
package com.renneTo.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The shape of a pricing config (a city's, a mode's or an adjustment's): six groups in the order
 * the meter reads them by position. Group 0 holds the base settings, group 1 the normal rates and
 * groups 2 to 5 the peak bands A to D, each a time window followed by the same rates. Items are
 * numbered 1, 2, ... across the groups; a config is a map from item id to value, the value being
 * a Boolean for TYPE_BOOL items and canonical text otherwise.
 */
final class PricingTemplate {

    static final class Item {
        final int id;
        final String name;
        final String unit;
        final String type;
        final Pattern pattern;

        Item(int id, JsonObject def) {
            this.id = id;
            this.name = def.get("name").getAsString();
            this.unit = def.has("unit") ? def.get("unit").getAsString() : "";
            this.type = def.get("type").getAsString();
            this.pattern = def.has("pattern") ? Pattern.compile(def.get("pattern").getAsString()) : null;
        }
    }

    private final List<String> groupNames = new ArrayList<>();
    private final List<List<Item>> groups = new ArrayList<>();
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Object> defaults;

    PricingTemplate(JsonObject pricing) {
        JsonArray names = pricing.getAsJsonArray("group_names");
        int nextId = 1;
        for (int g = 0; g < names.size(); g++) {
            groupNames.add(names.get(g).getAsString());
            List<JsonElement> defs = new ArrayList<>();
            if (g == 0) {
                pricing.getAsJsonArray("base_items").forEach(defs::add);
            } else {
                if (g >= 2) {
                    pricing.getAsJsonArray("window_items").forEach(defs::add);
                }
                pricing.getAsJsonArray("rate_items").forEach(defs::add);
            }
            List<Item> group = new ArrayList<>();
            for (JsonElement def : defs) {
                Item item = new Item(nextId++, def.getAsJsonObject());
                group.add(item);
                items.put(item.id, item);
            }
            groups.add(group);
        }
        defaults = fromSeed(pricing.getAsJsonArray("default_values"));
    }

    /**
     * A config from the seed's form: one array of values per group, every item given.
     */
    Map<Integer, Object> fromSeed(JsonArray values) {
        if (values.size() != groups.size()) {
            throw new IllegalStateException("seed: expected " + groups.size() + " value groups");
        }
        Map<Integer, Object> config = new LinkedHashMap<>();
        for (int g = 0; g < groups.size(); g++) {
            JsonArray row = values.get(g).getAsJsonArray();
            List<Item> group = groups.get(g);
            if (row.size() != group.size()) {
                throw new IllegalStateException("seed: group " + groupNames.get(g) + " needs " + group.size() + " values");
            }
            for (int i = 0; i < group.size(); i++) {
                try {
                    config.put(group.get(i).id, normalize(group.get(i), row.get(i)));
                } catch (Refused e) {
                    throw new IllegalStateException("seed: " + e.getMessage());
                }
            }
        }
        return config;
    }

    /**
     * A copy of base with the entries of a saved config ({"itemId": value, ...}) checked and put
     * in. Nothing changes when one entry is refused.
     */
    Map<Integer, Object> apply(Map<Integer, Object> base, JsonObject config) {
        Map<Integer, Object> result = new LinkedHashMap<>(base);
        if (config == null) {
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            Item item;
            try {
                item = items.get(Integer.parseInt(entry.getKey().trim()));
            } catch (NumberFormatException e) {
                item = null;
            }
            if (item == null) {
                throw new Refused("参数不存在：" + entry.getKey());
            }
            result.put(item.id, normalize(item, entry.getValue()));
        }
        return result;
    }

    private Object normalize(Item item, JsonElement value) {
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            throw new Refused(item.name + "不能为空");
        }
        String text = value.getAsString().trim();
        switch (item.type) {
            case "TYPE_BOOL":
                if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
                    return Boolean.parseBoolean(text);
                }
                throw new Refused(item.name + "只能是开或关");
            case "TYPE_INT":
            case "TYPE_FLOAT":
                BigDecimal number;
                try {
                    number = new BigDecimal(text);
                } catch (NumberFormatException e) {
                    throw new Refused(item.name + "须为数字");
                }
                if (number.signum() < 0) {
                    throw new Refused(item.name + "不能为负数");
                }
                if (item.type.equals("TYPE_INT")) {
                    try {
                        return number.toBigIntegerExact().toString();
                    } catch (ArithmeticException e) {
                        throw new Refused(item.name + "须为整数");
                    }
                }
                return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
            default:
                if (item.pattern != null && !item.pattern.matcher(text).matches()) {
                    throw new Refused(item.name + "格式不正确");
                }
                return text;
        }
    }

    /**
     * The config as the app reads it: [{"name": group, "group": [{"id", "name", "unit", "type",
     * "value"}, ...]}, ...].
     */
    JsonArray toGroups(Map<Integer, Object> config) {
        JsonArray result = new JsonArray();
        for (int g = 0; g < groups.size(); g++) {
            JsonArray list = new JsonArray();
            for (Item item : groups.get(g)) {
                JsonObject vo = new JsonObject();
                vo.addProperty("id", item.id);
                vo.addProperty("name", item.name);
                vo.addProperty("unit", item.unit);
                vo.addProperty("type", item.type);
                Object value = config.get(item.id);
                vo.add("value", value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value)));
                list.add(vo);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", groupNames.get(g));
            group.add("group", list);
            result.add(group);
        }
        return result;
    }
}
