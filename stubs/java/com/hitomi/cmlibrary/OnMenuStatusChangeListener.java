package com.hitomi.cmlibrary;

/** Part of the circle menu stand-in (see CircleMenu). Called when a {@link CircleMenu} opens or closes. */
public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
