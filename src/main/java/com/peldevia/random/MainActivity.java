package com.peldevia.random;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.random.generator.lotto.R;

/**
 * Launcher activity: shows the lotto screen above the number screen.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
