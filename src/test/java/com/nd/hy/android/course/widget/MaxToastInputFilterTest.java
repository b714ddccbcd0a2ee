/*
 * Checks an input filter limited to five characters on an EditText. Text past the limit is cut to
 * the limit and a toast naming the limit shows, while text that fits passes with no toast. A full
 * field drops an insertion but still accepts a replacement of the same length.
 */
package com.nd.hy.android.course.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MaxToastInputFilterTest {

    private EditText note;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        note = new EditText(activity);
        note.setFilters(new InputFilter[]{new MaxToastInputFilter(5)});
    }

    @Test
    public void textPastTheLimitIsCutAndTheToastNamesTheLimit() {
        // Eight characters against a limit of 5 keep only the first five, abcde.
        note.setText("abcdefgh");
        assertEquals("abcde", note.getText().toString());
        assertEquals("最多只能输入5个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textWithinTheLimitPassesWithoutToast() {
        note.setText("abc");
        note.getText().append("de");
        assertEquals("abcde", note.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFullFieldDropsTheInsertionButAllowsAReplacement() {
        note.setText("abcde");
        // The field already holds five, so no room is left and the whole insertion is dropped
        // rather than cut.
        note.getText().insert(2, "xy");
        assertEquals("abcde", note.getText().toString());
        assertEquals("最多只能输入5个字", ShadowToast.getTextOfLatestToast());
        // Replacing two characters with two keeps the length at five, so the change is accepted.
        note.getText().replace(0, 2, "xy");
        assertEquals("xycde", note.getText().toString());
    }
}
