/*
 * Integer ids of data-binding properties; DataBinderMapperImpl maps them back to names.
 */
package com.lorrolin.socialnetwork;

public class BR {
  public static final int _all = 0;

  public static final int viewState = 1;
}
