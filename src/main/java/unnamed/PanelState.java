/*
 * Mutable record of one menu panel: its feature id, gravity and position, views, menu and
 * presenter, status flags and a saved Bundle. It has no logic, and callers read and write its
 * fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

public final class PanelState {
    public int featureId;
    public int gravity;
    public int x;
    public int y;
    public Behavior behavior;
    public View decorView;
    public View contentView;
    public MenuBuilder menu;
    public ListMenuPresenter presenter;
    public TabState tabState;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean isOpen;
    public boolean refreshDecorView;
    public boolean refreshMenuContent;
    public Bundle savedState;
}
