/*
 * Callback that receives a selected position as an int.
 */
package com.talteno.phone.ui.user;

public interface IntSelectionListener {
    void onSelected(int position);
}
