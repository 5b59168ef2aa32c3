/*
 * Stand-in for the circle menu library, written for this app.
 * Only the members the app calls are provided.
 */
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> subColors = new ArrayList<>();
    private final List<Integer> subIcons = new ArrayList<>();
    private int mainColor;
    private int openIconRes;
    private int closeIconRes;
    private boolean opened;
    private OnMenuSelectedListener selectedListener;
    private OnMenuStatusChangeListener statusListener;

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public CircleMenu setMainMenu(int color, int openIconRes, int closeIconRes) {
        this.mainColor = color;
        this.openIconRes = openIconRes;
        this.closeIconRes = closeIconRes;
        invalidate();
        return this;
    }

    public CircleMenu addSubMenu(int color, int iconRes) {
        subColors.add(color);
        subIcons.add(iconRes);
        invalidate();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener l) {
        this.selectedListener = l;
        return this;
    }

    public CircleMenu setOnMenuStatusChangeListener(OnMenuStatusChangeListener l) {
        this.statusListener = l;
        return this;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Opens and redraws at once with no animation, and calls onMenuOpened at the same moment,
     * unlike the library's CircleMenu, which animates its sub menus out.
     */
    public void openMenu() {
        opened = true;
        invalidate();
        if (statusListener != null) statusListener.onMenuOpened();
    }

    public void closeMenu() {
        opened = false;
        invalidate();
        if (statusListener != null) statusListener.onMenuClosed();
    }

    private float buttonRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    /** Centre of sub menu i as {x, y}: evenly spaced, starting at the top, clockwise. */
    private float[] subCenter(int i) {
        float ring = Math.min(getWidth(), getHeight()) / 2f - buttonRadius();
        double angle = 2 * Math.PI * i / Math.max(1, subColors.size()) - Math.PI / 2;
        return new float[] {getWidth() / 2f + (float) (ring * Math.cos(angle)),
                getHeight() / 2f + (float) (ring * Math.sin(angle))};
    }

    private void drawButton(Canvas canvas, float cx, float cy, float r, int color, int iconRes) {
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r, paint);
        if (iconRes == 0) return;
        Drawable icon = getContext().getDrawable(iconRes);
        if (icon == null) return;
        int half = (int) (r / 2);
        icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
        icon.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = buttonRadius();
        if (opened) {
            for (int i = 0; i < subColors.size(); i++) {
                float[] c = subCenter(i);
                drawButton(canvas, c[0], c[1], r, subColors.get(i), subIcons.get(i));
            }
        }
        drawButton(canvas, getWidth() / 2f, getHeight() / 2f, r, mainColor,
                opened ? closeIconRes : openIconRes);
    }

    private static boolean inside(float x, float y, float cx, float cy, float r) {
        float dx = x - cx, dy = y - cy;
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) return true;
        if (action != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY(), r = buttonRadius();
        if (inside(x, y, getWidth() / 2f, getHeight() / 2f, r)) {
            if (opened) closeMenu(); else openMenu();
            return true;
        }
        if (opened) {
            for (int i = 0; i < subColors.size(); i++) {
                float[] c = subCenter(i);
                if (inside(x, y, c[0], c[1], r)) {
                    // Calls the listener and closes straight away with no animation, unlike the
                    // library, which plays a selection animation first.
                    if (selectedListener != null) selectedListener.onMenuSelected(i);
                    closeMenu();
                    return true;
                }
            }
        }
        return true;
    }
}
