/*
 * allowModifyName compares two different string literals, so it always returns true.
 */
package com.selbera.base;

public class Config {
    public static boolean allowModifyName(){
        return !"vivo".equals("uc");
    }
}
