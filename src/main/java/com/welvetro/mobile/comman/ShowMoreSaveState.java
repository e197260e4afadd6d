/*
 * Holds one mutable static flag, initially true, shared across the process.
 */
package com.welvetro.mobile.comman;

public class ShowMoreSaveState {
    public static boolean isCollapse = true;
}
