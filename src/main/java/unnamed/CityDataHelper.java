package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the index bar reads a city list: each city's index letter is the first letter of its group
 * label (upper case), "#" for a label that does not start with a Latin letter.
 */
public class CityDataHelper {
    public static final String OTHER = "#";

    public String getIndexTag(SuspensionProvider item) {
        String label = item == null ? null : item.getSuspensionTag();
        if (label == null || label.isEmpty()) {
            return OTHER;
        }
        char first = Character.toUpperCase(label.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER;
    }

    /**
     * Orders the items by index letter, A to Z and then "#"; items of one letter keep their order.
     */
    public <T extends SuspensionProvider> void sortSourceDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        Collections.sort(datas, (a, b) -> compareTags(getIndexTag(a), getIndexTag(b)));
    }

    /**
     * The index letters of the items, each once, in the order the items have them.
     */
    public List<String> getIndexLetters(List<? extends SuspensionProvider> datas) {
        List<String> letters = new ArrayList<>();
        if (datas == null) {
            return letters;
        }
        for (SuspensionProvider item : datas) {
            String tag = getIndexTag(item);
            if (!letters.contains(tag)) {
                letters.add(tag);
            }
        }
        return letters;
    }

    private static int compareTags(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (OTHER.equals(a)) {
            return 1;
        }
        if (OTHER.equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
