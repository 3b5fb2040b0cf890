/*
 * Single no-argument callback, invoked to signal a person change.
 */
package ru.oblazo;

public interface OnPersonChanged {
    void onPersonChanged();
}
