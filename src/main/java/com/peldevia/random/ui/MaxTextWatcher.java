package com.peldevia.random.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.peldevia.random.MyApplication;

/**
 * Keeps NumberFragment.toValue in step with the maximum field and saves each parseable value as
 * "pref_to".
 */
public final class MaxTextWatcher implements TextWatcher {
    public final TextView view;
    public final NumberFragment fragment;
    public MaxTextWatcher(TextView maxTextView,NumberFragment numberFragment){
    this.view=maxTextView;
    this.fragment=numberFragment;
    }
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SharedPreferences sharedPreferences;
        String text2 = this.view.getText().toString();
        // Empty, non-numeric or out-of-int-range text gives null. For example, "49" gives 49 and
        // "" gives null. On null nothing is saved, so the preference keeps the last parseable
        // value.
        this.fragment.toValue = StringsKt.toIntOrNull(text2);
        if (fragment.toValue != null) {
            Context Ctx1 = MyApplication.instance;

            if (Ctx1!=null){
                Context i1=Ctx1.getApplicationContext();
                if(i1!=null){
                    sharedPreferences = i1.getSharedPreferences("Default", Context.MODE_PRIVATE);
                }
                else{
                    sharedPreferences=null;
                }
            }
            else{
                sharedPreferences=null;
            }
            Integer valueMax = this.fragment.toValue;
            Intrinsics.checkNotNull(valueMax);
            int value2 = valueMax.intValue();
            // Without preferences, only the in-memory value changes.
            if(sharedPreferences!=null){
                SharedPreferences.Editor Ed=sharedPreferences.edit();
                Ed.putInt("pref_to",value2);
                Ed.commit();
            }
        }
        // Any edit to the field hides a previously shown error.
        if (this.fragment.errorShown) {
            TextView ff= this.fragment.errorView;

            if(ff==null){
                Intrinsics.throwUninitializedPropertyAccessException("textViewError");
            }
            ff.setVisibility(8);
            this.fragment.errorShown = false;
        }
    }
}
