/*
 * Saves the order check box's state under pref_order in preferences.
 */
package app.ui.listeners

class OrderCheckedListener : PreferenceCheckedListener("pref_order")
