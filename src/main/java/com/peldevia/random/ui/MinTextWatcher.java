/*
 * Mirrors the maximum watcher for the lower bound. Each text change parses the minimum field into
 * the fragment's fromValue, saves a parsed number under "pref_from" in the private "Default"
 * preferences, and hides the fragment's error line when its flag is set. Reading the view instead
 * of the callback's sequence still yields the new text, because onTextChanged runs after the
 * change is applied.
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
        String text = this.view.getText().toString();
        // Typing "7" sets fromValue to 7 and stores 7. Clearing the field sets fromValue to null
        // and writes nothing, so a later fragment still starts from 7.
        this.fragment.fromValue = StringsKt.toIntOrNull(text);
        if (this.fragment.fromValue != null) {
            Context application = MyApplication.instance;

            if (application!=null){
                Context appContext=application.getApplicationContext();
                if(appContext!=null){
                    sharedPreferences = appContext.getSharedPreferences("Default",Context.MODE_PRIVATE);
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
                editor.putInt("pref_from",this.fragment.fromValue);
                // commit blocks until the value is written, so the constructor of the next
                // fragment sees it.
                editor.commit();
            }
        }
        if (this.fragment.errorShown) {
            TextView errorView= this.fragment.errorView;
            // errorView is assigned only in onCreateView, and this check throws Kotlin's
            // uninitialized-property exception instead of a plain null pointer.
            if(errorView==null){
                Intrinsics.throwUninitializedPropertyAccessException("textViewError");
            }
            errorView.setVisibility(View.GONE);
            this.fragment.errorShown = false;
        }
    }
}
