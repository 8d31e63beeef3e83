/*
 * Robolectric checks of the text editor dialog, opened from the launcher button or directly. Done
 * delivers the text, colour and typeface, and empty text closes the dialog without a callback.
 * When nothing is picked, the colour passed in comes back with a null typeface. Each style button
 * highlights itself and darkens the others. The helpers open the dialog and tap Done, and both
 * drain the main looper so fragment transactions and dismissals have run before the assertions.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.MainActivity;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEditorDialogFragmentTest {

    private MainActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextEditorDialogFragment openFromTextButton() {
        mActivity.findViewById(R.id.text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by TAG after idling, once the queued transaction has been committed.
        return (TextEditorDialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
    }

    private void tapDone(TextEditorDialogFragment fragment) {
        fragment.getView().findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextReachesTheActivityInPickedColourAndFont() {
        TextEditorDialogFragment fragment = openFromTextButton();
        View view = fragment.getView();
        EditText editText = view.findViewById(R.id.add_text_edit_text);
        editText.setText("Hello");
        RecyclerView picker = view.findViewById(R.id.add_text_color_picker_recycler_view);
        // Position 1 is Color.RED in the adapter palette. The expected colour is read back from
        // the swatch's background rather than written out in the test.
        View swatch = picker.findViewHolderForAdapterPosition(1).itemView;
        swatch.performClick();
        // The typeface is read before and after the style tap so the test can show that the tap
        // changed it.
        Typeface before = editText.getTypeface();
        view.findViewById(R.id.style3).performClick();
        Typeface picked = editText.getTypeface();
        tapDone(fragment);

        TextView shown = mActivity.findViewById(R.id.text_view);
        assertEquals("Hello", shown.getText().toString());
        // The swatch background was set in onBindViewHolder from the same palette entry its click
        // sends, so the two must match.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), shown.getCurrentTextColor());
        assertNotNull(picked);
        assertNotSame(before, picked);
        // assertSame requires that the very Typeface object shown in the EditText reaches the
        // activity.
        assertSame(picked, shown.getTypeface());
        // A null dialog shows the fragment was dismissed after Done.
        assertNull(fragment.getDialog());
    }

    @Test
    public void emptyTextClosesWithoutCallingTheListener() {
        TextEditorDialogFragment fragment = openFromTextButton();
        // Done is tapped with the EditText left as the button opened it, which is empty.
        tapDone(fragment);

        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG));
        // The activity's TextView stays empty, so its listener was not called.
        assertEquals("", ((TextView) mActivity.findViewById(R.id.text_view)).getText().toString());
    }

    @Test
    public void withoutPicksTheArgumentColourAndNoTypefaceAreSent() {
        // An array lets the anonymous listener store values for the test to read: index 0 holds
        // the colour and index 1 the typeface.
        final Object[] done = new Object[2];
        // This overload takes the starting text and colour. The text is not empty, so Done does
        // call the listener.
        TextEditorDialogFragment fragment = TextEditorDialogFragment.show(mActivity, "Hi", Color.RED);
        fragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode, Typeface fontCode) {
                done[0] = colorCode;
                done[1] = fontCode;
            }
        });
        // Idled after the listener is set so the dialog is on screen before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapDone(fragment);

        // Color.RED is boxed to an Integer and compared by equals with the boxed value the
        // callback stored.
        assertEquals(Color.RED, done[0]);
        assertNull(done[1]);
    }

    @Test
    public void styleTapWhitensThatButtonAndDarkensTheOthers() {
        View view = openFromTextButton().getView();
        int[] ids = {R.id.style1, R.id.style2, R.id.style3, R.id.style4, R.id.style5, R.id.style6, R.id.style7, R.id.style8};
        // Both colours are read from resources, so the test follows any change to the theme
        // colours.
        int primary = ContextCompat.getColor(mActivity, R.color.colorPrimary);
        int dark = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark);
        for (int id : ids) {
            // Before any tap, every style button has the primary colour.
            assertEquals(primary, ((ColorDrawable) view.findViewById(id).getBackground()).getColor());
        }
        // Each tap is checked against all eight buttons, so a highlight left over from the
        // previous tap would fail.
        for (int tapped : ids) {
            view.findViewById(tapped).performClick();
            for (int id : ids) {
                // Only the tapped button turns white. Every other button, including ones tapped
                // earlier, becomes the dark colour rather than returning to primary.
                int expected = id == tapped ? Color.WHITE : dark;
                assertEquals(expected, ((ColorDrawable) view.findViewById(id).getBackground()).getColor());
            }
        }
    }
}
