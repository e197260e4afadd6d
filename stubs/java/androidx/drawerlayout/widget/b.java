package androidx.drawerlayout.widget;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for DrawerLayout's ViewDragCallback under its obfuscated name, with what its peek
 * runnable reads: the drawer layout (f), its drag helper (d) and the edge gravity (c).
 */
public class b {
    public final DrawerLayout f;
    public ViewDragHelper d;
    public final int c;

    public b(DrawerLayout drawerLayout, int gravity) {
        this.f = drawerLayout;
        this.c = gravity;
    }
}
