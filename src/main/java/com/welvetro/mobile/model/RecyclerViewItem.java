package com.welvetro.mobile.model;

/** An item of a list that mixes headers and content rows. */
public abstract class RecyclerViewItem {
}
