package app.ui.listeners

import android.content.Context
import android.widget.CompoundButton
import com.peldevia.random.MyApplication

/**
 * Saves a check box's state under key in the "Default" preferences, where NumberFragment reads it.
 */
open class PreferenceCheckedListener(private val key: String) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        MyApplication.instance?.applicationContext?.getSharedPreferences("Default", Context.MODE_PRIVATE)
            ?.edit()?.putBoolean(key, isChecked)?.commit()
    }
}
