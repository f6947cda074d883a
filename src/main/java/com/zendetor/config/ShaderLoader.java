/*
 * Reads the vertex and fragment sources as text from their file paths, builds one shader program
 * from them in load, and keeps it for getProgram.
 */
package com.zendetor.config;

import com.cmcm.gl.engine.shader.program.ShaderProgram;
import com.welrovan.theme.base.util.ImageLoader;
import com.zendetor.theme.engine.EffectHost;

/**
 * Loads a shader program from its vertex and fragment source files.
 */
public class ShaderLoader {
    private final ShaderProgram program;

    /**
     * The constructor is private, so load is the only way to get a loader.
     */
    private ShaderLoader(ShaderProgram program) {
        this.program = program;
    }

    public static ShaderLoader load(EffectHost host, String vertexFilePath, String fragmentFilePath) {
        return new ShaderLoader(new ShaderProgram(ImageLoader.readTextFile(vertexFilePath),
                ImageLoader.readTextFile(fragmentFilePath)));
    }

    public ShaderProgram getProgram() {
        return program;
    }
}
