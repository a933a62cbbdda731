package com.peldevia.random.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the last lotto draw, posted by ButtonClickListener.
 */
public final class LottoViewModel extends ViewModel {
    public final MutableLiveData<String[]> numbers = new MutableLiveData<>();
}
