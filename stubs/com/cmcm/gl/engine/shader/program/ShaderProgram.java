// Stand-in for the launcher's 3D renderer: keeps a shader's two sources; nothing is compiled.
package com.cmcm.gl.engine.shader.program;

public class ShaderProgram {
    private final String vertexSource;
    private final String fragmentSource;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public String getVertexSource() {
        return vertexSource;
    }

    public String getFragmentSource() {
        return fragmentSource;
    }
}
