package com.hitomi.cmlibrary;

/** Part of the circle menu stand-in (see CircleMenu). Called when a sub menu of a {@link CircleMenu} is tapped. */
public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
