// Stand-in for the launcher's 3D renderer: what a node is prepared with before it draws.
package com.cmcm.gl.engine.c3dengine.node;

public class RenderContext {
}
