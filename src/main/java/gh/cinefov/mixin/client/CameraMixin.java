package gh.cinefov.mixin.client;

import gh.cinefov.FovController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
@Environment(EnvType.CLIENT)
public abstract class CameraMixin {

    // Alpha-Beta Filter state
    private float offsetVelocity = 0.0F;
    private float smoothedOffsetY = 0.0F;
    private double lastCameraY = 0.0;
    /**
     * Keeps the first call's delta at zero; otherwise the whole starting height minus 0.0 would
     * count as one huge jump.
     */
    private boolean firstUpdate = true;

    // State tracking
    private boolean wasSneaking = false;
    private boolean wasOnGround = true;
    private float lastHealth = 20.0F;

    // Base tuning constants — multiplied by user-controlled physics factors
    private static final float BASE_SENSITIVITY = 0.8F;
    private static final float RETURN_FORCE = 0.2F;
    private static final float DAMPING = 0.80F;
    private static final float MAX_OFFSET = 1.5F;

    // User physics controls
    private float verticalMovementPhys = 0.5F;
    private float reactionSpeed = 1.0F;

    // Sneaking dampens movement fluidly rather than snapping to zero
    private static final float SNEAK_MULTIPLIER = 0.4F;

    private static final float FALL_DAMAGE_IMPULSE = 0.4F;

    private static int tickCounter = 0;

    /**
     * Runs at the end, so the offset is added after the method has finished its own positioning.
     */
    @Inject(method = "update", at = @At("TAIL"))
    private void onUpdate(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        if (!(focusedEntity instanceof class_1657 player)) return;
        // The update has just taken the player's own rotation, so the zoom's smoothed one is put
        // back for this frame.
        if (FovController.isZoomActive()) {
            ((CameraAccessorMixin)(Object)this).invokeSetRotation(FovController.cinematicYaw, FovController.cinematicPitch);
        }
        // If disabled then exit function
        if (!FovController.ENABLE_VERTICAL_INERTIA) {
            return;
        }

        class_4184 camera = (class_4184)(Object)this;

        // Read before the offset is added below, so frame-to-frame deltas track only the height
        // without the offset.
        double currentY = camera.method_19326().field_1351;
        float verticalDelta = 0.0F;

        if (!firstUpdate) {
            verticalDelta = (float)(currentY - lastCameraY);
        } else {
            firstUpdate = false;
        }
        lastCameraY = currentY;

        // Detect player states
        boolean isSneaking = player.method_5715();
        boolean sneakChanged = isSneaking != wasSneaking;
        wasSneaking = isSneaking;

        boolean isOnGround = player.method_24828();
        // True only on the first call after becoming grounded, so the impulse fires once per
        // landing.
        boolean landed = !wasOnGround && isOnGround;
        wasOnGround = isOnGround;

        // Sneaking dampens movement fluidly rather than snapping to zero
        float sneakFactor = isSneaking ? SNEAK_MULTIPLIER : 1.0F;
        float adjustedDelta = verticalDelta * reactionSpeed * sneakFactor;

        float sensitivity = BASE_SENSITIVITY * verticalMovementPhys * sneakFactor;
        float returnForce = RETURN_FORCE * verticalMovementPhys;
        float maxOffset = MAX_OFFSET * verticalMovementPhys;

        // Smooth transition when toggling sneak
        if (sneakChanged) {
            // Keeps 40% of the current velocity so toggling sneak does not cause a visible jerk.
            offsetVelocity *= 0.4F;
        }

        if (landed) {
            // Health is compared with the previous call's value, so any loss in that window counts
            // as landing damage.
            if (player.method_6032() < lastHealth) {
                offsetVelocity -= FALL_DAMAGE_IMPULSE;
            }
        }
        lastHealth = player.method_6032();

        // --- Alpha-Beta Spring-Damper Filter ---
        // Physics: spring pulls offset toward zero, damping controls overshoot
        // Movement downward pushes offset upward
        offsetVelocity += (-adjustedDelta * sensitivity);
        offsetVelocity += (-smoothedOffsetY * returnForce);
        offsetVelocity *= DAMPING;

        smoothedOffsetY += offsetVelocity;
        // With verticalMovementPhys 0.5 the offset stays within ±0.75.
        smoothedOffsetY = class_3532.method_15363(smoothedOffsetY, -maxOffset, maxOffset);

        ((CameraAccessorMixin)(Object)camera).invokeSetPos(
                camera.method_19326().field_1352,
                camera.method_19326().field_1351 + smoothedOffsetY,
                camera.method_19326().field_1350
        );
    }
}
