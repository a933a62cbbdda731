/*
 * Builds a screen for choosing how many numbers to show and the range they come from, and restores
 * each choice from the private "Default" preferences. The constructor loads quantity, fromValue
 * and toValue. onCreateView then inflates the layout, fills a quantity spinner, wires the two
 * range fields to MinTextWatcher and MaxTextWatcher, restores two check boxes and builds the
 * placeholder row. The spinner listener and the watchers write straight into the public fields and
 * save each change, and rebuildNumbers redraws the row whenever quantity changes. The view fields
 * stay null until onCreateView assigns them.
 */
package com.peldevia.random.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import com.google.android.flexbox.FlexboxLayout;
import com.random.generator.lotto.R;
import com.peldevia.random.MyApplication;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners.OrderCheckedListener;
import app.ui.listeners.RepeatCheckedListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class NumberFragment extends Fragment {
    public Spinner quantitySpinner;//用于从列表中选择号码数量的视图。
    public FlexboxLayout numbersLayout;//以流式布局排列其子项的视图。
    /**
     * Holds one TextView per placeholder in layout order. These are every other child of
     * numbersLayout, since a Space follows each one.
     */
    public ArrayList<TextView> numberViews = new ArrayList<>();//数字文本视图列表
    public TextView errorView;
    /**
     * True while errorView is visible. The two watchers read it to hide the error and reset it on
     * the next edit.
     */
    public boolean errorShown;
    public static final int DEFAULT_FLAG = 0;
    public CheckBox repeatCheckBox;
    public CheckBox orderCheckBox;
    /**
     * Count of placeholders, one-based: spinner position p gives quantity p + 1.
     */
    public int quantity;
    /**
     * Boxed so the watchers can store null when a field holds no valid integer.
     */
    public Integer fromValue,toValue;
    public NumberFragment() {
        SharedPreferences sharedPreferences;

        // Each of the three preferences goes through the same null-checked lookup. If the
        // application instance or its context is null, or a key was never stored, the defaults 5,
        // 1 and 49 are used.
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
        this.quantity=(sharedPreferences!=null?sharedPreferences.getInt("pref_quantity", 5): 5);

        application = MyApplication.instance;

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
        this.fromValue=(sharedPreferences!=null?sharedPreferences.getInt("pref_from", 1):1);

        application = MyApplication.instance;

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
        this.toValue=(sharedPreferences!=null?sharedPreferences.getInt("pref_to", 49):49);
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        view = inflater.inflate(R.layout.fragment_number, container, false);
        View viewById = view.findViewById(R.id.spinner);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.spinner)");
        this.quantitySpinner = (Spinner) viewById;//获取Spinner
        // Spinner entries run from "1 x" to "100 x", so position 0 means a quantity of 1 and
        // position 99 a quantity of 100.
        IntRange quantityRange = new IntRange(1, 100);
        ArrayList spinnerArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(quantityRange, 10));
        Iterator iterator = quantityRange.iterator();
        while (iterator.hasNext()) {
            spinnerArray.add(((IntIterator) iterator).nextInt() + " x");
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(view.getContext(), android.R.layout.simple_spinner_item, spinnerArray);//创建ArrayAdapter对象，一个适配器，是spinner和数据源之间的桥梁
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表的风格
        if (this.quantitySpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }
        this.quantitySpinner.setAdapter(arrayAdapter);//相当于Spinner由数组“spinnerArray”填充
        if (this.quantitySpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");

        }
        // A stored quantity of 5 selects position 4, shown as "5 x".
        this.quantitySpinner.setSelection(this.quantity - 1);//设置Spinner默认显示的值
        if (this.quantitySpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }

        this.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Skips selection callbacks that arrive without an item view.
                if(view==null){return;}
                if (quantitySpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                }
                // With the spinner on "12 x", position 11 gives quantity 12, which is saved and
                // then laid out by rebuildNumbers as 12 placeholders.
                quantity=quantitySpinner.getSelectedItemPosition() + 1;
                Context application = MyApplication.instance;
                SharedPreferences sharedPreferences;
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
                    editor.putInt("pref_quantity",quantity);
                    editor.commit();
                }
                rebuildNumbers();
            }
        });
        viewById = view.findViewById(R.id.layoutNumbers);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.layoutNumbers)");
        this.numbersLayout = (FlexboxLayout) viewById;
        final TextView minView = view.findViewById(R.id.editTextMin);
        // The stored bounds are written into the fields before the watchers are added, so filling
        // them neither triggers a save nor touches the error line.
        minView.setText(String.valueOf(this.fromValue));
        minView.addTextChangedListener(new MinTextWatcher(minView, this));
        final TextView maxView = view.findViewById(R.id.editTextMax);
        maxView.setText(String.valueOf(this.toValue));
        maxView.addTextChangedListener(new MaxTextWatcher(maxView, this));
        viewById = view.findViewById(R.id.textViewError);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.textViewError)");
        this.errorView = (TextView) viewById;
        if(this.errorView==null){
            Intrinsics.throwUninitializedPropertyAccessException("textViewError");
        }
        // The error line takes no space until it is shown.
        this.errorView.setVisibility(View.GONE);
        viewById = view.findViewById(R.id.buttonRun);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.buttonRun)");
        viewById.setOnTouchListener(new ButtonClickListener(1, this));
        viewById = view.findViewById(R.id.checkboxRepeat);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.checkboxRepeat)");
        repeatCheckBox = (CheckBox) viewById;//获取Repeat CheckBox
        Context application = MyApplication.instance;
        SharedPreferences sharedPreferences;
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
        // Repeat defaults to checked when no preference is stored or none can be read.
        boolean repeat=(sharedPreferences!=null?sharedPreferences.getBoolean("pref_repeat", true):true);
        if (this.repeatCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxRepeat");
        }


        // The state is restored before the listener is attached, so setting it does not fire the
        // listener. The order box below follows the same sequence.
        this.repeatCheckBox.setChecked(repeat);
        if (this.repeatCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxRepeat");
        }


        this.repeatCheckBox.setOnCheckedChangeListener(new RepeatCheckedListener());
        viewById = view.findViewById(R.id.checkboxOrder);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.checkboxOrder)");
        orderCheckBox = (CheckBox) viewById;//获取Order CheckBox
        application = MyApplication.instance;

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
        // Order defaults to unchecked under the same fallbacks.
        boolean order=(sharedPreferences!=null?sharedPreferences.getBoolean("pref_order", false):false);
        if (this.orderCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxOrder");
        }
        this.orderCheckBox.setChecked(order);
        if (this.orderCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxOrder");
        }
        this.orderCheckBox.setOnCheckedChangeListener(new OrderCheckedListener());
        // Builds the initial row from the restored quantity so placeholders appear before any
        // spinner selection.
        rebuildNumbers();
        return view;
    }
    @Override
    public final void onDestroyView() {
        if (this.quantitySpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }
        // Detaches the selection listener before the view is torn down, so a late selection cannot
        // call rebuildNumbers or rewrite "pref_quantity" for a destroyed view. The anonymous
        // listener also holds a reference to this fragment.
        this.quantitySpinner.setOnItemSelectedListener(null);
        super.onDestroyView();
    }
    /**
     * Discards every child of numbersLayout and every entry of numberViews, then adds quantity
     * pairs, each a TextView showing " _ " followed by a Space at least 20 pixels wide. For
     * example, quantity 3 yields six layout children and three numberViews entries, while a
     * quantity below 1 leaves both empty. It needs onCreateView to have set numbersLayout first,
     * or Kotlin's uninitialized-property exception is thrown.
     */
    public final void rebuildNumbers() {
        if (this.numbersLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
        }
        this.numbersLayout.removeAllViews();
        // Clearing the list together with the layout keeps numberViews equal to the current
        // placeholders instead of piling up views from earlier builds.
        this.numberViews.clear();
        int i = 1;
        if (1 <= this.quantity) {
            while (true) {
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                TextView textView = new TextView(numbersLayout.getContext());
                textView.setText(" _ ");
                textView.setBackgroundColor(Color.parseColor("#1569c7"));
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(40.0f);
                // The margins are 5 pixels on every side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5,5,5,5);
                textView.setLayoutParams(layoutParams);
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                this.numbersLayout.addView(textView);
                this.numberViews.add(textView);
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }

                Space space = new Space(numbersLayout.getContext());
                // Minimum width is in pixels, so the gap does not scale with screen density.
                space.setMinimumWidth(20);
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                this.numbersLayout.addView(space);
                // i runs from 1 to quantity inclusive, and the loop exits right after adding the
                // last pair.
                if (i == this.quantity) {
                    break;
                }
                i ++;
            }
        }
    }
}
