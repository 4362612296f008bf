/*
 * Contract for receiving bar sizes and reporting extra top and bottom margins.
 */
package com.teltelin.bahaquotespanish;

public interface DrawerLayoutChild {

    void onGetWindowPadding(int statusBarSize, int navBarSize);

    int getAdditionalTopMargin();

    int getAdditionalBottomMargin();

}
