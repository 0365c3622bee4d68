/*
 * Stand-in for the jazz3d3 library, which can't be had: faces in their own colour, shaded.
 */
package com.sygem.jazz3d3;

public class RenderSolid extends Render {
}
