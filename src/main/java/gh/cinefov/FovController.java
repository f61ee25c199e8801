/*
 * Computes a field of view from the player's movement, rotation and sprinting, and runs a zoom.
 * Each boost eases toward its target, and the boosts are summed and scaled into a multiplier on
 * the base FOV, which is then multiplied by zoomFactor. tickZoomLogic decides whether zoom is
 * held, eases mouse sensitivity toward the original value times zoomFactor, and overrides camera
 * rotation while zooming. zoomFactor moves only in applyVanillaStyleFov, so the two methods share
 * it. applyConfigValues must run first, because until then MOD_ENABLED is false and the smoothing
 * rates are zero.
 */
package gh.cinefov;

import gh.cinefov.mixin.client.CameraAccessorMixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_408;
import net.minecraft.class_4184;

@Environment(EnvType.CLIENT)
public class FovController {

    // Dynamic bonuses
    private static float speedFovBoost = 0.0f;
    private static float verticalFovBoost = 0.0f;
    private static float mouseFovBoost = 0.0f;
    private static float vanillaFovCompensation = 0.0f;

    // Adjustable configuration
    public static float DYNAMIC_FOV_FORCE;
    public static float MOUSE_FOV_FORCE;
    /**
     * At 1.0 the smoothing lerp returns targetFov directly, so that step is a pass-through unless
     * this value changes.
     */
    public static float FOV_SMOOTHING_FACTOR = 1.0f;
    public static float MOUSE_SMOOTHING;
    public static float MAX_TOTAL_MULTIPLIER = 2.0f;
    public static float ZOOM_SMOOTHING;
    public static float SPEED_SMOOTHING;
    public static float VERTICAL_SMOOTHING;
    public static float VERTICAL_OFFSET = 0.5f;
    public static float MOVEMENT_FOV;
    public static boolean MOD_ENABLED;
    public static boolean ENABLE_MOUSE_SMOOTHING;
    public static boolean ENABLE_VERTICAL_INERTIA;

    // Constants
    private static final float VANILLA_SMOOTHING = 0.03f;
    private static final float MAX_SPEED_BOOST = 0.3f;
    private static final float MAX_VERTICAL_BOOST = 0.18f;
    private static final float MAX_MOUSE_BOOST = 0.5f;
    private static final float VANILLA_SPRINT_BOOST = 0.05f;

    // Rotation tracking
    private static float lastYaw = 0f;
    private static float lastPitch = 0f;

    // Zoom logic
    private static boolean zoomKeyHeld = false;
    private static float zoomFactor = 1.0f;
    private static final float ZOOM_BASE = 0.25f;
    private static double originalSensitivity = -1.0;
    /** The sensitivity set here last tick; any other value was set by the player in the options. */
    private static double appliedSensitivity = -1.0;

    // Scroll wheel zoom
    private static float scrollZoomFactor = 1.0f;
    /**
     * The scroll range gives zoom targets from 0.25 × 0.1 = 0.025 to 0.25 × 3.5 = 0.875.
     */
    private static final float MIN_SCROLL = 0.1f;
    private static final float MAX_SCROLL = 3.5f;
    private static final float SCROLL_SENSITIVITY = 0.1f;

    // Cinematic camera smoothing
    public static float cinematicYaw = 0f;
    public static float cinematicPitch = 0f;
    private static final float CINEMATIC_SMOOTHING = 0.01f;

    // Smooth camera toggle
    public static class_304 toggleSmoothCameraKey;
    public static boolean smoothCameraEnabled = false;

    // --- Dynamic FOV Calculation ---
    public static double applyVanillaStyleFov(double baseFov) {
        if (!MOD_ENABLED) return baseFov;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return baseFov;

        class_1657 player = client.field_1724;
        class_243 velocity = player.method_18798();

        // Lateral speed
        double lateralSpeed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        // A horizontal speed of 0.35 or more counts as full; e.g. 0.175 gives 0.5 and a target of
        // 0.5 × 0.3 × MOVEMENT_FOV.
        double normalizedSpeed = class_3532.method_15350(lateralSpeed / 0.35, 0.0, 1.0);
        float targetSpeedBoost = (float) (normalizedSpeed * MAX_SPEED_BOOST * MOVEMENT_FOV);
        // Lerps by SPEED_SMOOTHING: at the default 0.05, each call moves the boost 5% of the way
        // to its target.
        speedFovBoost = class_3532.method_16439(SPEED_SMOOTHING, speedFovBoost, targetSpeedBoost);

        // Vertical speed
        double verticalSpeed = Math.abs(velocity.field_1351);
        double normalizedVertical = class_3532.method_15350(verticalSpeed / 0.5, 0.0, 1.0);
        float targetVerticalBoost = (float) (normalizedVertical * MAX_VERTICAL_BOOST);
        verticalFovBoost = class_3532.method_16439(VERTICAL_SMOOTHING, verticalFovBoost, targetVerticalBoost);

        // Mouse rotation
        float currentYaw = player.method_36454();
        float currentPitch = player.method_36455();
        // Deltas are taken against the previous call's angles, so the first call compares against
        // 0.
        float yawDelta = Math.abs(currentYaw - lastYaw);
        float pitchDelta = Math.abs(currentPitch - lastPitch);
        lastYaw = currentYaw;
        lastPitch = currentPitch;

        float rotationDelta = yawDelta + pitchDelta;
        // Six degrees of combined change per call gives the full boost, and smaller turns scale
        // linearly.
        float normalizedRotation = class_3532.method_15363(rotationDelta / 6.0f, 0.0f, 1.0f);
        // When disabled, the target is 0, so an existing boost decays instead of vanishing at
        // once.
        float targetMouseBoost = ENABLE_MOUSE_SMOOTHING ? normalizedRotation * MAX_MOUSE_BOOST : 0.0f;
        mouseFovBoost = class_3532.method_16439(MOUSE_SMOOTHING, mouseFovBoost, targetMouseBoost);

        // Vanilla compensation (sprint)
        float targetVanillaFov = player.method_5624() ? VANILLA_SPRINT_BOOST : 0.0f;
        vanillaFovCompensation = class_3532.method_16439(VANILLA_SMOOTHING, vanillaFovCompensation, targetVanillaFov);

        // Base FOV multiplier
        float totalBoost = speedFovBoost + verticalFovBoost + (mouseFovBoost * MOUSE_FOV_FORCE);
        totalBoost *= DYNAMIC_FOV_FORCE;
        totalBoost = class_3532.method_15363(totalBoost, 0.0f, MAX_TOTAL_MULTIPLIER - 1.0f);
        float multiplier = class_3532.method_15363(1.0f + totalBoost - vanillaFovCompensation, 0.5f, MAX_TOTAL_MULTIPLIER);

        // Clamp target FOV
        float maxAllowedFov = (float) baseFov * MAX_TOTAL_MULTIPLIER;
        float minAllowedFov = 30f;
        // The target is also bounded to 30 up to twice the base; with a base of 70, that is 30 to
        // 140.
        float targetFov = class_3532.method_15363((float) baseFov * multiplier, minAllowedFov, maxAllowedFov);

        // Smoothed FOV
        float smoothed = class_3532.method_16439(class_3532.method_15363(FOV_SMOOTHING_FACTOR, 0f, 1f), (float) baseFov, targetFov);

        // Zoom factor
        float zoomTarget = zoomKeyHeld ? ZOOM_BASE * scrollZoomFactor : 1.0f;
        // zoomFactor is eased only here, past the early returns; tickZoomLogic reads it to scale
        // sensitivity.
        zoomFactor = class_3532.method_16439(ZOOM_SMOOTHING, zoomFactor, zoomTarget);
        zoomFactor = class_3532.method_15363(zoomFactor, 0.01f, 1.0f); // Never zero!

        return smoothed * zoomFactor;
    }

    // --- Zoom logic (Client Tick) ---
    public static void tickZoomLogic() {
        class_310 client = class_310.method_1551();
        // Skipped without a player or options; while class_408 is the screen, zoom state,
        // sensitivity and camera stay as they were.
        if (client.field_1724 == null || client.field_1690 == null) return;
        if (client.field_1755 instanceof class_408) return;

        boolean zoomKeyPressed = CineFovClient.zoomKey.method_1434();
        boolean usingSpyglass = client.field_1690.method_31044().method_31034()
                && client.field_1724.method_6115()
                && client.field_1724.method_6030().method_31574(class_1802.field_27070);

        // Releasing zoom resets the scroll depth, so the next zoom starts at the base 0.25.
        if (!zoomKeyPressed && !usingSpyglass && zoomKeyHeld) {
            scrollZoomFactor = 1.0f;
        }
        zoomKeyHeld = zoomKeyPressed || usingSpyglass;

        // Mouse sensitivity
        class_315 options = client.field_1690;
        // The negative value marks "not captured". The player's sensitivity is read on the first
        // tick that gets this far, and again whenever the player has changed it since the last tick.
        if (originalSensitivity < 0.0 || options.method_42495().method_41753() != appliedSensitivity) {
            originalSensitivity = options.method_42495().method_41753();
        }
        // With an original of 0.5 and a zoomFactor of 0.25, the target is 0.125; the lerp below
        // moves 20% per tick, so 0.5 becomes 0.425 on the first tick.
        float target = (float) (zoomKeyHeld ? originalSensitivity * zoomFactor : originalSensitivity);
        double current = options.method_42495().method_41753();
        float newValue = class_3532.method_16439(0.2f, (float) current, target);
        options.method_42495().method_41748((double) newValue);
        appliedSensitivity = newValue;

        // --- Zoom active: smoothed camera rotation ---
        class_4184 camera = client.field_1773.method_19418();
        if (zoomKeyHeld) {
            float realYaw = client.field_1724.method_36454();
            float realPitch = client.field_1724.method_36455();

            // Init cinematic values if needed
            if (cinematicYaw == 0f && cinematicPitch == 0f) {
                cinematicYaw = realYaw;
                cinematicPitch = realPitch;
            }

            if (options.field_1914 || ENABLE_MOUSE_SMOOTHING) {
                // CINEMATIC_SMOOTHING × (1 - zoomFactor) is at most 0.01, so the clamp leaves 0.01
                // and the camera covers 1% of the gap each tick.
                float smoothing = class_3532.method_15363(CINEMATIC_SMOOTHING * (1.0f - zoomFactor), 0.01f, 1.0f);
                cinematicYaw = class_3532.method_16439(smoothing, cinematicYaw, realYaw);
                cinematicPitch = class_3532.method_16439(smoothing, cinematicPitch, realPitch);
            } else {
                cinematicYaw = realYaw;
                cinematicPitch = realPitch;
            }

            ((CameraAccessorMixin) camera).invokeSetRotation(cinematicYaw, cinematicPitch);
        } else {
            // Restore real camera rotation
            float yaw = client.field_1724.method_36454();
            float pitch = client.field_1724.method_36455();
            ((CameraAccessorMixin) camera).invokeSetRotation(yaw, pitch);

            // Reset smoothing
            cinematicYaw = 0f;
            // Zeroing marks the angles as unset, so the next zoom re-seeds them from the player.
            cinematicPitch = 0f;
        }
    }

    /**
     * Read by the scroll callback in CineFovClient to decide whether scrolling zooms.
     */
    public static boolean isZoomActive() {
        return zoomKeyHeld;
    }

    public static void adjustScrollZoom(float scrollDelta) {
        // A positive delta lowers the factor and zooms further in: one notch of 1.0 takes 1.0 to
        // 0.9, a zoom target of 0.225.
        scrollZoomFactor -= scrollDelta * SCROLL_SENSITIVITY;
        scrollZoomFactor = class_3532.method_15363(scrollZoomFactor, MIN_SCROLL, MAX_SCROLL);
    }

    /**
     * Call after loading and after each edit. FOV_SMOOTHING_FACTOR, MAX_TOTAL_MULTIPLIER and
     * VERTICAL_OFFSET are not in ConfigData and keep their initial values.
     */
    public static void applyConfigValues() {
        ConfigData cfg = ConfigLoader.config;
        DYNAMIC_FOV_FORCE = cfg.dynamicFovForce;
        MOUSE_FOV_FORCE = cfg.mouseFovForce;
        MOUSE_SMOOTHING = cfg.mouseSmoothing;
        ZOOM_SMOOTHING = cfg.zoomSmoothing;
        SPEED_SMOOTHING = cfg.reactionSpeed;
        VERTICAL_SMOOTHING = cfg.verticalMovementSmooth;
        MOD_ENABLED = cfg.enableMod;
        ENABLE_MOUSE_SMOOTHING = cfg.enableMouseSmoothing;
        ENABLE_VERTICAL_INERTIA = cfg.enableVerticalInertia;
        MOVEMENT_FOV = cfg.movementFOV;
    }
}
