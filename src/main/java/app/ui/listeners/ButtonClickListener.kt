/*
 * Fills a fragment with random numbers when its button is touched, with the branch picked by type.
 * Type 0 posts seven distinct numbers from 1 to 49, as strings, to a LottoFragment's view model.
 * Any other type reads the bounds and options of a NumberFragment and checks them. On bad input it
 * shows a message in errorView, sets errorShown and returns early. Otherwise it draws quantity
 * numbers, sorts them if asked, hides the soft keyboard and writes them into numberViews.
 */
package app.ui.listeners

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldevia.random.ui.LottoFragment
import com.peldevia.random.ui.NumberFragment
import java.util.Random
import kotlin.random.asKotlinRandom
import kotlin.random.nextInt

/**
 * With type 0 the fragment must be a LottoFragment, and with any other type a NumberFragment, or
 * the cast below throws ClassCastException.
 */
class ButtonClickListener(val type:Int, val fragment: Fragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        when (type) {
            0 -> {
                fragment as LottoFragment
                fragment.apply {
                    // Seven distinct numbers from 1 to 49
                    val rand = Random()
                    val drawn = mutableListOf<Int>()
                    for (i in 0 until 7) {
                        var number: Int
                        do {
                            // nextInt(49) gives 0..48, so adding 1 gives 1..49. A number already
                            // drawn is thrown away and drawn again.
                            number = rand.nextInt(49) + 1
                        } while (drawn.contains(number))
                        drawn.add(number)
                    }
                    lottoViewModel.numbers.postValue(drawn.map { it.toString() }.toTypedArray())
                }
            }

            else -> {
                val fragment = fragment as NumberFragment

                // A null fromValue stops here, and the number views keep their old text.
                val from = fragment.fromValue ?: run {
                    fragment.errorView.text = "Error in 'From'"
                    fragment.errorView.visibility = TextView.VISIBLE
                    fragment.errorShown = true
                    return true
                }

                val to = fragment.toValue ?: run {
                    fragment.errorView.text = "Error in 'To'"
                    fragment.errorView.visibility = TextView.VISIBLE
                    fragment.errorShown = true
                    return true
                }

                if (to > from) {
                    val order = fragment.orderCheckBox.isChecked
                    // When checked, every number may be drawn only once
                    val unique = fragment.repeatCheckBox.isChecked

                    // The width is computed in Long so a wide range cannot wrap. From 3 to 7 gives
                    // 5 values, so unique with quantity 6 is rejected. Passing this check means
                    // the retry loop below can always find a new number.
                    if (unique && to.toLong() - from + 1 < fragment.quantity) {
                        fragment.errorView.text = "Error: 'Quantity' must be lesser then 'From:To' Range"
                        fragment.errorView.visibility = TextView.VISIBLE
                        fragment.errorShown = true
                        return true
                    }

                    // asKotlinRandom wraps java.util.Random so nextInt can take an IntRange.
                    val rand = Random().asKotlinRandom()
                    val elementsList = mutableListOf<Int>()
                    for (el in 0 until fragment.quantity) {
                        var number: Int
                        do {
                            // Both ends are included: from 3 and to 7 gives 3..7, also where the
                            // width passes the int range.
                            number = rand.nextInt(from..to)
                        } while (unique && elementsList.contains(number))
                        elementsList.add(number)
                    }
                    if (order) {
                        elementsList.sort()
                    }

                    // Hide the soft keyboard
                    val activity = fragment.activity
                    if (activity != null) {
                        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The window token comes from the activity's root view, and flags 0 asks
                        // for no special hiding behaviour.
                        inputManager.hideSoftInputFromWindow(activity.window.decorView.rootView.windowToken, 0)
                    }

                    // numberViews must hold at least quantity entries.
                    for (i in 0 until fragment.quantity) {
                        fragment.numberViews[i].text = elementsList[i].toString()
                    }
                } else {
                    fragment.errorView.text = "Error: 'To' must be bigger then 'From'"
                    fragment.errorView.visibility = TextView.VISIBLE
                    fragment.errorShown = true
                    return true
                }
            }
        }
        // Returning true consumes the touch event on every path, including the error paths above.
        return true
    }
}
