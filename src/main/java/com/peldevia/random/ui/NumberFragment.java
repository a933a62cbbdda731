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
import android.widget.Button;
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

/**
 * Screen for picking how many numbers to draw and from what range. All settings are kept in the
 * "Default" preferences file and restored from there.
 */
public final class NumberFragment extends Fragment {
    public Spinner quantitySpinner;//用于从列表中选择号码数量的视图。
    public FlexboxLayout numbersLayout;//以流式布局排列其子项的视图。
    public ArrayList<TextView> numberViews = new ArrayList();//数字文本视图列表
    public TextView errorView;
    public boolean errorShown;
    public static final int DEFAULT_FLAG = 0;
    public CheckBox repeatCheckBox;
    public CheckBox orderCheckBox;
    public int quantity;
    public Integer fromValue,toValue;
    public NumberFragment() {
        // Each setting is read with its own lookup. If MyApplication.instance or its application
        // context is null, no preferences are read and the hard-coded defaults apply.
        SharedPreferences sharedPreferences;

        MyApplication mIns=MyApplication.instance;
        Context Ctx = MyApplication.instance;


        if (Ctx!=null){
            Context i=Ctx.getApplicationContext();
            if(i!=null){
              sharedPreferences = i.getSharedPreferences("Default",Context.MODE_PRIVATE);
            }
            else{
                sharedPreferences=null;
           }

        }
        else{
            sharedPreferences=null;
        }
        // The default is 5. The stored value must stay within 1..100, because onCreateView selects
        // spinner position quantity - 1.
        this.quantity=(sharedPreferences!=null?sharedPreferences.getInt("pref_quantity", 5): 5);

        MyApplication mIns1=MyApplication.instance;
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
        // Lower bound defaults to 1. It may become null later when MinTextWatcher cannot parse the
        // field.
        this.fromValue=(sharedPreferences!=null?sharedPreferences.getInt("pref_from", 1):1);

        MyApplication mIns2=MyApplication.instance;
        Context Ctx2 = MyApplication.instance;

        if (Ctx2!=null){
            Context i2=Ctx2.getApplicationContext();
            if(i2!=null){
                sharedPreferences = i2.getSharedPreferences("Default",Context.MODE_PRIVATE);
            }
            else{
                sharedPreferences=null;
            }

        }
        else{
            sharedPreferences=null;
        }
        // Upper bound defaults to 49. It may become null later when MaxTextWatcher cannot parse
        // the field.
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
        // Spinner entries are "1 x" to "100 x", so position p means quantity p + 1. For example,
        // "5 x" is at position 4.
        IntRange integerArray = new IntRange(1, 100);
        ArrayList spinnerArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(integerArray, 10));
        Iterator iterator = integerArray.iterator();
        while (iterator.hasNext()) {
            spinnerArray.add(((IntIterator) iterator).nextInt() + " x");
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(view.getContext(), android.R.layout.simple_spinner_item, spinnerArray);//创建ArrayAdapter对象，一个适配器，是spinner和数据源之间的桥梁
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表的风格
        Spinner spinner = this.quantitySpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }
        spinner.setAdapter(arrayAdapter);//相当于Spinner由数组“spinnerArray”填充
        AdapterView view2 = this.quantitySpinner;//AdapterView是Spinner的父类
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");

        }
        // Restores the stored quantity. A quantity of 5 selects position 4.
        view2.setSelection(this.quantity - 1);//设置Spinner默认显示的值
        AdapterView view3 = this.quantitySpinner;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }

        // Attached after setSelection. Each later selection saves the new quantity and rebuilds
        // the number slots.
        view3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Without a selected item view, nothing is saved or rebuilt.
                if(view==null){return;}
                AdapterView view2 = quantitySpinner;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                }
                // Adds 1 to turn the zero-based position into the count shown in the entry text.
                quantity=view2.getSelectedItemPosition() + 1;
                MyApplication mIns1=MyApplication.instance;
                Context Ctx = MyApplication.instance;
                SharedPreferences sharedPreferences;
                if (Ctx!=null){
                    Context i2=Ctx.getApplicationContext();
                    if(i2!=null){
                        sharedPreferences = i2.getSharedPreferences("Default",Context.MODE_PRIVATE);
                    }
                    else{
                        sharedPreferences=null;
                    }
                }
                else{
                    sharedPreferences=null;
                }
                int quantityNum=(quantity);
                if(sharedPreferences!=null){
                    SharedPreferences.Editor Ed=sharedPreferences.edit();
                    Ed.putInt("pref_quantity",quantityNum);
                    // commit writes synchronously. Its success result is ignored.
                    Ed.commit();
                }
                // Recreates the slots so their count matches the new quantity.
                rebuildNumbers();
            }
        });
        viewById = view.findViewById(R.id.layoutNumbers);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.layoutNumbers)");
        this.numbersLayout = (FlexboxLayout) viewById;
        final TextView minView = (TextView) view.findViewById(R.id.editTextMin);
        minView.setText(String.valueOf(this.fromValue));
        // The watcher is added after setText, so filling in the restored value does not fire it or
        // write the preference again.
        minView.addTextChangedListener(new MinTextWatcher(minView, this));
        final TextView maxView = (TextView) view.findViewById(R.id.editTextMax);
        maxView.setText(String.valueOf(this.toValue));
        maxView.addTextChangedListener(new MaxTextWatcher(maxView, this));
        viewById = view.findViewById(R.id.textViewError);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.textViewError)");
        this.errorView = (TextView) viewById;
        TextView textView=this.errorView;
        if(textView==null){
            Intrinsics.throwUninitializedPropertyAccessException("textViewError");
        }
        // 8 is View.GONE, so the error line takes no space until it is shown.
        textView.setVisibility(8);
        viewById = view.findViewById(R.id.buttonRun);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.buttonRun)");
        ((Button) viewById).setOnTouchListener(new ButtonClickListener(1, this));
        View view4 = view.findViewById(R.id.checkboxRepeat);
        Intrinsics.checkNotNullExpressionValue(view4, "view.findViewById(R.id.checkboxRepeat)");
        repeatCheckBox = (CheckBox) view4;//获取Repeat CheckBox
        Context Ctx = MyApplication.instance;
        SharedPreferences sharedPreferences;
        if (Ctx!=null){
            Context i2=Ctx.getApplicationContext();
            if(i2!=null){
                sharedPreferences = i2.getSharedPreferences("Default",Context.MODE_PRIVATE);
            }
            else{
                sharedPreferences=null;
            }
        }
        else{
            sharedPreferences=null;
        }
        // Repeat defaults to true when no preference is available.
        boolean repeat=(sharedPreferences!=null?sharedPreferences.getBoolean("pref_repeat", true):true);
        CheckBox repeatCheckBox = this.repeatCheckBox;
        if (repeatCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxRepeat");
        }


        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger the listener.
        repeatCheckBox.setChecked(repeat);
        CheckBox repeatCheckBox1 = this.repeatCheckBox;
        if (repeatCheckBox1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxRepeat");
        }


        repeatCheckBox1.setOnCheckedChangeListener(new RepeatCheckedListener());
        View view5 = view.findViewById(R.id.checkboxOrder);
        Intrinsics.checkNotNullExpressionValue(view5, "view.findViewById(R.id.checkboxOrder)");
        orderCheckBox = (CheckBox) view5;//获取Order CheckBox
        Context Ctx3 = MyApplication.instance;

        if (Ctx3!=null){
            Context i3=Ctx3.getApplicationContext();
            if(i3!=null){
                sharedPreferences = i3.getSharedPreferences("Default",Context.MODE_PRIVATE);
            }
            else{
                sharedPreferences=null;
            }
        }
        else{
            sharedPreferences=null;
        }
        // Order defaults to false when no preference is available.
        boolean order=(sharedPreferences!=null?sharedPreferences.getBoolean("pref_order", false):false);
        CheckBox orderCheckBox = this.orderCheckBox;
        if (orderCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxOrder");
        }
        orderCheckBox.setChecked(order);
        CheckBox orderCheckBox1 = this.orderCheckBox;
        if (orderCheckBox1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxOrder");
        }
        orderCheckBox1.setOnCheckedChangeListener(new OrderCheckedListener());
        // Builds the initial slots from the restored quantity.
        rebuildNumbers();
        return view;
    }
    @Override
    public final void onDestroyView() {
        AdapterView view = this.quantitySpinner;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinner");
        }
        // Detaches the spinner callback so a selection arriving after the view is gone does not
        // save or call rebuildNumbers.
        view.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) null);
        super.onDestroyView();
    }
    /**
     * Replaces every child of numbersLayout with quantity placeholder TextViews, each followed by
     * a Space. numberViews holds only the TextViews, so entry k is layout child 2k. A quantity of
     * 3 gives 6 children and 3 entries. A quantity below 1 leaves both empty.
     */
    public final void rebuildNumbers() {
        Context context;
        int i = 0;
        FlexboxLayout flexboxLayout = this.numbersLayout;
        if (flexboxLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
        }
        flexboxLayout.removeAllViews();
        // Cleared together with the layout so numberViews never refers to removed views.
        this.numberViews.clear();
        i= 1;
        int i2 = this.quantity;
        // Counts from 1 to quantity inclusive. The break before i++ ends the loop exactly at
        // quantity.
        if (1 <= i2) {
            while (true) {
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                Context context2 = numbersLayout.getContext();
                TextView textView = new TextView(context2);
                textView.setText(" _ ");
                textView.setBackgroundColor(Color.parseColor("#1569c7"));
                // -1 is the ARGB value of opaque white.
                textView.setTextColor(-1);
                textView.setTextSize(40.0f);
                // -2 is WRAP_CONTENT for both width and height. The margins are 5 pixels on every
                // side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(5,5,5,5);
                textView.setLayoutParams(layoutParams);
                FlexboxLayout flexboxLayout2 = this.numbersLayout;
                if (flexboxLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                flexboxLayout2.addView(textView);
                this.numberViews.add(textView);
                if (this.numbersLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }

                context = numbersLayout.getContext();
                Space space = new Space(context);
                // A gap of at least 20 pixels after every number, including the last one.
                space.setMinimumWidth(20);
                FlexboxLayout flexboxLayout3 = this.numbersLayout;
                if (flexboxLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNumbers");
                }
                flexboxLayout3.addView(space);
                if (i == i2) {
                    break;
                }
                i ++;
            }
        }
    }
}
