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

    public CancellationFeedbackDialog(FragmentManager fragmentManager, String tag, CancellationFeedbackSheet sheet) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.sheet = sheet;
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
        private ArrayList<String> reasons;
        // Radio button id of the reason that reveals the free-text details field
        private int detailsReasonId;
        private CancellationFeedbackSheet sheet;

        /**
         * Starts with an empty reason list and a detailsReasonId of -1. No radio button id matches
         * -1, so the details field cannot be revealed until setReasons changes it.
         */
        public CancellationFeedbackBuilder(Context context, FragmentManager fragmentManager, String tag) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            this.tag = tag;
            this.reasons = new ArrayList<>();
            this.detailsReasonId = -1;
        }

        /**
         * Wires submit and skip to their handlers and lets the details field toggle the submit
         * button while the user types. It must run after onViewCreated has looked up the views,
         * because it dereferences them.
         */
        private final void attachListeners() {
            Button button = this.submitButton;
            button.setOnClickListener(view -> onSubmitClick(this, view));
            TextView textView = this.skipView;
            textView.setOnClickListener(view -> onSkipClick(this, view));
            EditText editText = this.detailsEditText;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Input such as "  \n " keeps submit disabled at half opacity, while "ok "
                    // enables it at full opacity.
                    if (hasDetails(editable)) {
                        Button submitButton = CancellationFeedbackBuilder.getSubmitButton(CancellationFeedbackBuilder.this);
                        if (submitButton != null) {
                            submitButton.setAlpha(1.0f);
                            submitButton.setEnabled(true);
                        }
                        return;
                    }
                    Button submitButton = CancellationFeedbackBuilder.getSubmitButton(CancellationFeedbackBuilder.this);
                    if (submitButton != null) {
                        submitButton.setAlpha(0.5f);
                        submitButton.setEnabled(false);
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
            // dismissAllowingStateLoss lets the dismissal go through even if the host's state has
            // already been saved.
            cancellationFeedbackSheet.dismissAllowingStateLoss();
            if (cancellationFeedbackBuilder.detailsVisible) {
                cancellationFeedbackBuilder.selectedReason = cancellationFeedbackBuilder.detailsEditText.getText().toString();
            }
            CancellationListener cancellationListener = cancellationFeedbackBuilder.listener;
            if (cancellationListener != null) {
                String reason = cancellationFeedbackBuilder.selectedReason;
                if (reason == null) {
                    reason = "";
                }
                cancellationListener.onReasonSelected(reason);
            }
            RadioGroup radioGroup = cancellationFeedbackBuilder.reasonsGroup;
            radioGroup.removeAllViews();
        }

        /**
         * Dismisses the sheet and reports a fixed marker string, whatever reason is checked or
         * text is typed; the radio buttons are then removed, as on submit.
         */
        private static final void onSkipClick(CancellationFeedbackBuilder cancellationFeedbackBuilder, View view) {
            CancellationFeedbackSheet cancellationFeedbackSheet = cancellationFeedbackBuilder.sheet;
            cancellationFeedbackSheet.dismissAllowingStateLoss();
            CancellationListener cancellationListener = cancellationFeedbackBuilder.listener;
            if (cancellationListener != null) {
                cancellationListener.onReasonSelected("PayU - Skipped");
            }
            RadioGroup radioGroup = cancellationFeedbackBuilder.reasonsGroup;
            radioGroup.removeAllViews();
        }

        /**
         * Adds one radio button per reason, with ids 1..n in list order, and then registers the
         * checked-change listener. With a null or empty list, no button is added and no listener
         * is registered.
         */
        private final void populateReasons() {
            if (this.reasons != null && !this.reasons.isEmpty()) {
                int index = 0;
                for (String reason : this.reasons) {
                    int id = index + 1;
                    // The counter turns negative only after Integer.MAX_VALUE items; there the
                    // Kotlin helper throws instead of continuing with a wrapped index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    RadioButton radioButton = new RadioButton(this.context);
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(this.context, DrawableIds.custom_radio_button));
                    // The checked colour is the accent colour when it passes the same hex check as
                    // the submit button's, otherwise the primary colour resource.
                    int checkedColor = this.accentColor != null && this.accentColor.length() != 0 && (ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(this.accentColor)).matches() ? Color.parseColor(this.accentColor) : ContextCompat.getColor(this.context, ColorIds.one_payu_colorPrimary);
                    ColorStateList grayColors = ContextCompat.getColorStateList(this.context, ColorIds.payu_color_7B7B7B);
                    // The first state set gets the accent colour; the empty state set matches
                    // every other state and gets the gray default.
                    ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, grayColors == null ? null : new int[]{checkedColor, grayColors.getDefaultColor()});
                    radioButton.setButtonTintList(colorStateList);
                    radioButton.setText(reason);
                    radioButton.setTextColor(ContextCompat.getColorStateList(this.context, ColorIds.payu_color_7B7B7B));
                    // Each option uses wrap-content size with 28 px of margin above and below it.
                    ViewGroup.MarginLayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 28, 0, 28);
                    radioButton.setPadding(15, 0, 0, 0);
                    // Ids start at 1, so id - 1 is the reason's index
                    radioButton.setId(id);
                    radioButton.setLayoutParams(layoutParams);
                    // Long reason texts wrap onto several lines instead of being cut to one.
                    radioButton.setSingleLine(false);
                    this.reasonsGroup.addView(radioButton);
                    index = id;
                }
                this.reasonsGroup.setOnCheckedChangeListener((group, checkedId) -> onReasonChecked(this, group, checkedId));
            }
        }

        /**
         * Receives the id of the checked button. When the id equals detailsReasonId, the details
         * field appears and submit is disabled while it is empty; any other id hides the field
         * and enables submit at once. Either way selectedReason takes reasons[id - 1]. Example:
         * with five reasons and detailsReasonId 5, checking id 5 stores reasons[4] and shows the
         * field, while checking id 2 stores reasons[1].
         */
        private static final void onReasonChecked(CancellationFeedbackBuilder cancellationFeedbackBuilder, RadioGroup radioGroup, int checkedId) {
            if (checkedId == cancellationFeedbackBuilder.detailsReasonId) {
                Button button = cancellationFeedbackBuilder.submitButton;
                // Text typed before the field was hidden is kept, and counts by the watcher's rule
                boolean hasDetails = hasDetails(cancellationFeedbackBuilder.detailsEditText.getText());
                if (button != null) {
                    button.setAlpha(hasDetails ? 1.0f : 0.5f);
                    button.setEnabled(hasDetails);
                }
                cancellationFeedbackBuilder.detailsVisible = true;
                EditText editText = cancellationFeedbackBuilder.detailsEditText;
                editText.setVisibility(View.VISIBLE);
            } else {
                Button button2 = cancellationFeedbackBuilder.submitButton;
                if (button2 != null) {
                    button2.setAlpha(1.0f);
                    button2.setEnabled(true);
                }
                cancellationFeedbackBuilder.detailsVisible = false;
                EditText editText = cancellationFeedbackBuilder.detailsEditText;
                editText.setVisibility(View.GONE);
            }
            cancellationFeedbackBuilder.selectedReason = cancellationFeedbackBuilder.reasons.get(checkedId - 1);
        }

        /**
         * The view lookups must come before populateReasons and attachListeners, which dereference
         * them. Submit then starts disabled at half opacity, so a reason has to be checked first;
         * after that its background is tinted and its text coloured.
         */
        @Override
        public void onViewCreated(View view, CancellationFeedbackSheet cancellationFeedbackSheet) {
            this.submitButton = view.findViewById(ViewIds.btnSubmit);
            this.skipView = view.findViewById(ViewIds.tvSkip);
            this.reasonsGroup = view.findViewById(ViewIds.rgUserCancelReasons);
            this.detailsEditText = view.findViewById(ViewIds.etCancellationDetails);
            populateReasons();
            attachListeners();
            Button button = this.submitButton;
            if (button != null) {
                button.setAlpha(0.5f);
                button.setEnabled(false);
            }
            Context context2 = this.context;
            if (context2 != null) {
                Button button2 = this.submitButton;
                String accentColor = this.accentColor;
                int primaryColor = ColorIds.one_payu_colorPrimary;
                // The accent string is used only when it matches ColorUtils.HEX_PATTERN; null,
                // empty or non-matching values fall back to the primary colour resource. As a side
                // effect the matcher is stored in the shared static ColorUtils.hexMatcher.
                if (accentColor == null || accentColor.length() == 0 || !(ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(accentColor)).matches()) {
                    Drawable background = button2 == null ? null : button2.getBackground();
                    if (background != null) {
                        Drawable wrapped = DrawableCompat.wrap(background);
                        // mutate() gives this button its own drawable state, so the tint does not
                        // spread to other views that share the same background resource.
                        wrapped.mutate();
                        DrawableCompat.setTint(wrapped, context2.getResources().getColor(primaryColor));
                    }
                } else {
                    Drawable background2 = button2 == null ? null : button2.getBackground();
                    if (background2 != null) {
                        Drawable wrapped2 = DrawableCompat.wrap(background2);
                        wrapped2.mutate();
                        DrawableCompat.setTint(wrapped2, Color.parseColor(accentColor));
                    }
                }
            }
            Context context3 = this.context;
            if (context3 != null) {
                TextView textView = this.submitButton;
                String textColor = this.textColor;
                int baseTextColor = ColorIds.one_payu_baseTextColor;
                // Applies the same hex check to the text colour, falling back to the base text
                // colour resource.
                if (textColor == null || textColor.length() == 0 || !(ColorUtils.hexMatcher = ColorUtils.HEX_PATTERN.matcher(textColor)).matches()) {
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(context3, baseTextColor));
                    }
                } else if (textView != null) {
                    textView.setTextColor(Color.parseColor(textColor));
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
            CancellationFeedbackSheet cancellationFeedbackSheet = new CancellationFeedbackSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", LayoutIds.user_cancellation_feedback_bottomsheet);
            cancellationFeedbackSheet.setArguments(bundle);
            this.sheet = cancellationFeedbackSheet;
            cancellationFeedbackSheet.callback = this;
            return new CancellationFeedbackDialog(this.fragmentManager, this.tag, this.sheet);
        }

        public final CancellationFeedbackBuilder setAccentColor(String accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public final CancellationFeedbackBuilder setListener(CancellationListener listener) {
            this.listener = listener;
            return this;
        }

        public final CancellationFeedbackBuilder setReasons(ArrayList<String> reasons, boolean useBuiltInReasons) {
            if (useBuiltInReasons) {
                // Use the built-in reasons; the last one reveals the details field
                String[] stringArray = this.context.getResources().getStringArray(ArrayIds.userCancellationFeedback);
                if (this.reasons != null) {
                    CollectionsKt.addAll(this.reasons, stringArray);
                }
                this.detailsReasonId = this.reasons == null ? 0 : this.reasons.size();
            } else {
                // A caller's list replaces the reasons, and its last entry also reveals the
                // details field; a null list gives a detailsReasonId of -1.
                this.reasons = reasons;
                this.detailsReasonId = reasons == null ? -1 : reasons.size();
            }
            return this;
        }

        public final CancellationFeedbackBuilder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Static accessor that the anonymous TextWatcher uses to reach submitButton; it returns
         * null before onViewCreated has looked the button up.
         */
        public static final Button getSubmitButton(CancellationFeedbackBuilder cancellationFeedbackBuilder) {
            return cancellationFeedbackBuilder.submitButton;
        }
    }
}
