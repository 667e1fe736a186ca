/*
 * Holds one font resource ID: package 0x7f, type 09, entry index 0.
 */
package com.lantafen.ghyb;

public final class R$font {
    public static final int roboto_medium_numbers = 0x7f090000;
}
