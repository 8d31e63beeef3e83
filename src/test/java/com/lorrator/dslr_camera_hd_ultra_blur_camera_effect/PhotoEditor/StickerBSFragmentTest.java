/*
 * Robolectric checks of the sticker sheet, run inside the launcher activity. A tap delivers the
 * decoded sticker and closes the sheet, a tap with no listener only closes it, and hiding the
 * sheet removes the fragment. shownSheet finds the sheet by type, and tapCell clicks a cell and
 * drains the main looper. assetId probes the native asset id counter so the first test can check
 * that every sticker stream opened between two probes was closed again.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.MainActivity;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.res.android.Registries;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerBSFragmentTest {

    /**
     * setUp builds a fresh activity for each test, so a sheet from one test never carries into
     * another.
     */
    private MainActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null once the sheet is gone, which the tests use as the sign that it closed.
     */
    private StickerBSFragment shownSheet() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerBSFragment) return (StickerBSFragment) fragment;
        }
        return null;
    }

    /** Opens and closes a sticker stream and returns its native asset id; ids rise with each open. */
    private long assetId() throws IOException {
        // Opens the first sticker asset; any file would do, since only the id is used.
        String name = mActivity.getAssets().list("sticker")[0];
        AssetManager.AssetInputStream stream = (AssetManager.AssetInputStream) mActivity.getAssets().open("sticker/" + name);
        long id = stream.getNativeAsset();
        // Closed at once so the probe itself leaves no open asset behind.
        stream.close();
        return id;
    }

    private void tapCell(StickerBSFragment sheet, int position) {
        RecyclerView rvEmoji = sheet.getDialog().findViewById(R.id.rvEmoji);
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the looper
        // must have been idled after the sheet was shown.
        rvEmoji.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedStickerReachesTheActivityAndTheSheetCloses() throws Exception {
        // The ids taken before and after the tap bound the streams the sheet opened. For example,
        // before 10 and after 15 means ids 11 to 14 came from binding cells and from the tap.
        long before = assetId();
        mActivity.findViewById(R.id.sticker_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapCell(shownSheet(), 1);
        // Each stream opened to bind a cell or for the tap must be closed again.
        for (long id = before + 1, after = assetId(); id < after; id++) {
            // A null peek means the native asset for that id was released, so its stream was
            // closed.
            assertNull(Registries.NATIVE_ASSET_REGISTRY.peekNativeObject(id));
        }

        // The expected sticker is the second asset-list entry, the same position tapped above. The
        // check holds only if the cells follow that list order.
        String name = mActivity.getAssets().list("sticker")[1];
        Bitmap expected = BitmapFactory.decodeStream(mActivity.getAssets().open("sticker/" + name));
        Bitmap shown = ((BitmapDrawable) ((ImageView) mActivity.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getHeight(), shown.getHeight());
        // sameAs compares the pixels; width and height are asserted first so a size mismatch fails
        // with a clearer message.
        assertTrue(expected.sameAs(shown));
        assertNull(shownSheet());
    }

    @Test
    public void tapWithoutListenerOnlyClosesTheSheet() {
        // Shown directly rather than through the button, so no listener is set.
        new StickerBSFragment().show(mActivity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        tapCell(shownSheet(), 0);
        assertNull(shownSheet());
        // No drawable on the ImageView shows that nothing reached the activity.
        assertNull(((ImageView) mActivity.findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void hiddenSheetIsDismissed() {
        new StickerBSFragment().show(mActivity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        StickerBSFragment sheet = shownSheet();
        ((BottomSheetDialog) sheet.getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        // Moves the looper clock forward two seconds so the delayed work that follows the state
        // change can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // isAdded is false only once the fragment has been removed from the manager, not merely
        // when its dialog is hidden.
        assertFalse(sheet.isAdded());
    }
}
