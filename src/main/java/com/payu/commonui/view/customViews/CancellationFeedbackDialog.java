/*
 * Builds and shows a bottom sheet that asks why the user cancelled, then reports one reason string
 * to a CancellationListener. The builder collects reasons, colours and the listener. build()
 * creates the CancellationFeedbackSheet, keeps it, and registers the builder as the sheet's
 * callback. When the sheet's view exists it calls onViewCreated, which looks up the views, adds
 * one radio button per reason and wires the submit, skip and text listeners. Submit, skip and
 * closing the sheet each end the flow with one onReasonSelected call.
 */
package com.payu.commonui.view.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;

import com.payu.commonui.ArrayIds;
import com.payu.commonui.ColorIds;
import com.payu.commonui.DrawableIds;
import com.payu.commonui.LayoutIds;
import com.payu.commonui.ViewIds;
import com.payu.commonui.model.listeners.CancellationListener;
import com.payu.commonui.model.widgets.CancellationFeedbackSheet;
import com.payu.commonui.utils.ColorUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Holds the sheet, fragment manager and tag produced by the builder, so that showing the sheet
 * later needs no other state.
 */
public final class CancellationFeedbackDialog {
    private final FragmentManager fragmentManager;
    private final String tag;
    private final CancellationFeedbackSheet sheet;

    public CancellationFeedbackDialog(FragmentManager fragmentManager, String str, CancellationFeedbackSheet cancellationFeedbackSheet) {
        this.fragmentManager = fragmentManager;
        this.tag = str;
        this.sheet = cancellationFeedbackSheet;
    }

    /**
     * Shows the sheet under the stored tag, passing the same sheet instance to the fragment
     * manager on every call.
     */
    public final void show() {
        this.sheet.show(this.fragmentManager, this.tag);
    }

    /**
     * Builder that is also the sheet's callback, so the view references and the chosen reason live
     * in its fields between onViewCreated and the click handlers. The setters only store values
     * that onViewCreated reads, so they take effect as long as they run before the sheet creates
     * its view.
     */
    public static final class CancellationFeedbackBuilder implements CancellationFeedbackSheet.SheetCallback {
        private String accentColor;
        private CancellationListener listener;
        private TextView skipView;
        private EditText detailsEditText;
        private Button submitButton;
        private RadioGroup reasonsGroup;
        /**
         * Text of the last checked radio button, or the typed details when the details field is
         * showing at submit. It stays null until a reason is checked, and submit reports null as
         * an empty string.
         */
        private String selectedReason;
        /**
         * True while the details field is showing; on submit it decides whether the typed text
         * replaces the checked reason.
         */
        private boolean detailsVisible;
        private String textColor;
        private final Context context;
        private final FragmentManager fragmentManager;
        private final String tag;
        /**
         * Reason texts in display order; position n holds the text of the radio button whose id is
         * n + 1.
         */
        private ArrayList reasons;
        // Radio button id of the reason that reveals the free-text details field
        private int checkedIndex;
        private CancellationFeedbackSheet sheet;

        /**
         * Starts with an empty reason list and a checkedIndex of -1. No radio button id matches
         * -1, so the details field cannot be revealed until setReasons changes it.
         */
        public CancellationFeedbackBuilder(Context context, FragmentManager fragmentManager, String str) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            this.tag = str;
            this.reasons = new ArrayList();
            this.checkedIndex = -1;
        }

        /**
         * Wires submit and skip to their handlers and lets the details field toggle the submit
         * button while the user types. It must run after onViewCreated has looked up the views,
         * because it dereferences them.
         */
        private final void attachListeners() {
            Button button = this.submitButton;
            if (button == null) {
                button = null;
            }
            button.setOnClickListener(view -> onSubmitClick(this, view));
            TextView textView = this.skipView;
            if (textView == null) {
                textView = null;
            }
            textView.setOnClickListener(view -> onSkipClick(this, view));
            EditText editText = this.detailsEditText;
            (editText != null ? editText : null).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Input such as "  \n " keeps submit disabled at half opacity, while "ok "
                    // enables it at full opacity.
                    if (hasDetails(editable)) {
                        Button access$getSubmitButton = CancellationFeedbackBuilder.getSubmitButton(CancellationFeedbackBuilder.this);
                        if (access$getSubmitButton == null) {
                            access$getSubmitButton = null;
                        }
                        if (access$getSubmitButton != null) {
                            access$getSubmitButton.setAlpha(1.0f);
                            access$getSubmitButton.setEnabled(true);
                        }
                        return;
                    }
                    Button access$getSubmitButton2 = CancellationFeedbackBuilder.getSubmitButton(CancellationFeedbackBuilder.this);
                    if (access$getSubmitButton2 == null) {
                        access$getSubmitButton2 = null;
                    }
                    if (access$getSubmitButton2 != null) {
                        access$getSubmitButton2.setAlpha(0.5f);
                        access$getSubmitButton2.setEnabled(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }

        /**
         * Only spaces and line breaks are removed before the emptiness check; other whitespace
         * counts as text.
         */
        private static boolean hasDetails(CharSequence text) {
            CharSequence stripped = StringsKt.replace(StringsKt.replace(String.valueOf(text), " ", "", false), "\n", "", false);
            return text != null && text.length() != 0 && stripped.length() != 0;
        }

        /**
         * Dismisses the sheet, then reports exactly one reason: the typed details if the field is
         * showing, otherwise the checked reason text. A null reason is reported as an empty
         * string, and afterwards all radio buttons are removed from the group.
         */
        private static final void onSubmitClick(CancellationFeedbackBuilder cancellationFeedbackBuilder, View view) {
            CancellationFeedbackSheet cancellationFeedbackSheet = cancellationFeedbackBuilder.sheet;
            EditText editText = null;
            if (cancellationFeedbackSheet == null) {
                cancellationFeedbackSheet = null;
            }
            // dismissAllowingStateLoss lets the dismissal go through even if the host's state has
            // already been saved.
            cancellationFeedbackSheet.dismissAllowingStateLoss();
            if (cancellationFeedbackBuilder.detailsVisible) {
                EditText editText2 = cancellationFeedbackBuilder.detailsEditText;
                if (editText2 != null) {
                    editText = editText2;
                }
                cancellationFeedbackBuilder.selectedReason = editText.getText().toString();
            }
            CancellationListener cancellationListener = cancellationFeedbackBuilder.listener;
            if (cancellationListener != null) {
                String str = cancellationFeedbackBuilder.selectedReason;
                if (str == null) {
                    str = "";
                }
                cancellationListener.onReasonSelected(str);
            }
            RadioGroup radioGroup = cancellationFeedbackBuilder.reasonsGroup;
            (radioGroup != null ? radioGroup : null).removeAllViews();
        }

        /**
         * Dismisses the sheet and reports a fixed marker string, whatever reason is checked or
         * text is typed; the radio buttons are then removed, as on submit.
         */
        private static final void onSkipClick(CancellationFeedbackBuilder cancellationFeedbackBuilder, View view) {
            CancellationFeedbackSheet cancellationFeedbackSheet = cancellationFeedbackBuilder.sheet;
            if (cancellationFeedbackSheet == null) {
                cancellationFeedbackSheet = null;
            }
            cancellationFeedbackSheet.dismissAllowingStateLoss();
            CancellationListener cancellationListener = cancellationFeedbackBuilder.listener;
            if (cancellationListener != null) {
                cancellationListener.onReasonSelected("PayU - Skipped");
            }
            RadioGroup radioGroup = cancellationFeedbackBuilder.reasonsGroup;
            (radioGroup != null ? radioGroup : null).removeAllViews();
        }

        /**
         * Adds one radio button per reason, with ids 1..n in list order, and then registers the
         * checked-change listener. With a null or empty list, no button is added and no listener
         * is registered.
         */
        private final void populateReasons() {
            ArrayList arrayList = this.reasons;
            if (arrayList != null && !arrayList.isEmpty()) {
                int i = 0;
                for (Object item : this.reasons) {
                    int i2 = i + 1;
                    // The counter turns negative only after Integer.MAX_VALUE items; there the
                    // Kotlin helper throws instead of continuing with a wrapped index.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String str2 = (String) item;
                    RadioButton radioButton = new RadioButton(this.context);
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(this.context, DrawableIds.custom_radio_button));
                    // The checked colour is the accent colour when it passes the same hex check as
                    // the submit button's, otherwise the primary colour resource.
                    int parseColor = this.accentColor != null && this.accentColor.length() != 0 && (ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(this.accentColor)).matches() ? Color.parseColor(this.accentColor) : ContextCompat.getColor(this.context, ColorIds.one_payu_colorPrimary);
                    ColorStateList grayColors = ContextCompat.getColorStateList(this.context, ColorIds.payu_color_7B7B7B);
                    // The first state set gets the accent colour; the empty state set matches
                    // every other state and gets the gray default.
                    ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, grayColors == null ? null : new int[]{parseColor, grayColors.getDefaultColor()});
                    radioButton.setButtonTintList(colorStateList);
                    radioButton.setText(str2);
                    radioButton.setTextColor(ContextCompat.getColorStateList(this.context, ColorIds.payu_color_7B7B7B));
                    // Each option uses wrap-content size with 28 px of margin above and below it.
                    ViewGroup.MarginLayoutParams layoutParams = new RadioGroup.LayoutParams(-2, -2);
                    layoutParams.setMargins(0, 28, 0, 28);
                    radioButton.setPadding(15, 0, 0, 0);
                    // Ids start at 1, so id - 1 is the reason's index
                    radioButton.setId(i2);
                    radioButton.setLayoutParams(layoutParams);
                    // Long reason texts wrap onto several lines instead of being cut to one.
                    radioButton.setSingleLine(false);
                    RadioGroup radioGroup3 = this.reasonsGroup;
                    if (radioGroup3 == null) {
                        radioGroup3 = null;
                    }
                    radioGroup3.addView(radioButton);
                    i = i2;
                }
                RadioGroup radioGroup4 = this.reasonsGroup;
                if (radioGroup4 == null) {
                    radioGroup4 = null;
                }
                radioGroup4.setOnCheckedChangeListener((group, checkedId) -> onReasonChecked(this, group, checkedId));
            }
        }

        /**
         * Receives the id of the checked button. When the id equals checkedIndex, the details
         * field appears and submit is disabled while it is empty; any other id hides the field
         * and enables submit at once. Either way selectedReason takes reasons[id - 1]. Example:
         * with five reasons and checkedIndex 5, checking id 5 stores reasons[4] and shows the
         * field, while checking id 2 stores reasons[1].
         */
        private static final void onReasonChecked(CancellationFeedbackBuilder cancellationFeedbackBuilder, RadioGroup radioGroup, int i) {
            EditText editText = null;
            if (i == cancellationFeedbackBuilder.checkedIndex) {
                Button button = cancellationFeedbackBuilder.submitButton;
                if (button == null) {
                    button = null;
                }
                // Text typed before the field was hidden is kept, and counts by the watcher's rule
                boolean hasDetails = hasDetails(cancellationFeedbackBuilder.detailsEditText.getText());
                if (button != null) {
                    button.setAlpha(hasDetails ? 1.0f : 0.5f);
                    button.setEnabled(hasDetails);
                }
                cancellationFeedbackBuilder.detailsVisible = true;
                EditText editText2 = cancellationFeedbackBuilder.detailsEditText;
                if (editText2 != null) {
                    editText = editText2;
                }
                editText.setVisibility(0);
            } else {
                Button button2 = cancellationFeedbackBuilder.submitButton;
                if (button2 == null) {
                    button2 = null;
                }
                if (button2 != null) {
                    button2.setAlpha(1.0f);
                    button2.setEnabled(true);
                }
                cancellationFeedbackBuilder.detailsVisible = false;
                EditText editText3 = cancellationFeedbackBuilder.detailsEditText;
                if (editText3 != null) {
                    editText = editText3;
                }
                editText.setVisibility(8);
            }
            cancellationFeedbackBuilder.selectedReason = (String) cancellationFeedbackBuilder.reasons.get(i - 1);
        }

        /**
         * The view lookups must come before populateReasons and attachListeners, which dereference
         * them. Submit then starts disabled at half opacity, so a reason has to be checked first;
         * after that its background is tinted and its text coloured.
         */
        @Override
        public void onViewCreated(View view, CancellationFeedbackSheet cancellationFeedbackSheet) {
            this.submitButton = (Button) view.findViewById(ViewIds.btnSubmit);
            this.skipView = (TextView) view.findViewById(ViewIds.tvSkip);
            this.reasonsGroup = (RadioGroup) view.findViewById(ViewIds.rgUserCancelReasons);
            this.detailsEditText = (EditText) view.findViewById(ViewIds.etCancellationDetails);
            populateReasons();
            attachListeners();
            Button button = this.submitButton;
            if (button == null) {
                button = null;
            }
            if (button != null) {
                button.setAlpha(0.5f);
                button.setEnabled(false);
            }
            Context context2 = this.context;
            if (context2 != null) {
                Button button2 = this.submitButton;
                if (button2 == null) {
                    button2 = null;
                }
                String str = this.accentColor;
                int i = ColorIds.one_payu_colorPrimary;
                // The accent string is used only when it matches ColorUtils.HEX_PATTERN; null,
                // empty or non-matching values fall back to the primary colour resource. As a side
                // effect the matcher is stored in the shared static ColorUtils.hexMatcher.
                if (str == null || str.length() == 0 || !(ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(str)).matches()) {
                    Drawable background = button2 == null ? null : button2.getBackground();
                    if (background != null) {
                        Drawable wrapped = DrawableCompat.wrap(background);
                        // mutate() gives this button its own drawable state, so the tint does not
                        // spread to other views that share the same background resource.
                        wrapped.mutate();
                        DrawableCompat.setTint(wrapped, context2.getResources().getColor(i));
                    }
                } else {
                    Drawable background2 = button2 == null ? null : button2.getBackground();
                    if (background2 != null) {
                        Drawable wrapped2 = DrawableCompat.wrap(background2);
                        wrapped2.mutate();
                        DrawableCompat.setTint(wrapped2, Color.parseColor(str));
                    }
                }
            }
            Context context3 = this.context;
            if (context3 != null) {
                TextView textView = this.submitButton;
                if (textView == null) {
                    textView = null;
                }
                String str2 = this.textColor;
                int i2 = ColorIds.one_payu_baseTextColor;
                // Applies the same hex check to the text colour, falling back to the base text
                // colour resource.
                if (str2 == null || str2.length() == 0 || !(ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(str2)).matches()) {
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(context3, i2));
                    }
                } else if (textView != null) {
                    textView.setTextColor(Color.parseColor(str2));
                }
            }
        }

        /**
         * Sheet callback for closing. It reports an empty reason, the same value submit sends when
         * no reason was checked.
         */
        @Override
        public void handleBottomSheetClose() {
            CancellationListener cancellationListener = this.listener;
            if (cancellationListener == null) {
                return;
            }
            cancellationListener.onReasonSelected("");
        }

        /**
         * Creates the sheet with the feedback layout id in its arguments, keeps it so the click
         * handlers can dismiss it, and makes this builder its callback. Each call replaces the
         * stored sheet, so the handlers act on the sheet from the latest build.
         */
        public final CancellationFeedbackDialog build() {
            CancellationFeedbackSheet cancellationFeedbackSheet;
            int i = LayoutIds.user_cancellation_feedback_bottomsheet;
            CancellationFeedbackSheet cancellationFeedbackSheet2 = new CancellationFeedbackSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", i);
            cancellationFeedbackSheet2.setArguments(bundle);
            this.sheet = cancellationFeedbackSheet2;
            cancellationFeedbackSheet2.callback = this;
            FragmentManager fragmentManager2 = this.fragmentManager;
            String str = this.tag;
            CancellationFeedbackSheet cancellationFeedbackSheet3 = this.sheet;
            if (cancellationFeedbackSheet3 == null) {
                cancellationFeedbackSheet = null;
            } else {
                cancellationFeedbackSheet = cancellationFeedbackSheet3;
            }
            return new CancellationFeedbackDialog(fragmentManager2, str, cancellationFeedbackSheet);
        }

        public final CancellationFeedbackBuilder setAccentColor(String str) {
            this.accentColor = str;
            return this;
        }

        public final CancellationFeedbackBuilder setListener(CancellationListener cancellationListener) {
            this.listener = cancellationListener;
            return this;
        }

        public final CancellationFeedbackBuilder setReasons(ArrayList arrayList, boolean z) {
            if (z) {
                // Use the built-in reasons; the last one reveals the details field
                String[] stringArray = this.context.getResources().getStringArray(ArrayIds.userCancellationFeedback);
                ArrayList arrayList2 = this.reasons;
                if (arrayList2 != null) {
                    CollectionsKt.addAll(arrayList2, stringArray);
                }
                ArrayList arrayList3 = this.reasons;
                this.checkedIndex = arrayList3 == null ? 0 : arrayList3.size();
            } else {
                // A caller's list replaces the reasons, and its last entry also reveals the
                // details field; a null list gives a checkedIndex of -1.
                this.reasons = arrayList;
                this.checkedIndex = arrayList == null ? -1 : arrayList.size();
            }
            return this;
        }

        public final CancellationFeedbackBuilder setTextColor(String str) {
            this.textColor = str;
            return this;
        }

        /**
         * Static accessor that the anonymous TextWatcher uses to reach submitButton; it returns
         * null before onViewCreated has looked the button up.
         */
        public static final Button getSubmitButton(CancellationFeedbackBuilder cancellationFeedbackBuilder) {
            Button button = cancellationFeedbackBuilder.submitButton;
            if (button == null) {
                return null;
            }
            return button;
        }
    }
}
