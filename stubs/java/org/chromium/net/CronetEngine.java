package org.chromium.net;

/**
 * Stand-in for Cronet's CronetEngine (Cronet is not on the class path). No engine is ever built
 * here: the app's engine provider finds no Cronet and returns null.
 */
public abstract class CronetEngine {
}
