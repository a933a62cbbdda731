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
 * Keeps NumberFragment.fromValue in step with the minimum field and saves each parseable value as
 * "pref_from".
 */
public final class  MinTextWatcher implements TextWatcher {
    public MinTextWatcher(TextView minTextView,NumberFragment numberFragment){
        this.view=minTextView;
        this.fragment=numberFragment;
    }
    public final TextView view;
    public final NumberFragment fragment;
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SharedPreferences sharedPreferences;
        String text1 = this.view.getText().toString();
        // Empty, non-numeric or out-of-int-range text gives null. For example, "12" gives 12 and
        // "" gives null. On null nothing is saved, so the preference keeps the last parseable
        // value.
        this.fragment.fromValue = StringsKt.toIntOrNull(text1);
        if (this.fragment.fromValue != null) {
            Context Ctx1 = MyApplication.instance;

            if (Ctx1!=null){
                Context i1=Ctx1.getApplicationContext();
                if(i1!=null){
                    sharedPreferences = i1.getSharedPreferences("Default",Context.MODE_PRIVATE);
                }
                else{
                    sharedPreferences=null;
                }
            }
            else{
                sharedPreferences=null;
            }
            Integer valueMin = this.fragment.fromValue;
            Intrinsics.checkNotNull(valueMin);
            int value1 = valueMin.intValue();
            // Without preferences, only the in-memory value changes.
            if(sharedPreferences!=null){
                SharedPreferences.Editor Ed=sharedPreferences.edit();
                Ed.putInt("pref_from",value1);
                Ed.commit();
            }
        }
        // Any edit to the field hides a previously shown error.
        if (this.fragment.errorShown) {
            TextView dd= this.fragment.errorView;
            if(dd==null){
                Intrinsics.throwUninitializedPropertyAccessException("textViewError");
            }
            dd.setVisibility(8);
            this.fragment.errorShown = false;
        }
    }
}
