/*
 * Keeps the fragment's upper bound in step with the maximum field. On every text change it parses
 * the field into the fragment's toValue, saves any parsed number under "pref_to" in the private
 * "Default" preferences, and hides the fragment's error line if it is showing. The fragment reads
 * "pref_to" back in its constructor, so the last valid maximum carries over to the next fragment
 * instance.
 */
package com.peldevia.random.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.peldevia.random.MyApplication;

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
        String text = this.view.getText().toString();
        // toIntOrNull gives null for empty text, non-digits or a value beyond int range, such as
        // "" or "12a". toValue then becomes null, but the stored preference keeps its last number.
        this.fragment.toValue = StringsKt.toIntOrNull(text);
        if (fragment.toValue != null) {
            Context application = MyApplication.instance;

            if (application!=null){
                Context appContext=application.getApplicationContext();
                if(appContext!=null){
                    sharedPreferences = appContext.getSharedPreferences("Default", Context.MODE_PRIVATE);
                }
                else{
                    sharedPreferences=null;
                }
            }
            else{
                sharedPreferences=null;
            }
            if(sharedPreferences!=null){
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putInt("pref_to",this.fragment.toValue);
                // commit writes to storage synchronously before returning, on the UI thread that
                // delivers the text change.
                editor.commit();
            }
        }
        // Any edit dismisses a visible error, so the message stays only until the user changes a
        // bound.
        if (this.fragment.errorShown) {
            TextView errorView= this.fragment.errorView;

            if(errorView==null){
                Intrinsics.throwUninitializedPropertyAccessException("textViewError");
            }
            errorView.setVisibility(View.GONE);
            this.fragment.errorShown = false;
        }
    }
}
