package com.google.android.material.navigation;

import unnamed.ItemSelectedListener;

/**
 * Stand-in for material's NavigationBarView as its menu callback sees it, under its obfuscated
 * name: the item-selected listener (e), which the served view keeps private.
 */
public class d {
    public ItemSelectedListener e;
}
