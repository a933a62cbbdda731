/*
 * Saves the repeat check box's state under pref_repeat in preferences.
 */
package app.ui.listeners

class RepeatCheckedListener : PreferenceCheckedListener("pref_repeat")
