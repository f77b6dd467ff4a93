package com.payu.commonui.model.widgets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown at the bottom of the screen, full width, with the layout whose id its arguments
 * hold under "layoutId". It hands its view to the callback once the view exists, and tells the
 * callback when the user closes (cancels) it; dismissing it from code tells nothing.
 */
public class CancellationFeedbackSheet extends DialogFragment {
    public SheetCallback callback;

    public interface SheetCallback {
        void onViewCreated(View view, CancellationFeedbackSheet sheet);

        void handleBottomSheetClose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt("layoutId"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callback.onViewCreated(view, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        callback.handleBottomSheetClose();
    }
}
