package com.nd.sdp.imapp.fix;

/**
 * Stand-in for the hot-fix marker class: the app's classes only refer to it so that a hot-fix
 * tool can patch them. It does nothing.
 */
public class Hack {
}
