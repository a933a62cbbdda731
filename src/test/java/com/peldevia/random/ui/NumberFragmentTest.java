/*
 * Robolectric tests for NumberFragment cover drawing in range with no repeats and in order,
 * drawing across a range too wide for an int, showing and hiding errors, and saving settings to
 * the Default preferences and reading them back. Each test starts a new activity through screen,
 * sets fields with type and select, and presses the run button through run.
 */
package com.peldevia.random.ui;

import static com.peldevia.random.MainActivityTest.start;
import static com.peldevia.random.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldevia.random.MyApplication;
import com.random.generator.lotto.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFragmentTest {
    private static NumberFragment screen() {
        return (NumberFragment) start().getSupportFragmentManager().findFragmentById(R.id.numberFragment);
    }

    private static void type(NumberFragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    private static void select(NumberFragment fragment, int quantity) {
        // Spinner positions start at 0 for quantity 1, so quantity 6 is position 5; idling lets
        // the selection callback run first.
        fragment.quantitySpinner.setSelection(quantity - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void run(NumberFragment fragment) {
        touch(fragment.getView().findViewById(R.id.buttonRun));
    }

    @Test
    public void drawsUniqueSortedNumbersInRange() {
        NumberFragment fragment = screen();
        type(fragment, R.id.editTextMin, "10");
        type(fragment, R.id.editTextMax, "20");
        select(fragment, 6);
        // Checked, the repeat box forbids repeats, as the quantity error below also shows; the
        // checked order box gives sorted slots.
        fragment.repeatCheckBox.setChecked(true);
        fragment.orderCheckBox.setChecked(true);
        run(fragment);
        Set<Integer> seen = new HashSet<>();
        int last = Integer.MIN_VALUE;
        for (TextView slot : fragment.numberViews) {
            int n = Integer.parseInt(slot.getText().toString());
            // last starts at Integer.MIN_VALUE, so the first slot always passes the n >= last
            // order check.
            assertTrue(n >= 10 && n <= 20 && n >= last);
            seen.add(last = n);
        }
        // Six distinct values are drawn from the eleven in 10..20.
        assertEquals(6, seen.size());
    }

    @Test
    public void drawsAcrossRangesWiderThanAnInt() {
        NumberFragment fragment = screen();
        // The difference 2147483647 - (-2000000000) = 4147483647 is above Integer.MAX_VALUE, and
        // it is tried in both repeat modes.
        type(fragment, R.id.editTextMin, "-2000000000");
        type(fragment, R.id.editTextMax, "2147483647");
        for (boolean unique : new boolean[] {false, true}) {
            fragment.repeatCheckBox.setChecked(unique);
            run(fragment);
            // A GONE error view means the draw was accepted.
            assertEquals(View.GONE, fragment.errorView.getVisibility());
            for (TextView slot : fragment.numberViews) {
                assertTrue(Long.parseLong(slot.getText().toString()) >= -2000000000L);
            }
        }
    }

    @Test
    public void errorsShowAndTheNextEditHidesThem() {
        NumberFragment fragment = screen();
        // Each error is raised by run and hidden by the next text edit alone, without another run.
        type(fragment, R.id.editTextMin, "");
        run(fragment);
        assertError(fragment, "Error in 'From'");
        type(fragment, R.id.editTextMin, "5");
        assertEquals(View.GONE, fragment.errorView.getVisibility());

        // To equal to From fails, so To must be strictly bigger.
        type(fragment, R.id.editTextMax, "5");
        run(fragment);
        assertError(fragment, "Error: 'To' must be bigger then 'From'");
        type(fragment, R.id.editTextMax, "8");
        assertEquals(View.GONE, fragment.errorView.getVisibility());

        fragment.repeatCheckBox.setChecked(true);
        // With repeats forbidden, five numbers cannot come from the four values 5..8.
        select(fragment, 5);
        run(fragment);
        assertError(fragment, "Error: 'Quantity' must be lesser then 'From:To' Range");
        // On this error the first slot shows the placeholder text.
        assertEquals(" _ ", fragment.numberViews.get(0).getText().toString());
    }

    private static void assertError(NumberFragment fragment, String text) {
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals(text, fragment.errorView.getText().toString());
    }

    @Test
    public void settingsAreSavedAndRestored() {
        NumberFragment fragment = screen();
        type(fragment, R.id.editTextMin, "3");
        type(fragment, R.id.editTextMax, "30");
        select(fragment, 10);
        fragment.repeatCheckBox.setChecked(false);
        fragment.orderCheckBox.setChecked(true);
        assertEquals(10, fragment.numberViews.size());
        // The layout holds twice as many children as there are slots.
        assertEquals(20, fragment.numbersLayout.getChildCount());

        // The values are in preferences already, with no run.
        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("Default", Context.MODE_PRIVATE);
        assertEquals(3, preferences.getInt("pref_from", 0));
        assertEquals(30, preferences.getInt("pref_to", 0));
        assertEquals(10, preferences.getInt("pref_quantity", 0));
        // The getBoolean defaults are the opposite of the expected values, so each check passes
        // only if a value was stored.
        assertFalse(preferences.getBoolean("pref_repeat", true));
        assertTrue(preferences.getBoolean("pref_order", false));

        // A new activity reads the saved settings back into a new fragment.
        NumberFragment restored = screen();
        assertEquals("3", ((TextView) restored.getView().findViewById(R.id.editTextMin)).getText().toString());
        assertEquals("30", ((TextView) restored.getView().findViewById(R.id.editTextMax)).getText().toString());
        // Position 9 is quantity 10, as positions count from 0.
        assertEquals(9, restored.quantitySpinner.getSelectedItemPosition());
        assertEquals(10, restored.numberViews.size());
        assertFalse(((CheckBox) restored.getView().findViewById(R.id.checkboxRepeat)).isChecked());
        assertTrue(((CheckBox) restored.getView().findViewById(R.id.checkboxOrder)).isChecked());
    }
}
