/*
 * Settings with their defaults; ConfigLoader.config holds the shared instance, the screen edits
 * it, a reset replaces it, and FovController.applyConfigValues copies the fields.
 */
package gh.cinefov;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ConfigData {
    public boolean enableMouseSmoothing = true;
    public boolean enableMod = true;
    public boolean enableVerticalInertia = true;
    public float dynamicFovForce = 0.5f;
    public float mouseFovForce = 1.0f;
    public float mouseSmoothing = 0.05f;
    public float zoomSmoothing = 0.03f;
    public float reactionSpeed = 0.05f;
    public float verticalMovementSmooth = 0.03f;
    public float movementFOV = 1.0f;
}
