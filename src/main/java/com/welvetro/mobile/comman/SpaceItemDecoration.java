package com.welvetro.mobile.comman;

import unnamed.SpacingDecoration;

/** The list item spacing under the name the older screens use. */
public class SpaceItemDecoration extends SpacingDecoration {
}
