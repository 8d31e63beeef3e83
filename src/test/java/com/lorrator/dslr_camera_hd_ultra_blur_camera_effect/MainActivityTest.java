/*
 * Robolectric check that each launcher button puts its dialog on screen. A click only queues the
 * fragment transaction, so the main looper is idled before each lookup. The text dialog is
 * dismissed before the sticker button is clicked.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor.StickerBSFragment;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor.TextEditorDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app: the launcher activity, whose two buttons open their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.text_button).performClick();
        // Runs the pending fragment transaction so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Found by its TAG constant; the sticker sheet has no tag and is found by type below.
        TextEditorDialogFragment text = (TextEditorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        assertTrue(text.getDialog().isShowing());
        text.dismiss();

        activity.findViewById(R.id.sticker_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickerBSFragment sticker = null;
        // Scans every fragment because the sheet was shown with a null tag; if several match, the
        // last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerBSFragment) sticker = (StickerBSFragment) fragment;
        }
        assertTrue(sticker.getDialog().isShowing());
    }
}
