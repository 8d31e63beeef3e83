/*
 * Shows a bottom sheet with a three-column grid of every image in the app's "sticker" assets
 * folder. Tapping one decodes it into a Bitmap and passes it to the registered StickerListener.
 * setupDialog builds the sheet and attaches a StickerAdapter, which lists the asset file names
 * once and reopens the matching file on each bind and each tap. A tap always dismisses the sheet,
 * and so does dragging it to the hidden state.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerBSFragment extends BottomSheetDialogFragment {

    /**
     * Set by the caller through setStickerListener. If it is still null when an item is tapped, no
     * bitmap is delivered, but the sheet is still dismissed.
     */
    private StickerListener mStickerListener;

    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // After setContentView, the content view's parent is the sheet container inside a
        // CoordinatorLayout, so its layout params hold the BottomSheetBehavior. Before
        // setContentView there is no parent to read.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The callback below is attached only when the behavior really is a BottomSheetBehavior.
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvEmoji.setAdapter(new StickerAdapter());


    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
        String images[];
        InputStream inputStream;
        ArrayList<String> listImages;

        public StickerAdapter() {


            try {
                // The order of names in this listing sets the grid order, and positions index into
                // listImages.
                images = getActivity().getAssets().list("sticker");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            listImages = new ArrayList<String>(Arrays.asList(images));

        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            InputStream stream;
            try {
                // The path is built as folder plus file name, so an entry "a.png" opens
                // "sticker/a.png". Each bind decodes the full file again.
                stream = getActivity().getAssets().open("sticker/" + listImages.get(position));
            } catch (IOException ex) {
                ex.printStackTrace();
                stream = null;
            }


            Bitmap bmp = BitmapFactory.decodeStream(stream);
            try {
                // The stream is only needed for decoding, so it is closed as soon as the Bitmap
                // exists.
                if (stream != null) stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            holder.imgSticker.setImageBitmap(bmp);


        }

        @Override
        public int getItemCount() {
            return listImages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgSticker;
            InputStream inputStream;


            ViewHolder(View itemView) {
                super(itemView);
                imgSticker = itemView.findViewById(R.id.imgSticker);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mStickerListener != null) {

                            try {
                                // getLayoutPosition maps the tapped row to its current index in
                                // listImages. The file is decoded again rather than taken from the
                                // ImageView.
                                inputStream = getActivity().getAssets().open("sticker/" + listImages.get(getLayoutPosition()));
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }


                            mStickerListener.onStickerClick(BitmapFactory.decodeStream(inputStream));
                            try {
                                if (inputStream != null) inputStream.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        dismiss();
                    }
                });

            }

        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Swiping the sheet fully down dismisses the fragment, so no hidden, empty dialog
            // stays open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }

    private String convertEmoji(String emoji) {
        String returnedEmoji = "";
        try {
            // Drops the first two characters and reads the rest as a hexadecimal code point. For
            // example, "U+1F600" becomes "1F600", which is 128512, a code point that
            // getEmojiByUnicode turns into a two-char surrogate pair. Text that does not parse as
            // hex gives "".
            int convertEmojiToInt = Integer.parseInt(emoji.substring(2), 16);
            returnedEmoji = getEmojiByUnicode(convertEmojiToInt);
        } catch (NumberFormatException e) {
            returnedEmoji = "";
        }
        return returnedEmoji;
    }

    private String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }
}
