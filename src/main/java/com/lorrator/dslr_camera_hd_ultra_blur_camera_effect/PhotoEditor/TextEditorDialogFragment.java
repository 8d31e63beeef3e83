/*
 * Runs a full-screen dialog for entering or editing overlay text, with a text colour picked from a
 * ColorPickerAdapter grid and a font picked from eight style buttons. Callers open it through a
 * static show method, which puts the starting text and colour in the arguments Bundle that
 * onViewCreated reads back. The colour and font pickers write their choices into mColorCode and
 * typeface as the user taps. The Done button hides the keyboard, dismisses the dialog, and passes
 * the text, colour and typeface to the TextEditor listener, but only when the text is not empty
 * and a listener is set. The typeface stays null unless a style button was tapped, so the listener
 * can receive a null font.
 */
package com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.PhotoEditor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.dslr_camera_hd_ultra_blur_camera_effect.R;

public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Used as the fragment-manager tag when show adds the dialog.
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    /**
     * Argument keys written by show and read in onViewCreated.
     */
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    private EditText mAddTextEditText;

    private TextView mAddTextDoneTextView;

    private InputMethodManager mInputMethodManager;

    /**
     * Starts as the colour passed in the arguments and is replaced by each colour-picker tap. Its
     * value when Done is tapped is what the listener receives.
     */
    private int mColorCode;

    private TextEditor mTextEditor;

    /**
     * Holds the font from the last style button tapped and is null until one is tapped. Only this
     * field, not the EditText, is reported to the listener.
     */
    private Typeface typeface;

    public static final String EXTRA_FONT_CODE = "extra_color_code";



    // Callback to listener if user is done with text editing
    public interface TextEditor {
        /**
         * Receives the typed text, the chosen colour as an ARGB int, and the chosen Typeface,
         * which may be null.
         */
        void onDone(String inputText, int colorCode, Typeface fontCode);
    }

    /**
     * Builds the arguments and shows the dialog through the activity's support fragment manager.
     * The fragment is returned so the caller can attach a TextEditor. That still works after the
     * dialog is showing, because the listener is read only when Done is tapped.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText,
                                                @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);

        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // Opens the dialog with empty text and the white colour resource as the starting colour.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers the case where the fragment has no dialog. The window size can
        // only be changed once the dialog exists, which is why this is done in onStart.
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Making the window fill the screen with a transparent background lets the inflated
            // layout cover the whole screen without the default dialog frame around it.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to the container here, because the DialogFragment
        // places it in the dialog itself.
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        // Kept in a field because it both shows the keyboard on open and hides it in the Done
        // handler.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);

        ImageView style1=view.findViewById(R.id.style1);
        ImageView style2=view.findViewById(R.id.style2);
        ImageView style3=view.findViewById(R.id.style3);
        ImageView style4=view.findViewById(R.id.style4);
        ImageView style5=view.findViewById(R.id.style5);
        ImageView style6=view.findViewById(R.id.style6);
        ImageView style7=view.findViewById(R.id.style7);
        ImageView style8=view.findViewById(R.id.style8);





        // All eight buttons start out colorPrimary. After any tap, the chosen one turns white and
        // the other seven turn colorPrimaryDark, so colorPrimary only shows before the first
        // choice.
        style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));


        // Setup the color picker for text color
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);

        // A horizontal grid with two rows. With ten colours, for example, the picker has five
        // columns and scrolls sideways. It is typed as LinearLayoutManager because
        // GridLayoutManager extends it.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2,
                RecyclerView.HORIZONTAL, false);


        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes will not change its own size, so it can skip
        // re-measuring itself.
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                // Stores the chosen colour for the Done callback and shows it right away on the
                // typed text.
                mColorCode = colorCode;
                mAddTextEditText.setTextColor(colorCode);
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);

        // Reading the arguments here depends on the fragment having been created through show or
        // given arguments in some other way. Without arguments, getArguments returns null.
        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));

        // If the colour key is missing from the Bundle, getInt returns 0.
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);

        // Make a call before-hand for keyboard to be visible
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        // Notify the listener when user is done with text editing
        mAddTextDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the keyboard using the clicked view's window token. This happens before
                // dismiss, while that window is still showing.
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                // mAddTextEditText still references the EditText after dismiss, so the text read
                // here is what the user typed.
                String inputText = mAddTextEditText.getText().toString();
                // An empty entry, or no listener set, closes the dialog without calling back. No
                // empty text is ever reported.
                if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                    mTextEditor.onDone(inputText, mColorCode,typeface);
                }
            }
        });



        // All eight style handlers follow one pattern: highlight the tapped button white, set the
        // other seven to colorPrimaryDark, load one font from assets into typeface, and apply it
        // to the EditText. This one loads the font before changing the colours; the order has no
        // effect because nothing in between reads typeface.
        style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The path is relative to the assets root. A new Typeface is loaded on every tap,
               // including repeat taps on the same button.
               typeface= Typeface.createFromAsset(getActivity().getAssets(), "font/alexbrush_regular.ttf");

                style1.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                // Updates the preview only. The listener receives the font through the typeface
                // field.
                mAddTextEditText.setTypeface(typeface);





            }
        });
        // Same pattern as style1, but the highlight is changed before the font is loaded.
        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style2.setBackgroundColor(Color.WHITE);

                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));


              // Replaces any font chosen earlier, so only the last tap counts when Done is
              // pressed.
              typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/baroneystextured.ttf");
                mAddTextEditText.setTypeface(typeface);

            }
        });
        // Third style button; every button other than style3 goes back to colorPrimaryDark.
        style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style3.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

              typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/blackheatfree.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });
        // Fourth style button, with the same highlight-then-load order.
        style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style4.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/linkgray.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });
        // Fifth style button; every button other than style5 goes back to colorPrimaryDark.
        style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style5.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

              typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/chaprilecalligraphy.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });
        // Sixth style button, same pattern.
        style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style6.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

               typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/haydes.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });
        // Seventh style button; style1 through style6 and style8 go back to colorPrimaryDark.
        style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style7.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style8.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/theblacklist.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });
        // Eighth and last style button. After any of the eight handlers runs, exactly one button
        // is white.
        style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                style8.setBackgroundColor(Color.WHITE);

                style2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style4.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style5.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style6.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style7.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                style1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

               typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/holmeria.ttf");
                mAddTextEditText.setTypeface(typeface);
            }
        });


    }

    /**
     * Stores the callback used by the Done button. It can be set any time before Done is tapped,
     * including after show has returned.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }
}
