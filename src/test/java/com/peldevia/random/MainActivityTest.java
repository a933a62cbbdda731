/*
 * Robolectric tests that start MainActivity, check that both screens show, and check that a lotto
 * run shows seven distinct numbers from 1 to 49; start and touch are shared with
 * NumberFragmentTest.
 */
package com.peldevia.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldevia.random.ui.LottoFragment;
import com.peldevia.random.ui.NumberFragment;
import com.random.generator.lotto.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    public static MainActivity start() {
        // setup takes the activity through create, start and resume, so the fragments' views exist
        // on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void touch(View button) {
        // Only an ACTION_DOWN is sent, so the tests pass only if the button acts on the down
        // event.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling the main looper runs posted work, so a LiveData value posted by the run reaches
        // its observer before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsBothScreens() {
        MainActivity activity = start();
        assertSame(activity.getApplication(), MyApplication.instance);
        LottoFragment lotto = (LottoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lottoFragment);
        NumberFragment number = (NumberFragment) activity.getSupportFragmentManager().findFragmentById(R.id.numberFragment);
        assertTrue(lotto.getView().isShown());
        assertTrue(number.getView().isShown());
        assertEquals(5, number.numberViews.size());
    }

    @Test
    public void lottoRunShowsSevenDistinctNumbers() {
        LottoFragment lotto = (LottoFragment) start().getSupportFragmentManager().findFragmentById(R.id.lottoFragment);
        touch(lotto.getView().findViewById(R.id.buttonRun));
        // LottoFragment joins the numbers with single spaces, so splitting on a space gets each
        // one back.
        String[] shown = ((TextView) lotto.getView().findViewById(R.id.textViewNumbers)).getText().toString().split(" ");
        assertNotNull(lotto.lottoViewModel.numbers.getValue());
        Set<Integer> numbers = new HashSet<>();
        for (String s : shown) {
            int n = Integer.parseInt(s);
            assertTrue(n >= 1 && n <= 49);
            numbers.add(n);
        }
        // Repeats collapse in the set, so a size of 7 means seven different numbers.
        assertEquals(7, numbers.size());
    }
}
