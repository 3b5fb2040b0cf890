/*
 * Single-method callback contract for reacting to a back press.
 */
package ru.oblazo;

public interface OnBackPressedListener {
    void onBackPressed();
}
