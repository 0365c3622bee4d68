/*
 * Stand-in for the jazz3d3 library, which can't be had: faces in their own colour, shaded and
 * see-through.
 */
package com.sygem.jazz3d3;

public class RenderTransparent extends Render {
  public RenderTransparent() {
    transparency = 0.5;
  }
}
