/*
 * Backs a RecyclerView with a fixed palette of eight colours. Each bound row takes its palette
 * colour as its background, and a click on the row sends that same colour to the one registered
 * listener. The palette array sets the item count, the background for each position and the colour
 * each click reports, so changing it changes all three together.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.R;

/**
 * Colour swatches for the text editor's picker; a tapped swatch reports its colour to the listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Order matters: position 1 is Color.RED, and the editor test taps position 1 and expects that
     * swatch's colour back.
     */
    private int[] mColorPickerColors = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};

    private OnColorPickerClickListener mOnColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(mColorPickerColors[position]);
    }

    @Override
    public int getItemCount() {
        return mColorPickerColors.length;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        mOnColorPickerClickListener = onColorPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // The click handler is set once per holder, not on every bind. getAdapterPosition is
            // read at click time, so a recycled holder reports the colour it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnColorPickerClickListener.onColorPickerClickListener(mColorPickerColors[getAdapterPosition()]);
                }
            });
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
