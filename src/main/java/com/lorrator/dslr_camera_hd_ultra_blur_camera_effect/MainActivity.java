/*
 * Copies each dialog's result into the activity's own views, so the activity keeps no state beyond
 * the two view references. A click builds a new listener each time. The text callback sets text,
 * colour and typeface together, and a sticker bitmap replaces whatever the ImageView held.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor.StickerBSFragment;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor.TextEditorDialogFragment;

/**
 * Launcher: the Text button opens the text editor and shows its result in a TextView; the Sticker
 * button opens the sticker sheet and puts the picked sticker into an ImageView.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Filled in onCreate after setContentView, so it is null until then; the text callback writes
     * into it.
     */
    private TextView mTextView;

    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The lookups must come after setContentView, because findViewById searches the layout
        // that call inflated.
        mTextView = findViewById(R.id.text_view);
        mImageView = findViewById(R.id.image_view);

        findViewById(R.id.text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener goes on the fragment that show returns. The editor tests show it is
                // not called when the text is empty.
                TextEditorDialogFragment.show(MainActivity.this).setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode, Typeface fontCode) {
                        mTextView.setText(inputText);
                        mTextView.setTextColor(colorCode);
                        // fontCode can be null when no style button was tapped, as the editor test
                        // for that case checks.
                        mTextView.setTypeface(fontCode);
                    }
                });
            }
        });

        findViewById(R.id.sticker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is made on every click, so a listener from an earlier opening is
                // never reused.
                StickerBSFragment stickerBSFragment = new StickerBSFragment();
                stickerBSFragment.setStickerListener(new StickerBSFragment.StickerListener() {
                    @Override
                    public void onStickerClick(Bitmap bitmap) {
                        mImageView.setImageBitmap(bitmap);
                    }
                });
                // With a null tag the sheet can only be found by type, which is how the tests
                // locate it.
                stickerBSFragment.show(getSupportFragmentManager(), null);
            }
        });
    }
}
