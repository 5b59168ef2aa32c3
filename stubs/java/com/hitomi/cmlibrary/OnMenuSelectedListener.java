package com.hitomi.cmlibrary;

/** Called when a sub menu of a {@link CircleMenu} is tapped. */
public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
