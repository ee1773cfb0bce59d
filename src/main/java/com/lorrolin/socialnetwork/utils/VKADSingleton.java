/*
 * Declares an empty public class with no members.
 */
package com.lorrolin.socialnetwork.utils;

public class VKADSingleton {
}
