// Stand-in for the launcher's 3D renderer: a scene node that keeps its transform and render
// settings, counts its draws and answers hit tests against its box; it renders nothing.
package com.cmcm.gl.engine.c3dengine.node;

import com.cmcm.gl.engine.math.Vector3;
import com.cmcm.gl.engine.shader.program.ShaderProgram;

import java.util.ArrayList;
import java.util.List;

public class SceneNode {
    private final Vector3 position = new Vector3(0, 0, 0);
    private final Vector3 rotation = new Vector3(0, 0, 0);
    private final Vector3 scale = new Vector3(1, 1, 1);
    private final List<SceneNode> children = new ArrayList<SceneNode>();
    private float alpha = 1f;
    private float scaleUnit = 1f;
    private boolean depthTestEnabled;
    private boolean doubleSided;
    private int renderFaceType;
    private Vector3 lightPosition;
    private ShaderProgram customShader;
    private float[] box;
    private int drawCount;

    public Vector3 position() {
        return position;
    }

    public Vector3 rotation() {
        return rotation;
    }

    public Vector3 scale() {
        return scale;
    }

    public float alpha() {
        return alpha;
    }

    public void alpha(float value) {
        alpha = value;
    }

    public boolean depthTestEnabled() {
        return depthTestEnabled;
    }

    public void depthTestEnabled(boolean value) {
        depthTestEnabled = value;
    }

    public void doubleSidedEnabled(boolean value) {
        doubleSided = value;
    }

    public boolean doubleSidedEnabled() {
        return doubleSided;
    }

    public void setRenderFaceType(int type) {
        renderFaceType = type;
    }

    public int getRenderFaceType() {
        return renderFaceType;
    }

    public void setScaleUnit(float unit) {
        scaleUnit = unit;
    }

    public float getScaleUnit() {
        return scaleUnit;
    }

    public void setLightPosition(float x, float y, float z) {
        lightPosition = new Vector3(x, y, z);
    }

    public Vector3 getLightPosition() {
        return lightPosition;
    }

    public void setCustomShader(ShaderProgram shader) {
        customShader = shader;
    }

    public ShaderProgram getCustomShader() {
        return customShader;
    }

    public void prepare(RenderContext context) {
        // Nothing to upload: this node renders nothing.
    }

    public void addChild(SceneNode child) {
        children.add(child);
    }

    public int numChildren() {
        return children.size();
    }

    public SceneNode getChildAt(int index) {
        return children.get(index);
    }

    public void dispatchDraw() {
        drawCount++;
    }

    public int getDrawCount() {
        return drawCount;
    }

    /** The box is the unit square around the position, scaled by scale and the scale unit. */
    public void calAABB() {
        float halfWidth = scale.x * scaleUnit / 2;
        float halfHeight = scale.y * scaleUnit / 2;
        box = new float[] {position.x - halfWidth, position.y - halfHeight,
                position.x + halfWidth, position.y + halfHeight};
    }

    public SceneNode getHittingObjectTarget(float x, float y, boolean childrenFirst) {
        if (box != null && x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) {
            return this;
        }
        return null;
    }

    public void destroy() {
        children.clear();
        customShader = null;
        box = null;
    }
}
