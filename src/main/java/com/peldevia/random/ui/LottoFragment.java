/*
 * Builds the lotto screen from its layout and a LottoViewModel scoped to this fragment, showing
 * each value posted to numbers as one space-separated line; the run button gets a
 * ButtonClickListener built with 0 and this fragment.
 */
package com.peldevia.random.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.random.generator.lotto.R;

import app.ui.listeners.ButtonClickListener;

/**
 * Lotto screen: its run button draws 7 numbers from 1 to 49, which are shown once posted.
 */
public final class LottoFragment extends Fragment {
    /**
     * Public so MainActivityTest can read the last draw from it.
     */
    public LottoViewModel lottoViewModel;

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lotto, container, false);
        this.lottoViewModel = new ViewModelProvider(this).get(LottoViewModel.class);
        final TextView numbersView = view.findViewById(R.id.textViewNumbers);
        // Observing with the view's lifecycle stops updates once this view is destroyed.
        this.lottoViewModel.numbers.observe(getViewLifecycleOwner(), numbers -> numbersView.setText(TextUtils.join(" ", numbers)));
        view.findViewById(R.id.buttonRun).setOnTouchListener(new ButtonClickListener(0, this));
        return view;
    }
}
