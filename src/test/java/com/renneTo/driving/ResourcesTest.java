/*
 * Inflates the agreement hint layout and checks that its two text views exist and that the first
 * shows the user-agreement string, so layouts, ids and strings resolve through R.
 */
package com.renneTo.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt compiles reach the app through the generated R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void agreementHintInflatesWithItsTwoLinks() {
        Application app = RuntimeEnvironment.getApplication();
        View hint = View.inflate(app, R.layout.hint_view, null);
        TextView one = hint.findViewById(R.id.tv_one);
        assertNotNull(hint.findViewById(R.id.tv_two));
        // Compared through getString, so the check follows the string resource rather than a
        // literal.
        assertEquals(app.getString(R.string.user_agreement), one.getText().toString());
    }
}
