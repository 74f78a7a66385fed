package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares text through the apps the user picks.
 */
public class ShareHelper {
    /**
     * Offers text (a referral) to every app that takes plain text, in the system chooser.
     */
    public static void shareRef(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share_title));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
