/*
 * Exposes the camera's rotation and position setters so other client mixins can override the
 * camera after its update.
 */
package gh.cinefov.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public interface CameraAccessorMixin {

    /**
     * Restores the zoom's smoothed yaw and pitch while zoom is active.
     */
    @Invoker("setRotation")
    void invokeSetRotation(float yaw, float pitch);

    /**
     * Moves the camera by the filtered vertical offset.
     */
    @Invoker("setPos")
    void invokeSetPos(double x, double y, double z);

}
