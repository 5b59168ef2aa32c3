package com.hitomi.cmlibrary;

/** Called when a {@link CircleMenu} opens or closes. */
public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
