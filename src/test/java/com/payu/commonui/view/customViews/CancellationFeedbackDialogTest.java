/*
 * Drives CancellationFeedbackDialog under Robolectric in a real FragmentActivity and checks what
 * its listener receives. The builder from setUp uses the built-in reasons from the
 * userCancellationFeedback array and records each reported reason in a list. A test may change the
 * builder before calling show. Each user action is followed by idling the main looper, so fragment
 * transactions and click handling finish before the asserts.
 */
package com.payu.commonui.view.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.payu.commonui.ArrayIds;
import com.payu.commonui.ColorIds;
import com.payu.commonui.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancellationFeedbackDialogTest {
    private FragmentActivity activity;
    private final List<String> reported = new ArrayList<>();
    private CancellationFeedbackDialog.CancellationFeedbackBuilder builder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setReasons(null, true) selects the built-in array, and the first test checks that one
        // radio button is made per entry.
        builder = new CancellationFeedbackDialog.CancellationFeedbackBuilder(activity, activity.getSupportFragmentManager(), "feedback")
                .setListener(reported::add).setReasons(null, true);
    }

    private View show() {
        builder.build().show();
        // The show transaction is committed only when the paused main looper runs, so requireView
        // would fail without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet().requireView();
    }

    private DialogFragment sheet() {
        // Returns null once the sheet has been dismissed and its fragment removed, which the tests
        // use to check that it has gone.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feedback");
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedBuiltInReasonIsSubmittedAndTheSheetGoes() {
        View view = show();
        RadioGroup group = view.findViewById(ViewIds.rgUserCancelReasons);
        Button submit = view.findViewById(ViewIds.btnSubmit);
        String[] builtIn = activity.getResources().getStringArray(ArrayIds.userCancellationFeedback);
        assertEquals(builtIn.length, group.getChildCount());
        // Submit starts disabled and is enabled only once a reason is checked.
        assertFalse(submit.isEnabled());

        click(group.getChildAt(1));
        assertTrue(submit.isEnabled());
        click(submit);

        assertEquals(Arrays.asList(builtIn[1]), reported);
        assertNull(sheet());
    }

    @Test
    public void lastBuiltInReasonAsksForDetailsThatAreSubmitted() {
        View view = show();
        RadioGroup group = view.findViewById(ViewIds.rgUserCancelReasons);
        Button submit = view.findViewById(ViewIds.btnSubmit);
        EditText details = view.findViewById(ViewIds.etCancellationDetails);
        assertEquals(View.GONE, details.getVisibility());

        // Checking the last built-in reason reveals the details field, and submit then needs
        // non-blank text, so whitespace and newlines alone keep it disabled.
        click(group.getChildAt(group.getChildCount() - 1));
        assertEquals(View.VISIBLE, details.getVisibility());
        assertFalse(submit.isEnabled());
        details.setText("  \n ");
        assertFalse(submit.isEnabled());
        details.setText("Paid at the counter");
        assertTrue(submit.isEnabled());

        // Checking another reason hides the field again. Re-checking the last one before submit
        // shows that the typed text, not the reason's label, is what the listener receives.
        click(group.getChildAt(0));
        assertEquals(View.GONE, details.getVisibility());
        click(group.getChildAt(group.getChildCount() - 1));
        details.setText("Paid at the counter");
        click(submit);

        assertEquals(Arrays.asList("Paid at the counter"), reported);
    }

    @Test
    public void skipReportsTheSkipMarker() {
        click(show().findViewById(ViewIds.tvSkip));

        // Skip reports this fixed marker rather than a reason and also closes the sheet.
        assertEquals(Arrays.asList("PayU - Skipped"), reported);
        assertNull(sheet());
    }

    @Test
    public void closingTheSheetReportsAnEmptyReason() {
        show();
        // Cancelling the dialog rather than using its buttons is expected to report an empty
        // string.
        sheet().requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(""), reported);
    }

    @Test
    public void callersReasonsAreTintedWithTheAccentAndHexTextColourApplies() {
        // With false, the caller's two reasons replace the built-in ones; #FF112233 uses the
        // eight-digit form with alpha.
        builder.setReasons(new ArrayList<>(Arrays.asList("Too expensive", "Wrong item")), false)
                .setAccentColor("#FF0000")
                .setTextColor("#FF112233");
        View view = show();
        RadioGroup group = view.findViewById(ViewIds.rgUserCancelReasons);

        assertEquals(2, group.getChildCount());
        RadioButton second = (RadioButton) group.getChildAt(1);
        assertEquals("Wrong item", second.getText().toString());
        int[] checked = {android.R.attr.state_checked};
        // The checked state takes the accent colour, #FF0000 being Color.RED, while the unchecked
        // state is expected to be 0xFF7B7B7B.
        assertEquals(Color.RED, second.getButtonTintList().getColorForState(checked, 0));
        assertEquals(0xFF7B7B7B, second.getButtonTintList().getDefaultColor());
        assertEquals(0xFF112233, ((Button) view.findViewById(ViewIds.btnSubmit)).getCurrentTextColor());
    }

    @Test
    public void coloursThatAreNotHexFallBackToTheDefaults() {
        // Neither value matches #RRGGBB or #AARRGGBB, even though red is a colour name, so both
        // are expected to fall back to the library's own colour resources.
        builder.setTextColor("red").setAccentColor("not a colour");
        View view = show();
        Button submit = view.findViewById(ViewIds.btnSubmit);
        RadioButton first = (RadioButton) ((RadioGroup) view.findViewById(ViewIds.rgUserCancelReasons)).getChildAt(0);

        assertEquals(activity.getColor(ColorIds.one_payu_baseTextColor), submit.getCurrentTextColor());
        assertEquals(activity.getColor(ColorIds.one_payu_colorPrimary),
                first.getButtonTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));
    }
}
